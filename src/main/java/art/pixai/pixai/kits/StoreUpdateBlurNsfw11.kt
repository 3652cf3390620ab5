package art.pixai.pixai.kits

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.PreferencesKeys

/**
 * Used by [Store.updateBlurNsfw] to write the `blurNsfw` flag into the preferences.
 */
internal class StoreUpdateBlurNsfw11(private val blurNsfw: Boolean) : suspend (MutablePreferences) -> Unit {
    /**
     * Overwrites any earlier value. The key name must match the one
     * StoreSpecialInlinedMap6Collector reads.
     */
    override suspend operator fun invoke(preferences: MutablePreferences) =
        preferences.set(PreferencesKeys.booleanKey("blurNsfw"), blurNsfw)
}
