/*
 * Serializes the external profiles list with Gson and stores it under a fixed key; a null list is
 * serialized too, not removed.
 */
package art.pixai.pixai.kits

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.stringPreferencesKey

import com.google.gson.Gson

import io.zalvovio.graphql.model.GetMyExternalProfilesQuery

fun MutablePreferences.saveExternalProfiles(externalProfiles: List<GetMyExternalProfilesQuery.ExternalProfile>?) {
    this[stringPreferencesKey("externalProfiles")] = Gson().toJson(externalProfiles)
}
