/*
 * Stores the user as one Gson JSON string under the preferences key "user", replacing any earlier
 * value; removeMyUserInfo deletes the same key.
 */
package art.pixai.pixai.kits

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.PreferencesKeys
import com.google.gson.Gson
import io.zalvovio.graphql.model.fragment.UserBase

internal fun MutablePreferences.saveMyUserInfo(
  user: UserBase
) {
  set(
    key = PreferencesKeys.stringKey("user"),
    value = Gson().toJson(user)
  )
}
