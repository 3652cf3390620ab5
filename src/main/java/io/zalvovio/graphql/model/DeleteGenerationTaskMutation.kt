package io.zalvovio.graphql.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import io.zalvovio.graphql.model.adapter.DeleteGenerationTaskMutation_ResponseAdapter
import io.zalvovio.graphql.model.adapter.DeleteGenerationTaskMutation_VariablesAdapter
import io.zalvovio.graphql.model.selections.DeleteGenerationTaskMutationSelections

/**
 * Generated from:
 * mutation deleteGenerationTask($taskId: ID!) {
 *   deleteGenerationTask(id: $taskId)
 * }
 */
data class DeleteGenerationTaskMutation(
  val taskId: String,
) : Mutation<DeleteGenerationTaskMutation.Data> {
  override fun document(): String = OPERATION_DOCUMENT

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // The property is taskId to match the $taskId variable, though the field argument it feeds is
    // named id in the document.
    DeleteGenerationTaskMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = DeleteGenerationTaskMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = io.zalvovio.graphql.model.type.Mutation.type
  ).selections(DeleteGenerationTaskMutationSelections.__root).build()

  /**
   * The ID of the operation
   */
  override fun id(): String = OPERATION_ID

  /**
   * The human-readable name of the operation
   */
  override fun name(): String = OPERATION_NAME

  /**
   * The result is typed Any?, so callers must check its content themselves, including for null.
   */
  data class Data(
    val deleteGenerationTask: Any?,
  ) : Mutation.Data

  /**
   * The document's variable is $taskId but the field argument is id. Renaming either one means
   * changing the rest of the document and the variables adapter to match.
   */
  companion object {
    /**
     * The minimized GraphQL document sent to the server.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation deleteGenerationTask(${'$'}taskId: ID!) { deleteGenerationTask(id: ${'$'}taskId) }"

    /**
     * The ID of the operation
     */
    const val OPERATION_ID: String = "949e4fb4058e2b0fa6fb8023894c90ccff594cc2dcebe6f86aed32f9c7172750"

    /**
     * The name of the operation as defined in the GraphQL document
     */
    const val OPERATION_NAME: String = "deleteGenerationTask"
  }
}
