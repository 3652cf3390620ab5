/*
 * Writes the given token under the "token" preference key, or removes that key when the token is
 * null.
 */
package art.pixai.pixai.kits

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.stringPreferencesKey

internal fun MutablePreferences.applyToken(
    token: String?
) {
    if (token != null) {
        this[stringPreferencesKey("token")] = token
    } else {
        remove(stringPreferencesKey("token"))
    }
}
