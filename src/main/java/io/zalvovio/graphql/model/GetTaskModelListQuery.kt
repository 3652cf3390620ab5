/*
 * Describes a GraphQL query with no variables that fetches the list of task models: type, model,
 * name, an optional default flag and an untyped extra value. Apollo reads the text, name and
 * identifier from the companion constants and parses the reply into Data through the response
 * adapter.
 */
package io.zalvovio.graphql.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import io.zalvovio.graphql.model.adapter.GetTaskModelListQuery_ResponseAdapter
import io.zalvovio.graphql.model.selections.GetTaskModelListQuerySelections

class GetTaskModelListQuery : Query<GetTaskModelListQuery.Data> {
  /**
   * With no variables, every instance describes the same request. Equality therefore depends only
   * on the runtime class, and the hash code on the class alone.
   */
  override fun equals(other: Any?): Boolean = other != null && other.javaClass == javaClass

  override fun hashCode(): Int = this::class.hashCode()

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun id(): String = OPERATION_ID

  /**
   * There are no variables to write, so nothing is emitted.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
  }

  override fun adapter(): Adapter<Data> = GetTaskModelListQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    "data",
    io.zalvovio.graphql.model.type.Query.type
  ).selections(GetTaskModelListQuerySelections.__root).build()

  data class Data(
    val taskModelList: List<TaskModelList>,
  ) : Query.Data

  /**
   * Because extra is typed Any?, callers must check its runtime type before using it. default is
   * nullable, so it may be absent for a model.
   */
  data class TaskModelList(
    val type: String,
    val model: String,
    val name: String,
    val default: Boolean?,
    val extra: Any?,
  )

  companion object {
    const val OPERATION_ID: String = "9c8600b0de4b4059f371b82926e200c049c8369c5aadbdea15f7919ac6f81d8f"

    const val OPERATION_NAME: String = "getTaskModelList"

    val OPERATION_DOCUMENT: String
      get() = """query getTaskModelList { taskModelList { type model name default extra } }"""
  }
}
