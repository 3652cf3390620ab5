/*
 * Exposes the saved token as a flow, emitting once per preferences snapshot from source, including
 * snapshots where only other keys changed.
 */
package art.pixai.pixai.kits

import androidx.datastore.preferences.core.Preferences

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TokenFlow(private val source: Flow<Preferences>): Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        source.collect(
            TokenFlowCollector(
                collector
            )
        )
    }
}
