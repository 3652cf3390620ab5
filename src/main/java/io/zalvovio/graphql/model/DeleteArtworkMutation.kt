package io.zalvovio.graphql.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import io.zalvovio.graphql.model.adapter.DeleteArtworkMutation_ResponseAdapter
import io.zalvovio.graphql.model.adapter.DeleteArtworkMutation_VariablesAdapter
import io.zalvovio.graphql.model.selections.DeleteArtworkMutationSelections

/**
 * Generated from:
 * mutation deleteArtwork($id: ID!) {
 *   deleteArtwork(id: $id)
 * }
 */
data class DeleteArtworkMutation(
  val id: String,
) : Mutation<DeleteArtworkMutation.Data> {
  /**
   * Returns the same text as OPERATION_DOCUMENT. id() and name() describe this same operation, so
   * a change to the document must keep all three in step.
   */
  override fun document(): String = OPERATION_DOCUMENT

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Writes id as the $id variable. The document declares it ID!, so a value is always required,
    // and the non-null String type already ensures that.
    DeleteArtworkMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = DeleteArtworkMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = io.zalvovio.graphql.model.type.Mutation.type
  ).selections(DeleteArtworkMutationSelections.__root).build()

  /**
   * The ID of the operation
   */
  override fun id(): String = OPERATION_ID

  /**
   * The human-readable name of the operation
   */
  override fun name(): String = OPERATION_NAME

  data class Data(
    val deleteArtwork: Any?,
  ) : Mutation.Data

  /**
   * In OPERATION_DOCUMENT, ${'$'} puts a literal dollar sign into the text instead of starting a
   * Kotlin string template.
   */
  companion object {
    /**
     * The minimized GraphQL document sent to the server.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation deleteArtwork(${'$'}id: ID!) { deleteArtwork(id: ${'$'}id) }"

    /**
     * The ID of the operation
     */
    const val OPERATION_ID: String = "cb529fc4f4cd23d9be7ceb89d42a823db52ad398949f5c8b10a04e2747da5732"

    /**
     * The name of the operation as defined in the GraphQL document
     */
    const val OPERATION_NAME: String = "deleteArtwork"
  }
}
