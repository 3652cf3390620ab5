/*
 * Persists payment items into the dynamicConfig DataStore by applying savePayments inside one edit
 * transaction.
 */
package art.pixai.pixai.kits

import androidx.datastore.preferences.core.edit
import io.zalvovio.graphql.model.GetAllPaymentItemsQuery

internal suspend fun Store.updatePayments(payments: List<GetAllPaymentItemsQuery.PaymentItem>) {
  application.dynamicConfig.edit { it.savePayments(payments) }
}
