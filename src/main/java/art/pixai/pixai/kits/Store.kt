/*
 * Keeps the signed-in session, the user profile and app settings in several Preferences
 * DataStores, exposing each stored value as a Flow and copying most writes into GlobalValues for
 * synchronous readers. Login and logout write the token first; only after that edit do they hand
 * the token to GraphqlService and ApiService and launch refreshes of the user, external profiles
 * and subscription, each in its own coroutine on applicationScope, so those refreshes have no
 * fixed order among themselves. Objects are stored as Gson JSON text through the
 * JsonPreferencesKey operator overloads at the end. Store.init must run before Store.instance is
 * read.
 */
package art.pixai.pixai.kits

import android.app.Application
import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import art.pixai.pixai.const_.GlobalValues
import art.pixai.pixai.ui.helper.safeApiCall
import art.pixai.pixai.ui.setting.PublicDynamicConfigModel
import com.apollographql.apollo3.api.Optional
import com.blankj.utilcode.util.LogUtils
import com.google.gson.Gson
import io.zalvovio.graphql.model.GetAllPaymentItemsQuery
import io.zalvovio.graphql.model.GetMyExternalProfilesQuery
import io.zalvovio.graphql.model.MarkNotificationReadMutation
import io.zalvovio.graphql.model.fragment.UserBase
import io.zalvovio.graphql.model.fragment.UserSubscriptionBase
import io.zalvovio.lib_graphql.GraphqlService
import io.zalvovio.lib_graphql.getDataAssertNoErrorOrRuntimeException
import io.zalvovio.lib_network.component.ApiService
import io.zalvovio.lib_tracker.TrackerService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import java.lang.reflect.Type
// Android's (hidden) Context.getUser() would win over the Context.user store below.
import art.pixai.pixai.kits.user as userDataStore

/**
 * The constructor is private, so the only way to get a Store is through init, which keeps the
 * shared instance.
 */
class Store private constructor(
    internal val application: Application,
    private val applicationScope: CoroutineScope
) {

    companion object {

        /// use [Store.init] to init it
        lateinit var instance: Store

        /**
         * Each call builds a new Store and replaces instance; reading instance before the first
         * call throws UninitializedPropertyAccessException.
         */
        fun init(application: Application, applicationScope: CoroutineScope) {
            Store(application, applicationScope).let { instance = it }
        }

    }

    /**
     * Emits null while no token is stored, and emits again after each edit of the token store.
     */
    val token: Flow<String?> = application.token.data.map { data -> data[TOKEN_KEY] }

    /**
     * The user is read back from its JSON text, so this emits null when the key is absent.
     */
    val user: Flow<UserBase?> = application.userDataStore.data.map { data -> data[USER_KEY] }

    /**
     * Shares the dynamicConfig store with dynamicConfigConstants; updatePayments is the only
     * writer of this key.
     */
    val allPayments: Flow<List<GetAllPaymentItemsQuery.PaymentItem?>?> =
        application.dynamicConfig.data.map { data -> data[ALL_PAYMENTS_KEY] }

    /**
     * With updateUser false, the user and external profiles are not refetched; only the
     * subscription is refreshed.
     */
    fun login(token: String, updateUser: Boolean = true) {
        setTokenAndUpdateUserInfo(token, updateUser)
    }

    /**
     * userId is cleared at once, while the token removal and the reset of user and subscription
     * run later in coroutines.
     */
    fun logout() {
        setTokenAndUpdateUserInfo(null)
        GlobalValues.userId = ""
    }

    private fun setTokenAndUpdateUserInfo(token: String?, updateUser: Boolean = true) {
        // Set synchronously, before the coroutine starts, so GlobalValues.token changes even if
        // the store write later fails; null becomes the empty string.
        GlobalValues.token = token ?: ""
        applicationScope.launch {
            // Set inside the edit lambda and read after edit returns; it tells later steps whether
            // the new token was accepted.
            var isTokenSaved = false
            try {
                application.token.edit {
                    if (token == null) {
                        it.remove(TOKEN_KEY)
                        isTokenSaved = true
                    } else {
                        isTokenSaved = it.setTokenWithStable(token)
                    }
                    if (!isTokenSaved) {
                        // hasAllAsciiChars returns true for null, so the non-ASCII message appears
                        // only for a real token with a character code of 128 or more.
                        TrackerService.captureExceptionAndLog(
                            IllegalStateException("!isSet"),
                            if (token.hasAllAsciiChars()) {
                                "setToken failed"
                            } else {
                                "setToken failed, token contains non-ASCII characters"
                            }
                        )
                    }
                }
            } catch (e: Exception) {
                // If edit throws after the lambda has run, for example while writing the file,
                // isTokenSaved stays true and the token is still passed on below.
                TrackerService.captureExceptionAndLog(e, "[setToken] error")
            }
            // A null token passes even when the edit failed before its lambda ran, so logout
            // always clears the network clients' tokens.
            if (isTokenSaved || token == null) {
                GraphqlService.token = token
                ApiService.token = token
                if (updateUser) {
                    // Both refreshes are launched separately, so either may finish first.
                    updateMyUserInfoByToken(token)
                    updateMyExternalProfilesByToken(token)
                } else {
                    updateMySubscription()
                }
            }
        }
    }

    private fun updateMyUserInfoByToken(token: String?) {
        applicationScope.launch {
            // The flag stays true until this coroutine ends, whether the request succeeded or
            // threw.
            GlobalValues.requestingUser = true
            try {
                // An empty token is treated like no token, so no request is made and user becomes
                // null.
                var user = if (token?.isNotEmpty() == true) {
                    ApiService.userApi.me().info
                } else {
                    null
                }
                if (token?.isNotEmpty() == true) {
                    // For a guest, Event.UpdateUserInfo is sent with the token, and the user is
                    // fetched again only when send returns a non-null value.
                    if (user?.isGuest == true) {
                        val prev = Event.UpdateUserInfo(token).send()
                        if (prev != null) {
                            user = ApiService.userApi.me().info
                        }
                    }
                    updateMyUserInfoSuspend(user)
                    // The subscription refresh starts only after the user has been stored, so its
                    // tracker update can read the new GlobalValues.user.
                    updateMySubscription()
                } else {
                    updateMyUserInfoSuspend(user) // to reset usr info forcedly when there's no token
                    updateMySubscriptionSuspend(null) // to reset subscription status
                }
            } catch (e: Exception) {
                // On failure the stored user and subscription are left as they were.
                TrackerService.captureExceptionAndLog(e, "updateMyUserInfoByToken error")
            }
            GlobalValues.requestingUser = false
        }
    }

    private fun updateMyExternalProfilesByToken(token: String?) {
        applicationScope.launch {
            GlobalValues.requestingExternalProfiles = true
            try {
                // Unlike the user path, an empty string still counts as a token here and triggers
                // the query.
                val externalProfiles = if (token != null) {
                    GraphqlService.getMyExternalProfiles()
                } else {
                    null
                }
                // A null result is stored as an empty list, so logout leaves an empty profile list
                // rather than a missing one.
                updateMyExternalProfilesSuspend(externalProfiles)
            } catch (e: Exception) {
                TrackerService.captureExceptionAndLog(e, "updateMyExternalProfiles error")
            }
            GlobalValues.requestingExternalProfiles = false
        }
    }

    /**
     * Writes only the token store: GlobalValues, the network clients and the user data are not
     * touched, and the result of setTokenWithStable is ignored.
     */
    suspend fun setTokenSuspend(token: String?) {
        application.token.edit {
            if (token == null) {
                it.remove(TOKEN_KEY)
            } else {
                it.setTokenWithStable(token)
            }
        }
    }

    /**
     * Fire-and-forget form of setTokenSuspend; the caller cannot tell when, or whether, the write
     * finished.
     */
    fun setToken(token: String?) {
        applicationScope.launch {
            setTokenSuspend(token)
        }
    }

    internal val keyLastReadNewsId = stringPreferencesKey("lastReadNewsId")

    suspend fun updateMyUserInfoSuspend(user: UserBase?) {
        LogUtils.i("updateMyUserInfoSuspend", user)
        if (user != null) {
            application.userDataStore.edit { it.setUserWithStable(user) }
        } else {
            // The key is removed only when present, so a missing user does not cause an edit of
            // the key; assigning null through the JSON set operator removes it.
            application.userDataStore.edit { settings ->
                if (settings.contains(USER_KEY)) {
                    settings[USER_KEY] = null
                }
            }
        }
        // GlobalValues.user is updated only after the store edit completes, so a failed edit
        // leaves it unchanged.
        GlobalValues.user = user
    }

    suspend fun updateMyExternalProfilesSuspend(
        externalProfiles: List<GetMyExternalProfilesQuery.ExternalProfile>?
    ) {
        application.externalProfile.edit {
            it.saveExternalProfiles(externalProfiles ?: emptyList())
        }
        GlobalValues.externalProfiles = externalProfiles ?: emptyList()
    }

    fun updateMyUserInfo() {
        applicationScope.launch {
            // Uses GlobalValues.token for the guest event, not the stored token.
            safeApiCall("updateMyUserInfo in Store", apiCall = {
                var user: UserBase? = ApiService.userApi.me().info
                if (user?.isGuest == true) {
                    val prev = Event.UpdateUserInfo(GlobalValues.token).send()
                    if (prev != null) {
                        user = ApiService.userApi.me().info
                    }
                }
                updateMyUserInfoSuspend(user)
            }, errorHandler = {
                GlobalValues.token = ""
            })
        }
    }

    val lastReadNewsId: Flow<String?> =
        application.notification.data.map { preferences -> preferences[keyLastReadNewsId] }

    /**
     * The local flag is written before the server call, so it stays true even when the mutation
     * fails; failures are logged and not rethrown.
     */
    suspend fun markLastAsRead() {
        application.notification.edit { preferences ->
            preferences[temporarilyDoNotShowLiveNotificationKey] = true
        }
        try {
            GraphqlService.apolloClient
                .mutation(MarkNotificationReadMutation(all = Optional.present(true)))
                .execute().getDataAssertNoErrorOrRuntimeException()
        } catch (e: Exception) {
            TrackerService.captureExceptionAndLog(e, "markLastAsRead error")
        }
    }

    fun updatePayments() {
        applicationScope.launch {
            safeApiCall("updatePayments in Store", apiCall = {
                val apiRes = GraphqlService.getAllPaymentItems()

                application.dynamicConfig.edit {
                    // A null result leaves the previous list in place, while a failed call removes
                    // it in the error handler.
                    if (apiRes != null) {
                        it[ALL_PAYMENTS_KEY] = apiRes
                    }
                }
            }, errorHandler = {
                application.dynamicConfig.edit {
                    it.remove(ALL_PAYMENTS_KEY)
                }
            })
        }
    }

    fun updateMySubscription() {
        applicationScope.launch {
            safeApiCall("updateMySubscription in Store", apiCall = {
                val subscription = GraphqlService.getMySubscription()
                updateMySubscriptionSuspend(subscription)
            }, errorHandler = {
                application.subscription.edit {
                    // A failed fetch removes the stored subscription but leaves
                    // GlobalValues.mySubscription as it was.
                    it.remove(SUBSCRIPTION_KEY)
                }
            })
        }
    }

    val mySubscription: Flow<UserSubscriptionBase?> =
        application.subscription.data.map { preferences -> preferences[SUBSCRIPTION_KEY] }

    suspend fun updateMySubscriptionSuspend(subscription: UserSubscriptionBase?) {
        application.subscription.edit {
            if (subscription != null) {
                it[SUBSCRIPTION_KEY] = subscription
            } else {
                it.remove(SUBSCRIPTION_KEY)
            }
        }
        // update global value after editing datastore
        GlobalValues.mySubscription = subscription
        // The tracker properties combine the subscription with whatever GlobalValues.user holds at
        // this moment.
        TrackerService.updateUserProperties(
            TrackWrapper.getUserTrackValue(GlobalValues.user, subscription)
        )
    }

    /**
     * Emits null until updateNsfwContent has written a value at least once.
     */
    val nsfwContent: Flow<Boolean?> =
        application.appConfig.data.map { preferences -> preferences[NSFW_CONTENT] }

    fun updateNsfwContent(nsfwContent: Boolean) {
        applicationScope.launch {
            application.appConfig.edit {
                it[NSFW_CONTENT] = nsfwContent
            }
        }
        // Assigned before the launched write lands, so GlobalValues shows the new value before the
        // nsfwContent flow emits it.
        GlobalValues.nsfwContent = nsfwContent
    }

    val blurNsfw: Flow<Boolean?> =
        application.appConfig.data.map { preferences -> preferences[BLUR_NSFW] }

    fun updateBlurNsfw(blurNsfw: Boolean) {
        applicationScope.launch {
            application.appConfig.edit {
                it[BLUR_NSFW] = blurNsfw
            }
        }
        GlobalValues.blurNsfw = blurNsfw
    }

    val safeSearch: Flow<Boolean?> =
        application.appConfig.data.map { preferences -> preferences[SAFE_SEARCH] }

    fun updateSafeSearch(safeSearch: Boolean) {
        applicationScope.launch {
            application.appConfig.edit {
                it[SAFE_SEARCH] = safeSearch
            }
        }
        GlobalValues.safeSearch = safeSearch
    }

    val dynamicConfigConstants: Flow<PublicDynamicConfigModel?> =
        application.dynamicConfig.data.map { preferences -> preferences[DYNAMIC_CONFIG_CONSTANT] }

    /**
     * Passing null removes the stored constants through the JSON set operator.
     */
    fun updateDynamicConfigConstant(constants: PublicDynamicConfigModel?) {
        applicationScope.launch {
            application.dynamicConfig.edit {
                it[DYNAMIC_CONFIG_CONSTANT] = constants
            }
        }
        GlobalValues.dynamicConfigConstant = constants
    }

    val intercomUserHash: Flow<String?> =
        application.intercomUserHash.data.map { preferences -> preferences[INTERCOM_USER_HASH_KEY] }

    fun updateIntercomUserHash(intercomUserHash: String?) {
        applicationScope.launch {
            application.intercomUserHash.edit {
                if (intercomUserHash != null) {
                    it[INTERCOM_USER_HASH_KEY] = intercomUserHash
                } else {
                    it.remove(INTERCOM_USER_HASH_KEY)
                }
            }
        }
        // Like the other setters, the in-memory value changes immediately while the store write is
        // still pending.
        GlobalValues.intercomUserHash = intercomUserHash
    }

    fun updateLastReadNewsId(lastReadNewsId: String?) {
        applicationScope.launch {
            application.notification.edit { preferences ->
                if (lastReadNewsId != null) {
                    preferences[keyLastReadNewsId] = lastReadNewsId
                } else {
                    preferences.remove(keyLastReadNewsId)
                }
                // The indicator is true whenever the id differs from the latest news id: "a"
                // against latest "b" gives true, and with no constants loaded any non-null id
                // gives true, while null against null gives false.
                preferences[showNewNewsIndicatorKey] =
                    lastReadNewsId != GlobalValues.dynamicConfigConstant?.newsLatestId
            }
        }
    }

}

/**
 * Each delegate gives one DataStore per file name for the whole process; Store reaches them
 * through its application.
 */
val Context.token:DataStore<Preferences> by preferencesDataStore("token")
val Context.user:DataStore<Preferences> by preferencesDataStore("user")
val Context.externalProfile:DataStore<Preferences> by preferencesDataStore("externalProfile")
val Context.subscription:DataStore<Preferences> by preferencesDataStore("subscription")
val Context.notification:DataStore<Preferences> by preferencesDataStore("notifications")
val Context.dynamicConfig:DataStore<Preferences> by preferencesDataStore("dynamicConfig")
val Context.appConfig:DataStore<Preferences> by preferencesDataStore("appConfig")
val Context.intercomUserHash:DataStore<Preferences> by preferencesDataStore("intercomUserHash")

/**
 * A preferences key for an object: the value is kept as its Gson JSON text under the string key
 * [name], read back as [type]. Read and write it with `preferences[key]` and `preferences[key] = v`
 * like any other key; writing null removes it.
 */
class JsonPreferencesKey<T>(val name: String, val type: Type) {
    // The object's JSON text is stored under this plain string key.
    val key: Preferences.Key<String> = stringPreferencesKey(name)
}

/**
 * When the key is absent, Gson.fromJson gets a null string and returns null; a new Gson is created
 * on every read.
 */
operator fun <T> Preferences.get(key: JsonPreferencesKey<T>): T? =
    Gson().fromJson<T>(this[key.key], key.type)

operator fun <T> MutablePreferences.set(key: JsonPreferencesKey<T>, value: T?) {
    // Null removes the key instead of storing JSON "null", so contains reports false afterwards.
    if (value == null) remove(key.key) else this[key.key] = Gson().toJson(value)
}

operator fun Preferences.contains(key: JsonPreferencesKey<*>): Boolean = contains(key.key)

fun MutablePreferences.remove(key: JsonPreferencesKey<*>) {
    remove(key.key)
}

// The keys Store reads and writes; the names are those the stored files already use.
val TOKEN_KEY = stringPreferencesKey("token")
val USER_KEY = JsonPreferencesKey<UserBase>("user", UserBase::class.java)
val ALL_PAYMENTS_KEY =
    JsonPreferencesKey<List<GetAllPaymentItemsQuery.PaymentItem?>>("allPayments", AllPaymentsTypeToken().type)
val SUBSCRIPTION_KEY = JsonPreferencesKey<UserSubscriptionBase>("subscription", UserSubscriptionBase::class.java)
val NSFW_CONTENT = booleanPreferencesKey("nsfwContent")
val BLUR_NSFW = booleanPreferencesKey("blurNsfw")
val SAFE_SEARCH = booleanPreferencesKey("safeSearch")
val DYNAMIC_CONFIG_CONSTANT =
    JsonPreferencesKey<PublicDynamicConfigModel>("constants", PublicDynamicConfigModel::class.java)
val INTERCOM_USER_HASH_KEY = stringPreferencesKey("intercomUserHash")
val temporarilyDoNotShowLiveNotificationKey = booleanPreferencesKey("temporarilyDoNotShowLiveNotification")
val showNewNewsIndicatorKey = booleanPreferencesKey("showNewNewsIndicator")

/** Writes the token and reports whether it reads back unchanged. */
fun MutablePreferences.setTokenWithStable(token: String): Boolean {
    // Reads back from the same in-memory MutablePreferences before the edit is persisted, so the
    // result reflects the map, not the file.
    this[TOKEN_KEY] = token
    return this[TOKEN_KEY] == token
}

/** Writes the user and reports whether it reads back as the same user. */
fun MutablePreferences.setUserWithStable(user: UserBase): Boolean {
    this[USER_KEY] = user
    // The user makes a Gson round trip here, so the result depends on how UserBase defines
    // equality; updateMyUserInfoSuspend ignores it.
    return this[USER_KEY] == user
}

/**
 * Null counts as all ASCII; "abc" gives true, while "é", with code 233, gives false.
 */
fun String?.hasAllAsciiChars(): Boolean = this == null || all { it.code < 128 }
