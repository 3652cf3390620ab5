/*
 * Sends the opMarkAsNSFW GraphQL mutation with an artwork id and a Boolean target. Both variables
 * are required, matching ID! and Boolean! in the document. The runtime takes the document, id and
 * name from the companion, serializes the variables through the variables adapter, and parses the
 * reply into Data through adapter().
 */
package io.zalvovio.graphql.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import io.zalvovio.graphql.model.adapter.OpMarkAsNSFWMutation_ResponseAdapter
import io.zalvovio.graphql.model.adapter.OpMarkAsNSFWMutation_VariablesAdapter
import io.zalvovio.graphql.model.selections.OpMarkAsNSFWMutationSelections

data class OpMarkAsNSFWMutation(
  val artworkId: String,
  val target: Boolean,
) : Mutation<OpMarkAsNSFWMutation.Data> {
  override fun document(): String = OPERATION_DOCUMENT

  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters) {
    OpMarkAsNSFWMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = OpMarkAsNSFWMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = io.zalvovio.graphql.model.type.Mutation.type
  ).selections(OpMarkAsNSFWMutationSelections.__root).build()

  data class Data(
    val opMarkAsNSFW: Any?,
  ) : Mutation.Data

  companion object {
    /**
     * id() returns this value. Apollo ties an operation id to its exact document text, so editing
     * OPERATION_DOCUMENT without updating this value leaves the two mismatched.
     */
    const val OPERATION_ID: String =
        "d4a517ef50379f0c03d95b11fb20985a764755cfa2c5a917d371422b27378032"

    const val OPERATION_NAME: String = "opMarkAsNSFW"

    val OPERATION_DOCUMENT: String
          get() =
       "mutation opMarkAsNSFW(${'$'}artworkId: ID!, ${'$'}target: Boolean!) { opMarkAsNSFW(artworkId: ${'$'}artworkId, target: ${'$'}target) }"
  }
}
