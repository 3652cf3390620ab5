/*
 * Collecting runs the upstream preferences flow through StoreSpecialInlinedMap8Collector, which
 * receives both the downstream collector and store.
 */
package art.pixai.pixai.kits

import androidx.datastore.preferences.core.Preferences
import art.pixai.pixai.ui.setting.PublicDynamicConfigModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each preferences snapshot to the [PublicDynamicConfigModel] stored under `constants`.
 */
class StoreSpecialInlinedMap8(
    private val upstream: Flow<Preferences>,
    private val store: Store
) : Flow<PublicDynamicConfigModel?> {
    /**
     * Every snapshot is parsed again, and a missing or malformed constants entry reaches the
     * collector as null.
     */
    override suspend fun collect(collector: FlowCollector<PublicDynamicConfigModel?>) {
        upstream.collect(StoreSpecialInlinedMap8Collector(collector, store))
    }
}
