/*
 * Sets the last read news id under Store's key, or removes that key when the id is null.
 */
package art.pixai.pixai.kits

import androidx.datastore.preferences.core.MutablePreferences

fun Store.applyLastReadNewsId(preferences: MutablePreferences, lastReadNewsId: String?) {
    if (lastReadNewsId != null) {
        preferences[this.keyLastReadNewsId] = lastReadNewsId
    } else {
        preferences.remove(this.keyLastReadNewsId)
    }
}
