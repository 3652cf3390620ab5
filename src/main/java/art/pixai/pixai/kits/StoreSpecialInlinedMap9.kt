/*
 * Collecting runs upstream through StoreSpecialInlinedMap9Collector, emitting the stored string
 * for each snapshot, or null when nothing is saved under the key.
 */
package art.pixai.pixai.kits

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each preferences snapshot to its `intercomUserHash` value.
 */
class StoreSpecialInlinedMap9(private val upstream: Flow<Preferences>) :
    Flow<String?> {
    /**
     * Nothing is cached between collectors.
     */
    override suspend fun collect(collector: FlowCollector<String?>) {
        upstream.collect(
            StoreSpecialInlinedMap9Collector(
                collector
            )
        )
    }
}
