/*
 * Writes the NSFW content flag as a boolean preference under "nsfwContent", overwriting any
 * previous value.
 */
package art.pixai.pixai.kits

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.PreferencesKeys

internal fun MutablePreferences.setNsfwContent(nsfwContent: Boolean) {
  set(key = PreferencesKeys.booleanKey("nsfwContent"), value = nsfwContent)
}
