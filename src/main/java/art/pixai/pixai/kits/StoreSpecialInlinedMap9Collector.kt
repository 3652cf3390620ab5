package art.pixai.pixai.kits

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.PreferencesKeys
import kotlinx.coroutines.flow.FlowCollector

/**
 * Reads the `intercomUserHash` value from each received preferences snapshot and forwards it downstream.
 */
class StoreSpecialInlinedMap9Collector<T>(private val downstream: FlowCollector<String?>) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Upstream must emit Preferences; any other value throws ClassCastException here.
        val preferences = value as Preferences
        // A missing key yields null rather than an empty string.
        val it: String? = preferences.get(PreferencesKeys.stringKey("intercomUserHash"))
        downstream.emit(it)
    }
}
