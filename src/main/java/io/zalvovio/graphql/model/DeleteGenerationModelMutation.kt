package io.zalvovio.graphql.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import io.zalvovio.graphql.model.adapter.DeleteGenerationModelMutation_ResponseAdapter
import io.zalvovio.graphql.model.adapter.DeleteGenerationModelMutation_VariablesAdapter
import io.zalvovio.graphql.model.selections.DeleteGenerationModelMutationSelections

/**
 * Generated from:
 * mutation deleteGenerationModel($id: ID!) {
 *   deleteGenerationModel(id: $id)
 * }
 */
data class DeleteGenerationModelMutation(
  val id: String,
) : Mutation<DeleteGenerationModelMutation.Data> {
  override fun document(): String = OPERATION_DOCUMENT

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    DeleteGenerationModelMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * Reads the response's data object into Data. obj() lets the generated Data adapter read and
   * write it as a JSON object.
   */
  override fun adapter(): Adapter<Data> = DeleteGenerationModelMutation_ResponseAdapter.Data.obj()

  /**
   * The root field is named data and typed as the Mutation root type. Its selections come from
   * this operation, so any change to the document needs matching selections.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = io.zalvovio.graphql.model.type.Mutation.type
  ).selections(DeleteGenerationModelMutationSelections.__root).build()

  /**
   * The ID of the operation
   */
  override fun id(): String = OPERATION_ID

  /**
   * The human-readable name of the operation
   */
  override fun name(): String = OPERATION_NAME

  /**
   * deleteGenerationModel is typed Any?, so its content is not checked here and it may be null.
   */
  data class Data(
    val deleteGenerationModel: Any?,
  ) : Mutation.Data

  companion object {
    /**
     * The minimized GraphQL document sent to the server.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation deleteGenerationModel(${'$'}id: ID!) { deleteGenerationModel(id: ${'$'}id) }"

    /**
     * The ID of the operation
     */
    const val OPERATION_ID: String = "ca07209f272b55f74657433c4394918870201dba5d95883f941ccab65c6fb0b2"

    /**
     * The name of the operation as defined in the GraphQL document
     */
    const val OPERATION_NAME: String = "deleteGenerationModel"
  }
}
