/*
 * Converts the JSON response of the payment-items query into GetAllPaymentItemsQuery model objects
 * and writes those objects back to JSON. Data reads a list of PaymentItem objects, each
 * PaymentItem reads a list of Price objects and an optional list of Value objects, and each Price
 * reads a list of Currency objects, so parsing descends through the nested adapter objects in that
 * order. Every fromJson accepts fields by name in whatever order they arrive, holds them in local
 * nullable variables and then builds the model. Every toJson writes the fields in a fixed order.
 */
package io.zalvovio.graphql.model.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

import io.zalvovio.graphql.model.GetAllPaymentItemsQuery
import io.zalvovio.graphql.model.type.Interval
import io.zalvovio.graphql.model.type.PaymentItemType
import io.zalvovio.graphql.model.type.adapter.Currency_ResponseAdapter
import io.zalvovio.graphql.model.type.adapter.Interval_ResponseAdapter
import io.zalvovio.graphql.model.type.adapter.PaymentItemType_ResponseAdapter

object GetAllPaymentItemsQuery_ResponseAdapter {
  object Data : Adapter<GetAllPaymentItemsQuery.Data> {
    /**
     * The position of each name here is the index that selectName returns, so the when branches
     * below must use the same positions.
     */
    val RESPONSE_NAMES: List<String> = listOf("paymentItems")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetAllPaymentItemsQuery.Data {
      var _paymentItems: List<GetAllPaymentItemsQuery.PaymentItem>? = null
      // Loops until selectName returns something that is not an index into RESPONSE_NAMES, which
      // ends this object's fields; the fields may arrive in any order.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() wraps the element adapter with object start and end, and list() wraps it with
          // array start and end, so the JSON must be an array of objects.
          0 -> _paymentItems = PaymentItem.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // paymentItems is required: if the key never appeared, the !! throws a NullPointerException
      // rather than returning an incomplete Data. An input of {"paymentItems": []} gives an empty
      // list.
      return GetAllPaymentItemsQuery.Data(
        paymentItems = _paymentItems!!
      )
    }

    /**
     * Writes only the field name and its value; the enclosing object braces come from whoever
     * calls this adapter.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetAllPaymentItemsQuery.Data) {
      writer.name("paymentItems")
      PaymentItem.obj().list().toJson(writer, customScalarAdapters, value.paymentItems)
    }
  }

  object PaymentItem : Adapter<GetAllPaymentItemsQuery.PaymentItem> {
    /**
     * Indexes 0 to 5 map to the when branches below, so a key "prices", for example, yields 3.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "tier", "type", "prices", "privilege", "values")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetAllPaymentItemsQuery.PaymentItem {
      var id: String? = null
      var tier: Int? = null
      var type: PaymentItemType? = null
      var prices: List<GetAllPaymentItemsQuery.Price>? = null
      var privilege: Any? = null
      var values: List<GetAllPaymentItemsQuery.Value>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          // tier and privilege use nullable adapters and are not forced with !!, so they stay null
          // whether the JSON holds null or omits the key.
          1 -> tier = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          2 -> type = PaymentItemType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          3 -> prices = Price.obj().list().fromJson(reader, customScalarAdapters)
          4 -> privilege = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          // nullable() lets values be JSON null as well as an array, unlike prices on the line
          // above.
          5 -> values = Value.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // id, type and prices must have been read, and if any is missing the !! throws. An item
      // carrying only id, type and an empty prices array yields tier, privilege and values as
      // null.
      return GetAllPaymentItemsQuery.PaymentItem(
        id = id!!,
        tier = tier,
        type = type!!,
        prices = prices!!,
        privilege = privilege,
        values = values
      )
    }

    /**
     * Writes the six fields in RESPONSE_NAMES order, using the same element adapters that fromJson
     * uses for each field.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetAllPaymentItemsQuery.PaymentItem) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("tier")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.tier)
      writer.name("type")
      PaymentItemType_ResponseAdapter.toJson(writer, customScalarAdapters, value.type)
      writer.name("prices")
      Price.obj().list().toJson(writer, customScalarAdapters, value.prices)
      writer.name("privilege")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.privilege)
      writer.name("values")
      Value.obj().list().nullable().toJson(writer, customScalarAdapters, value.values)
    }
  }

  object Price : Adapter<GetAllPaymentItemsQuery.Price> {
    val RESPONSE_NAMES: List<String> = listOf("interval", "currencies")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetAllPaymentItemsQuery.Price {
      var interval: Interval? = null
      var currencies: List<GetAllPaymentItemsQuery.Currency>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // interval accepts JSON null through nullable(), while currencies on the next line must
          // be a non-null array.
          0 -> interval = Interval_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          1 -> currencies = Currency.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Only currencies is checked with !!, so a missing interval is passed through as null.
      return GetAllPaymentItemsQuery.Price(
        interval = interval,
        currencies = currencies!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetAllPaymentItemsQuery.Price) {
      writer.name("interval")
      Interval_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.interval)
      writer.name("currencies")
      Currency.obj().list().toJson(writer, customScalarAdapters, value.currencies)
    }
  }

  /**
   * Adapter for one entry of a price's currencies list. Inside the enclosing object, its name
   * hides the model type that has the same name.
   */
  object Currency : Adapter<GetAllPaymentItemsQuery.Currency> {
    val RESPONSE_NAMES: List<String> = listOf("amount", "originalAmount", "currency", "by")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetAllPaymentItemsQuery.Currency {
      var amount: Int? = null
      var originalAmount: Int? = null
      // Inside this object the bare name Currency resolves to the nested adapter, so the model
      // type is written with its full package.
      var currency: io.zalvovio.graphql.model.type.Currency? = null
      var _by: Int? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> amount = IntAdapter.fromJson(reader, customScalarAdapters)
          1 -> originalAmount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          2 -> currency = Currency_ResponseAdapter.fromJson(reader, customScalarAdapters)
          3 -> _by = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // amount, currency and by are required and throw through !! if absent, while originalAmount
      // may be null. An entry with amount 500, a currency and by 1, but no originalAmount, gives
      // originalAmount = null.
      return GetAllPaymentItemsQuery.Currency(
        amount = amount!!,
        originalAmount = originalAmount,
        currency = currency!!,
        by = _by!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetAllPaymentItemsQuery.Currency) {
      writer.name("amount")
      IntAdapter.toJson(writer, customScalarAdapters, value.amount)
      writer.name("originalAmount")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.originalAmount)
      writer.name("currency")
      Currency_ResponseAdapter.toJson(writer, customScalarAdapters, value.currency)
      writer.name("by")
      IntAdapter.toJson(writer, customScalarAdapters, value.by)
    }
  }

  object Value : Adapter<GetAllPaymentItemsQuery.Value> {
    val RESPONSE_NAMES: List<String> = listOf("tier", "value")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetAllPaymentItemsQuery.Value {
      var tier: Int? = null
      var value: Int? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> tier = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          1 -> value = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both fields are optional, so an empty object {} yields Value(tier = null, value = null),
      // and a missing key never reaches a !!.
      return GetAllPaymentItemsQuery.Value(
        tier = tier,
        value = value
      )
    }

    /**
     * The parameter named value is the whole Value model, so value.value is its value field.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetAllPaymentItemsQuery.Value) {
      writer.name("tier")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.tier)
      writer.name("value")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.value)
    }
  }
}
