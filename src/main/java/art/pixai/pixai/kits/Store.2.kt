package art.pixai.pixai.kits

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/**
 * Each name is a separate preferences file, so renaming one orphans data already stored under the
 * old name. The delegate keeps one instance per process, so open these files only through these
 * properties.
 */
val Context.token:DataStore<Preferences> by preferencesDataStore("token")
val Context.user:DataStore<Preferences> by preferencesDataStore("user")
val Context.externalProfile:DataStore<Preferences> by preferencesDataStore("externalProfile")
val Context.subscription:DataStore<Preferences> by preferencesDataStore("subscription")
val Context.notification:DataStore<Preferences> by preferencesDataStore("notifications")
val Context.dynamicConfig:DataStore<Preferences> by preferencesDataStore("dynamicConfig")
val Context.appConfig:DataStore<Preferences> by preferencesDataStore("appConfig")
val Context.intercomUserHash:DataStore<Preferences> by preferencesDataStore("intercomUserHash")
