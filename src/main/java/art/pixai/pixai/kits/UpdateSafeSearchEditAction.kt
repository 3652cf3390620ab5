/*
 * Writes the safe-search flag as a boolean preference under "safeSearch", replacing any earlier
 * value.
 */
package art.pixai.pixai.kits

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.PreferencesKeys

internal fun MutablePreferences.setSafeSearch(safeSearch: Boolean) {
  set(key = PreferencesKeys.booleanKey("safeSearch"), value = safeSearch)
}
