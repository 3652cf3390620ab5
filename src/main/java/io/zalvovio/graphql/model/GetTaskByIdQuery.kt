/*
 * Describes a GraphQL query that fetches one task by its id, and supplies Apollo with the query
 * text, name and identifier, a variables writer, a response adapter and the compiled selection
 * tree. Apollo calls serializeVariables to put the id into the request and adapter() to parse the
 * reply into Data. Data.task is null when the server returns no task. Each Task holds its
 * __typename next to the TaskBase fragment that the query text spreads.
 */
package io.zalvovio.graphql.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import io.zalvovio.graphql.model.adapter.GetTaskByIdQuery_ResponseAdapter
import io.zalvovio.graphql.model.adapter.GetTaskByIdQuery_VariablesAdapter
import io.zalvovio.graphql.model.fragment.TaskBase
import io.zalvovio.graphql.model.selections.GetTaskByIdQuerySelections

data class GetTaskByIdQuery(
  val id: String,
) : Query<GetTaskByIdQuery.Data> {
  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun id(): String = OPERATION_ID

  /**
   * Delegates to the variables adapter, which reads this query's id property. Because this is a
   * data class, two queries with the same id compare equal.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit = GetTaskByIdQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  override fun adapter(): Adapter<Data> = GetTaskByIdQuery_ResponseAdapter.Data.obj()

  /**
   * The root field is named "data" and typed as the schema's Query type. Its selections come from
   * GetTaskByIdQuerySelections.__root, so they must match the fields in OPERATION_DOCUMENT.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    "data",
    io.zalvovio.graphql.model.type.Query.type
  ).selections(GetTaskByIdQuerySelections.__root).build()

  data class Data(
    val task: Task?,
  ) : Query.Data

  data class Task(
    val __typename: String,
    val taskBase: TaskBase,
  )

  companion object {
    const val OPERATION_ID: String = "e95fa4d4c02059fe7a7b7876a4f114a41bb06cc5c2b1268faa4a38152b80f758"

    const val OPERATION_NAME: String = "getTaskById"

    /**
     * The ${'$'} escapes put a literal dollar sign before id, because a bare $id would be Kotlin
     * string interpolation. The text carries the MediaBase fragment as well, because TaskBase
     * spreads it for media.
     */
    val OPERATION_DOCUMENT: String
      get() = """query getTaskById(${'$'}id: ID!) { task(id: ${'$'}id) { __typename ...TaskBase } }  fragment MediaBase on Media { id type width height urls { variant url } imageType fileUrl duration thumbnailUrl hlsUrl size }  fragment TaskBase on Task { id userId parameters outputs artworkId artworkIds artworks { createdAt hidePrompts id isNsfw mediaId title updatedAt } status priority runnerId startedAt endAt createdAt updatedAt favoritedAt media { __typename ...MediaBase } type { type model } }"""
  }
}
