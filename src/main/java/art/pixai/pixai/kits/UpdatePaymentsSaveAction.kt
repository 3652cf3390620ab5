/*
 * Serialises the whole payment items list into one Gson JSON string under "allPayments"; an empty
 * list is stored as "[]".
 */
package art.pixai.pixai.kits

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.PreferencesKeys
import com.google.gson.Gson
import io.zalvovio.graphql.model.GetAllPaymentItemsQuery

internal fun MutablePreferences.savePayments(payments: List<GetAllPaymentItemsQuery.PaymentItem>) {
  set(PreferencesKeys.stringKey("allPayments"), Gson().toJson(payments))
}
