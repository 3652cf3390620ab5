package art.pixai.pixai.kits

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.PreferencesKeys
import art.pixai.pixai.ui.setting.PublicDynamicConfigModel
import com.google.gson.Gson
import kotlinx.coroutines.flow.FlowCollector

/**
 * Parses the JSON stored under `constants` into a [PublicDynamicConfigModel] and forwards it
 * downstream; a value that fails to parse is forwarded as `null`.
 */
class StoreSpecialInlinedMap8Collector<T>(
    private val downstream: FlowCollector<PublicDynamicConfigModel?>,
    private val store: Store
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Upstream must emit Preferences; any other value throws ClassCastException here.
        val preferences = value as Preferences
        val constantsKey: Preferences.Key<String> = PreferencesKeys.stringKey("constants")
        val json: String? = preferences.get(constantsKey)
        // Gson returns null for a null string, so a missing key and malformed JSON both reach
        // downstream as null instead of failing the flow.
        val it: PublicDynamicConfigModel? = try {
            Gson().fromJson(json, PublicDynamicConfigModel::class.java)
        } catch (e: Throwable) {
            null
        }
        downstream.emit(it)
    }
}
