/*
 * Decodes the JSON cached under "user" into a UserBase for each preferences snapshot it receives.
 */
package art.pixai.pixai.kits

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey

import com.google.gson.Gson

import io.zalvovio.graphql.model.fragment.UserBase

import kotlinx.coroutines.flow.FlowCollector

class UserFlowCollector(private val collector: FlowCollector<UserBase?>): FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // With no stored user the key reads as null and Gson returns null, so signed-out states
        // reach collectors as a null user.
        collector.emit(Gson().fromJson(
            value[stringPreferencesKey("user")],
            UserBase::class.java
        ))
    }
}
