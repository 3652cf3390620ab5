/*
 * Serializes the config model to JSON with Gson inside a preferences edit, producing the string
 * that StoreSpecialInlinedMap8Collector later parses back.
 */
package art.pixai.pixai.kits

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.PreferencesKeys
import art.pixai.pixai.ui.setting.PublicDynamicConfigModel
import com.google.gson.Gson

/**
 * Used by [Store.updateDynamicConfigConstant] to write [constants] as JSON under the `constants` key.
 */
internal class StoreUpdateDynamicConfigConstant11(private val constants: PublicDynamicConfigModel) :
    suspend (MutablePreferences) -> Unit {
    override suspend operator fun invoke(preferences: MutablePreferences) {
        // The key name must match the one StoreSpecialInlinedMap8Collector reads.
        val constantsKey: Preferences.Key<String> = PreferencesKeys.stringKey("constants")
        // Replaces any earlier stored value.
        preferences[constantsKey] = Gson().toJson(constants)
    }
}
