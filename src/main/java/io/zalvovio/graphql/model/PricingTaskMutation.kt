/*
 * Describes a GraphQL mutation that sends one `parameters` variable and reads back a price
 * breakdown with a list of line items. id, document and name identify the request, and
 * serializeVariables writes `parameters`. adapter() turns the response into Data, PricingTask and
 * Item, and rootField ties the selection set to the Mutation type. The nested classes mirror the
 * fields selected in OPERATION_DOCUMENT, so both should change together.
 */
package io.zalvovio.graphql.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import io.zalvovio.graphql.model.adapter.PricingTaskMutation_ResponseAdapter
import io.zalvovio.graphql.model.adapter.PricingTaskMutation_VariablesAdapter
import io.zalvovio.graphql.model.selections.PricingTaskMutationSelections

data class PricingTaskMutation(
  val parameters: Any,
) : Mutation<PricingTaskMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit = PricingTaskMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  override fun adapter(): Adapter<Data> = PricingTaskMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = io.zalvovio.graphql.model.type.Mutation.type
  ).selections(PricingTaskMutationSelections.__root).build()

  data class Data(
    val pricingTask: PricingTaskMutation.PricingTask?,
  ) : Mutation.Data

  data class PricingTask(
    val items: List<Item>,
    val originalPrice: Int?,
    val actualPrice: Int,
  )

  data class Item(
    val key: String?,
    val name: String,
    val spec: String,
    val unitPrice: Int?,
    val originalPrice: Int?,
    val totalPrice: Int?,
  )

  companion object {
    const val OPERATION_ID: String = "beaff2054e769be536a0147f978d0ebb1c4889ebd5f8d51ba2b4deab2bcd93c4"

    val OPERATION_DOCUMENT: String
        get() = "mutation pricingTask(${'$'}parameters: JSONObject!) { pricingTask(parameters: ${'$'}parameters) { items { key name spec unitPrice originalPrice totalPrice } originalPrice actualPrice } }"

    const val OPERATION_NAME: String = "pricingTask"
  }
}
