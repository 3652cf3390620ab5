/*
 * Forwards the raw string under "token" from each preferences snapshot, or null when the token was
 * removed or never stored.
 */
package art.pixai.pixai.kits

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey

import kotlinx.coroutines.flow.FlowCollector

class TokenFlowCollector(private val collector: FlowCollector<String?>): FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        collector.emit(value[stringPreferencesKey("token")])
    }
}
