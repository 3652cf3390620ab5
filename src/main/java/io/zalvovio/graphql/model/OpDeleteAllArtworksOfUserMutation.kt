/*
 * Sends the opDeleteAllArtworksOfUser GraphQL mutation for one required user id. The Apollo
 * runtime takes the document, id and name from the companion constants, writes userId through the
 * variables adapter, and reads the reply into Data through adapter(). rootField() places the
 * selections under the "data" key of the response.
 */
package io.zalvovio.graphql.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import io.zalvovio.graphql.model.adapter.OpDeleteAllArtworksOfUserMutation_ResponseAdapter
import io.zalvovio.graphql.model.adapter.OpDeleteAllArtworksOfUserMutation_VariablesAdapter
import io.zalvovio.graphql.model.selections.OpDeleteAllArtworksOfUserMutationSelections

data class OpDeleteAllArtworksOfUserMutation(
  val userId: String,
) : Mutation<OpDeleteAllArtworksOfUserMutation.Data> {
  override fun document(): String = OPERATION_DOCUMENT

  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters) {
    OpDeleteAllArtworksOfUserMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> =
      OpDeleteAllArtworksOfUserMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = io.zalvovio.graphql.model.type.Mutation.type
  ).selections(OpDeleteAllArtworksOfUserMutationSelections.__root).build()

  data class Data(
    val opDeleteAllArtworksOfUser: Any?,
  ) : Mutation.Data

  companion object {
    const val OPERATION_ID: String =
        "6cdce4ca4196f29803fcee56525180b6f0e5cb90d617722c74cc0f23f967f663"

    const val OPERATION_NAME: String = "opDeleteAllArtworksOfUser"

    val OPERATION_DOCUMENT: String
          get() =
       "mutation opDeleteAllArtworksOfUser(${'$'}userId: ID!) { opDeleteAllArtworksOfUser(userId: ${'$'}userId) }"
  }
}
