/*
 * Fetches the full payment item list with GetAllPaymentItemsQuery and returns it unchanged;
 * nothing here catches failures, so any execute or response error reaches the caller.
 */
package art.pixai.pixai.kits

import io.zalvovio.graphql.model.GetAllPaymentItemsQuery
import io.zalvovio.lib_graphql.GraphqlService
import io.zalvovio.lib_graphql.getDataAssertNoErrorOrRuntimeException

internal suspend fun fetchPaymentItems(): List<GetAllPaymentItemsQuery.PaymentItem> {
  val response = GraphqlService.apolloClient
    .query(GetAllPaymentItemsQuery())
    .execute()

  val data = response.getDataAssertNoErrorOrRuntimeException()
  return data.paymentItems
}
