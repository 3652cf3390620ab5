package io.zalvovio.graphql.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import io.zalvovio.graphql.model.adapter.DeleteMySettingMutation_ResponseAdapter
import io.zalvovio.graphql.model.adapter.DeleteMySettingMutation_VariablesAdapter
import io.zalvovio.graphql.model.selections.DeleteMySettingMutationSelections

/**
 * Generated from:
 * mutation deleteMySetting($id: ID!) {
 *   deleteSetting(id: $id)
 * }
 */
data class DeleteMySettingMutation(
  val id: String,
) : Mutation<DeleteMySettingMutation.Data> {
  override fun document(): String = OPERATION_DOCUMENT

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Writes id as the $id variable. The document declares it ID!, so a value is always required.
    DeleteMySettingMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = DeleteMySettingMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = io.zalvovio.graphql.model.type.Mutation.type
  ).selections(DeleteMySettingMutationSelections.__root).build()

  /**
   * The ID of the operation
   */
  override fun id(): String = OPERATION_ID

  /**
   * The human-readable name of the operation
   */
  override fun name(): String = OPERATION_NAME

  /**
   * The property is named after the deleteSetting field, not the deleteMySetting operation,
   * because the response carries field names.
   */
  data class Data(
    val deleteSetting: Any?,
  ) : Mutation.Data

  /**
   * OPERATION_NAME is deleteMySetting while the only field is deleteSetting. name() reports the
   * operation, not the field.
   */
  companion object {
    /**
     * The minimized GraphQL document sent to the server.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation deleteMySetting(${'$'}id: ID!) { deleteSetting(id: ${'$'}id) }"

    /**
     * The ID of the operation
     */
    const val OPERATION_ID: String = "71542026655c721b8fb117bb0e129fe04138466f81d98acec1af6b707d5b54c9"

    /**
     * The name of the operation as defined in the GraphQL document
     */
    const val OPERATION_NAME: String = "deleteMySetting"
  }
}
