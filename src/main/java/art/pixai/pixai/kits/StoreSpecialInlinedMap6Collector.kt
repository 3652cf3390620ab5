package art.pixai.pixai.kits

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.PreferencesKeys
import kotlinx.coroutines.flow.FlowCollector

/**
 * Reads the `blurNsfw` flag from each received preferences snapshot and forwards it downstream.
 */
class StoreSpecialInlinedMap6Collector<T>(private val downstream: FlowCollector<Boolean?>) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Upstream must emit Preferences; any other value throws ClassCastException here and ends
        // the collection.
        val preferences = value as Preferences
        // A missing key yields null, not false. StoreUpdateBlurNsfw11 writes this same key.
        val it: Boolean? = preferences.get(PreferencesKeys.booleanKey("blurNsfw"))
        downstream.emit(it)
    }
}
