/*
 * Exposes the last-read news id as a flow: collecting it collects source and hands each
 * preferences snapshot to a collector reading the store's key.
 */
package art.pixai.pixai.kits

import androidx.datastore.preferences.core.Preferences

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LastReadNewsIdFlow(
    private val source: Flow<Preferences>,
    private val store: Store
): Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        source.collect(LastReadNewsIdFlowCollector(collector, store))
    }
}
