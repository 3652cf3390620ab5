/*
 * Writes the Intercom user hash into a preferences edit when it is non-null, and removes the key
 * when it is null.
 */
package art.pixai.pixai.kits

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.stringPreferencesKey

fun MutablePreferences.applyIntercomUserHash(intercomUserHash: String?) {
    if (intercomUserHash != null) {
        this[stringPreferencesKey("intercomUserHash")] = intercomUserHash
    } else {
        remove(stringPreferencesKey("intercomUserHash"))
    }
}
