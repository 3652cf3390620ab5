/*
 * Marks notifications as read by resetting the stored unread count to zero, whatever its value.
 */
package art.pixai.pixai.kits

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.intPreferencesKey

internal fun MutablePreferences.markLastAsRead() {
    this[intPreferencesKey("unreadNotificationCount")] = 0
}
