/*
 * Collecting runs the upstream preferences flow once, through StoreSpecialInlinedMap5Collector.
 */
package art.pixai.pixai.kits

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each preferences snapshot to its `nsfwContent` flag.
 */
class StoreSpecialInlinedMap5(private val upstream: Flow<Preferences>) : Flow<Boolean?> {
    /**
     * Emits null for any snapshot where the flag was never stored.
     */
    override suspend fun collect(collector: FlowCollector<Boolean?>) {
        upstream.collect(StoreSpecialInlinedMap5Collector(collector))
    }
}
