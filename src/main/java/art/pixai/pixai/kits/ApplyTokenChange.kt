package art.pixai.pixai.kits

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.stringPreferencesKey

import kotlin.jvm.internal.Ref

// Stores the token only when it differs from the saved one and reports whether it changed.
internal fun MutablePreferences.applyTokenChange(
    token: String?,
    tokenChanged: Ref.BooleanRef
) {
    // An absent key reads as null, so null against a missing token counts as unchanged.
    val oldToken = this[stringPreferencesKey("token")]
    val changed = oldToken != token

    // Always assigned, so callers get false as well as true.
    tokenChanged.element = changed

    if (changed) {
        if (token != null) {
            this[stringPreferencesKey("token")] = token
        } else {
            // A null token deletes the key, since preferences cannot store null.
            remove(stringPreferencesKey("token"))
        }
    }
}
