/*
 * Describes the markNotificationRead GraphQL mutation for the Apollo Kotlin runtime, where every
 * variable is optional. The instance is passed whole to the generated variables adapter for
 * serialization, while adapter() and rootField() tell the runtime how to parse and normalize the
 * reply into Data. The id, name and document methods only return the companion constants.
 */
package io.zalvovio.graphql.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import io.zalvovio.graphql.model.adapter.MarkNotificationReadMutation_ResponseAdapter
import io.zalvovio.graphql.model.adapter.MarkNotificationReadMutation_VariablesAdapter
import io.zalvovio.graphql.model.selections.MarkNotificationReadMutationSelections
import io.zalvovio.graphql.model.type.NotificationType
import org.intellij.lang.annotations.Language

data class MarkNotificationReadMutation(
  val ids: Optional<List<String>?> = Optional.Absent,
  val types: Optional<List<NotificationType>?> = Optional.Absent,
  val all: Optional<Boolean?> = Optional.Absent,
) : Mutation<MarkNotificationReadMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    MarkNotificationReadMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = MarkNotificationReadMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = io.zalvovio.graphql.model.type.Mutation.type
  )
    .selections(MarkNotificationReadMutationSelections.__root)
    .build()

  /**
   * markNotificationRead is selected without sub-fields, so the reply stays an untyped, nullable
   * value that callers must inspect.
   */
  data class Data(
    val markNotificationRead: Any?,
  ) : Mutation.Data

  companion object {
    const val OPERATION_ID: String = "8c0b6e4a94eaf3e9e8fb5a4fdc5d152354cb907e7ded32727d22e111367b880d"

    const val OPERATION_NAME: String = "markNotificationRead"

    @get:Language("GraphQL")
    val OPERATION_DOCUMENT: String
      get() = "mutation markNotificationRead(${'$'}ids: [ID!], ${'$'}types: [NotificationType!], ${'$'}all: Boolean) { markNotificationRead(ids: ${'$'}ids, types: ${'$'}types, all: ${'$'}all) }"
  }
}
