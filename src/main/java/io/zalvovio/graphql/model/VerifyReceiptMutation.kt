/*
 * Describes the verifyReceipt GraphQL mutation, which sends one required VerifyReceiptInput and
 * reads back an orderId. The client takes the text, name and id from the companion constants,
 * writes input through the variables adapter, and parses the reply with the response adapter into
 * Data holding a nested VerifyReceipt.
 */
package io.zalvovio.graphql.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import io.zalvovio.graphql.model.adapter.VerifyReceiptMutation_ResponseAdapter
import io.zalvovio.graphql.model.adapter.VerifyReceiptMutation_VariablesAdapter
import io.zalvovio.graphql.model.selections.VerifyReceiptMutationSelections
import io.zalvovio.graphql.model.type.VerifyReceiptInput

/**
 *
 * Request to verify a receipt; returns the order id.
 *
 */
data class VerifyReceiptMutation(
  val input: VerifyReceiptInput
) : Mutation<VerifyReceiptMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = io.zalvovio.graphql.model.type.Mutation.type
  ).selections(VerifyReceiptMutationSelections.__root).build()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    VerifyReceiptMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = VerifyReceiptMutation_ResponseAdapter.Data.obj()

  /**
   * verifyReceipt is nullable, so a reply without a result gives null here rather than an object.
   */
  data class Data(
    val verifyReceipt: VerifyReceipt?
  ) : Mutation.Data

  /**
   * Holds only the field chosen in the document; orderId itself may also be null.
   */
  data class VerifyReceipt(
    val orderId: String?
  )

  companion object {
    const val OPERATION_ID: String =
        "d1fa2193e52819439327181a8092b5b8eadab9c5163975856d34c70813357147"

    /**
     * The variable is declared VerifyReceiptInput!, which is why input is a plain, non-optional
     * constructor parameter.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation verifyReceipt(\$input: VerifyReceiptInput!) { verifyReceipt(input: \$input) { orderId } }"

    const val OPERATION_NAME: String = "verifyReceipt"
  }
}
