/*
 * Maps every preferences snapshot to the string under the store's last-read news key, emitting
 * null whenever that key is unset.
 */
package art.pixai.pixai.kits

import androidx.datastore.preferences.core.Preferences

import kotlinx.coroutines.flow.FlowCollector

class LastReadNewsIdFlowCollector(
    private val collector: FlowCollector<String?>,
    private val store: Store
): FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {
        collector.emit(value[store.keyLastReadNewsId])
    }

}
