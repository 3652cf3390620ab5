/*
 * Deletes the JSON user entry under key "user", the key saveMyUserInfo writes.
 */
package art.pixai.pixai.kits

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.PreferencesKeys

internal fun MutablePreferences.removeMyUserInfo() {
  remove(PreferencesKeys.stringKey("user"))
}
