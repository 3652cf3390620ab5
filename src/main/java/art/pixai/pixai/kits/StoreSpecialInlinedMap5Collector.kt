package art.pixai.pixai.kits

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.PreferencesKeys
import kotlinx.coroutines.flow.FlowCollector

/**
 * Reads the `nsfwContent` flag from each received preferences snapshot and forwards it downstream.
 */
class StoreSpecialInlinedMap5Collector<T>(private val downstream: FlowCollector<Boolean?>) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Upstream must emit Preferences; any other value throws ClassCastException here and ends
        // the collection.
        val preferences = value as Preferences
        // A missing key yields null, not false, so downstream picks its own default.
        val it: Boolean? = preferences.get(PreferencesKeys.booleanKey("nsfwContent"))
        downstream.emit(it)
    }
}
