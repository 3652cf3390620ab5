/*
 * Stores the subscription as Gson JSON; unlike the hash helper, null is serialized and written
 * rather than removed.
 */
package art.pixai.pixai.kits

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.stringPreferencesKey

import com.google.gson.Gson

import io.zalvovio.graphql.model.fragment.UserSubscriptionBase

fun MutablePreferences.saveSubscription(subscription: UserSubscriptionBase?) {
    this[stringPreferencesKey("subscription")] = Gson().toJson(subscription)
}
