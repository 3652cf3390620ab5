/*
 * Describes the variable-free getAllPaymentItems query. The response adapter turns the reply into
 * Data, a list of PaymentItem. Each item holds its prices, each price holds amounts per currency,
 * and each item may hold tier values. The nested classes mirror the selection set in
 * OPERATION_DOCUMENT field by field. A field added to the document therefore needs a matching
 * property here and in the adapter.
 */
package io.zalvovio.graphql.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter

import io.zalvovio.graphql.model.adapter.GetAllPaymentItemsQuery_ResponseAdapter
import io.zalvovio.graphql.model.selections.GetAllPaymentItemsQuerySelections
import io.zalvovio.graphql.model.type.Interval
import io.zalvovio.graphql.model.type.PaymentItemType

/**
 * Получить все продукты
 */
class GetAllPaymentItemsQuery : Query<GetAllPaymentItemsQuery.Data> {
  data class Data(
    val paymentItems: List<PaymentItem>,
  ) : Query.Data

  /**
   * privilege has no subfield selection, so it stays untyped. values may be null as a whole, and
   * each Value may also have a null tier or value.
   */
  data class PaymentItem(
    val id: String,
    val tier: Int?,
    val type: PaymentItemType,
    val prices: List<Price>,
    val privilege: Any?,
    /**
     * Конкретные значения
     */
    val values: List<Value>?,
  )

  /**
   * The currency property names the schema type by its full path because this nested class shadows
   * the name Currency. Only originalAmount may be null.
   */
  data class Currency(
    val amount: Int,
    val originalAmount: Int?,
    val currency: io.zalvovio.graphql.model.type.Currency,
    val by: Int,
  )

  /**
   * interval is nullable, so a price may carry no interval at all while still listing its
   * currencies.
   */
  data class Price(
    val interval: Interval?,
    val currencies: List<Currency>,
  )

  data class Value(
    val tier: Int?,
    val value: Int?,
  )

  /**
   * The query has no fields, so any two instances of this exact class are equal and hash alike. A
   * subclass instance is not equal, because the classes are compared directly.
   */
  override fun equals(other: Any?): Boolean = other != null && other::class == this::class

  override fun hashCode(): Int = this::class.hashCode()

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // This query has no variables
  }

  override fun adapter(): Adapter<Data> = GetAllPaymentItemsQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = io.zalvovio.graphql.model.type.Query.type
  ).selections(GetAllPaymentItemsQuerySelections.__root).build()

  companion object {
    const val OPERATION_ID: String =
        "1858a38a1046841aab042f1c450c1df332e0176b77525a4b141483f67a7b85f7"

    // Selects only fields that the data classes declare, in the same nesting. Changing this text
    // also needs a new OPERATION_ID.
    val OPERATION_DOCUMENT: String = "query getAllPaymentItems { paymentItems { id tier type prices { interval currencies { amount originalAmount currency by } } privilege values { tier value } } }"

    const val OPERATION_NAME: String = "getAllPaymentItems"
  }
}
