/*
 * Describes the compiled selection tree for the paymentItems query, nested three levels deep:
 * paymentItems, then prices and values under each item, then currencies under each price. No
 * fragments are used, so every level lists its fields inline and no __typename is selected. The
 * lists are declared innermost first, because object properties initialize in order and each outer
 * list embeds the inner one when it is constructed.
 */
package io.zalvovio.graphql.model.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import io.zalvovio.graphql.model.type.Currency
import io.zalvovio.graphql.model.type.ExtraPackageValue
import io.zalvovio.graphql.model.type.GraphQLInt
import io.zalvovio.graphql.model.type.GraphQLString
import io.zalvovio.graphql.model.type.Interval
import io.zalvovio.graphql.model.type.ItemPrice
import io.zalvovio.graphql.model.type.JSONObject
import io.zalvovio.graphql.model.type.PaymentItem
import io.zalvovio.graphql.model.type.PaymentItemType
import io.zalvovio.graphql.model.type.PriceWithCurrency

object GetAllPaymentItemsQuerySelections {
  /**
   * Fields of each entry in currencies. amount, currency and by are declared non-null, while
   * originalAmount may be null.
   */
  private val __currencies: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "amount",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "originalAmount",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "currency",
      type = Currency.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "by",
      type = GraphQLInt.type.notNull()
    ).build()
  )

  /**
   * currencies is built as PriceWithCurrency.type.notNull().list().notNull(), that is
   * [PriceWithCurrency!]!. Because both the list and its items are non-null, having no currencies
   * can only be expressed as an empty list.
   */
  private val __prices: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "interval",
      type = Interval.type
    ).build(),
    CompiledField.Builder(
      name = "currencies",
      type = PriceWithCurrency.type.notNull().list().notNull()
    ).selections(__currencies).build()
  )

  private val __values: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "tier",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "value",
      type = GraphQLInt.type
    ).build()
  )

  /**
   * values is ExtraPackageValue.type.notNull().list(), that is [ExtraPackageValue!]. Unlike
   * prices, the list itself may be null, but any element present is non-null.
   */
  private val __paymentItems: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "tier",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "type",
      type = PaymentItemType.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "prices",
      type = ItemPrice.type.notNull().list().notNull()
    ).selections(__prices).build(),
    CompiledField.Builder(
      name = "privilege",
      type = JSONObject.type
    ).build(),
    CompiledField.Builder(
      name = "values",
      type = ExtraPackageValue.type.notNull().list()
    ).selections(__values).build()
  )

  /**
   * The query's only top-level field. paymentItems is [PaymentItem!]!, so the result always holds
   * a list, which may be empty, of non-null items.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "paymentItems",
      type = PaymentItem.type.notNull().list().notNull()
    ).selections(__paymentItems).build()
  )
}
