/*
 * Decodes the JSON cached under "allPayments" into a list of payment items, once for each
 * preferences snapshot.
 */
package art.pixai.pixai.kits

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey

import com.google.gson.Gson

import io.zalvovio.graphql.model.GetAllPaymentItemsQuery

import kotlinx.coroutines.flow.FlowCollector

class PaymentsFlowCollector(
    private val collector: FlowCollector<List<GetAllPaymentItemsQuery.PaymentItem>?>
): FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // An absent key gives a null string, which Gson decodes to null; the type token keeps the
        // list's element type so items are not decoded as plain maps.
        collector.emit(Gson().fromJson(
            value[stringPreferencesKey("allPayments")],
            AllPaymentsTypeToken().type
        ))
    }
}
