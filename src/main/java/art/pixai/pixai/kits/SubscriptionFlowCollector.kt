/*
 * Decodes the JSON cached under "subscription" into a UserSubscriptionBase for every preferences
 * snapshot.
 */
package art.pixai.pixai.kits

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey

import com.google.gson.Gson

import io.zalvovio.graphql.model.fragment.UserSubscriptionBase

import kotlinx.coroutines.flow.FlowCollector

class SubscriptionFlowCollector(
    private val collector: FlowCollector<UserSubscriptionBase?>
): FlowCollector<Preferences>  {
    override suspend fun emit(value: Preferences) {
        // A new Gson is built per snapshot; when the key is unset the null string makes Gson
        // return null, so collectors receive null.
        collector.emit(Gson().fromJson(
            value[stringPreferencesKey("subscription")],
            UserSubscriptionBase::class.java
        ))
    }
}
