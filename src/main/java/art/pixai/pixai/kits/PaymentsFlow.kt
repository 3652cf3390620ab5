/*
 * Turns a preferences flow into a flow of cached payment items; each snapshot from source yields
 * one decoded list, even when the payments key did not change.
 */
package art.pixai.pixai.kits

import androidx.datastore.preferences.core.Preferences

import io.zalvovio.graphql.model.GetAllPaymentItemsQuery

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PaymentsFlow(private val source: Flow<Preferences>): Flow<List<GetAllPaymentItemsQuery.PaymentItem>?> {
    override suspend fun collect(collector: FlowCollector<List<GetAllPaymentItemsQuery.PaymentItem>?>) {
        source.collect(PaymentsFlowCollector(collector))
    }
}
