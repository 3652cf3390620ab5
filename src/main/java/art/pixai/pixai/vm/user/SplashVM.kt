/*
 * Keeps the locally stored session and user data in step with the GraphQL backend. A response
 * callback registered in init watches the shared GraphqlService's responses and, for the
 * refreshToken operation, copies the token and Intercom user hash headers into Store and the
 * Intercom client. It is removed again in onCleared. refreshTokenSuspend sends that mutation,
 * while updateUserInfo and updateExternals fetch profile data in viewModelScope and report the
 * outcome through a callback. A 401 from any of these clears the matching stored data, and every
 * caught failure goes to TrackerService.
 */
package art.pixai.pixai.vm.user

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import art.pixai.pixai.const_.GlobalValues
import art.pixai.pixai.const_.LoginKits
import art.pixai.pixai.kits.IntercomHelper
import art.pixai.pixai.kits.Store
import art.pixai.pixai.price.PriceAgent
import art.pixai.pixai.ui.helper.optMap
import art.pixai.pixai.ui.helper.optString
import com.blankj.utilcode.util.LogUtils
import io.intercom.android.sdk.Intercom
import io.zalvovio.graphql.model.GetMyExternalProfilesQuery
import io.zalvovio.graphql.model.GetPublicDynamicConfigQuery
import io.zalvovio.graphql.model.GetUserInfoQuery
import io.zalvovio.graphql.model.RefreshTokenMutation
import io.zalvovio.lib_graphql.ApolloHttpRuntimeException
import io.zalvovio.lib_graphql.GraphqlService
import io.zalvovio.lib_graphql.getApolloOperationName
import io.zalvovio.lib_graphql.getDataAssertNoErrorOrRuntimeException
import io.zalvovio.lib_tracker.TrackerService
import kotlinx.coroutines.launch
import okhttp3.Request
import okhttp3.Response

class SplashVM : ViewModel() {

    /**
     * This runs for responses from the shared GraphqlService, so it filters by operation name. The
     * new token is read from the response headers, not from the mutation's result body.
     */
    private val responseCallback: (Request, Response) -> Unit = { request, resp ->
        val operation = request.getApolloOperationName()
        LogUtils.i("responseCallback", "operation: $operation")
        if (operation == "refreshToken") {
            if (resp.isSuccessful) {
                val token = resp.headers["token"]
                val userHash = resp.headers["intercom-user-hash"]
                // Credentials are not written to the log, only whether they are present
                LogUtils.i("update token in SplashVM", "token: ${if (token != null) "<redacted>" else null}")
                LogUtils.i("update userHash in SplashVM", "userHash: ${if (userHash != null) "<redacted>" else null}")
                // A missing token header leaves the stored token unchanged, but the user hash is
                // passed to Store even when it is null.
                token?.let { Store.instance.setToken(it) }
                Store.instance.updateIntercomUserHash(userHash)
                userHash?.let {
                    Intercom.client().setUserHash(it)
                }
            }
        }
    }

    /**
     * Returns null on success or when not logged in, and the caught exception otherwise, so
     * callers see the error without a throw. The new token reaches Store only through
     * responseCallback.
     */
    suspend fun refreshTokenSuspend(): Throwable? {
        if (!LoginKits.isLogin()) return null
        return try {
            GraphqlService.apolloClient.mutation(RefreshTokenMutation())
                .execute()
                .getDataAssertNoErrorOrRuntimeException()
                .refreshToken
            null
        } catch (e: Exception) {
            // A 401 means the server rejected the session, so the stored token is cleared. Other
            // failures, such as network errors, keep it.
            if (e is ApolloHttpRuntimeException && e.statusCode == 401) {
                Store.instance.setTokenSuspend(null)
            }
            TrackerService.captureExceptionAndLog(e, "[SplashVM] refreshToken()")
            e
        }
    }

    fun updateUserInfo(callback: (Throwable?) -> Unit = {}) {
        viewModelScope.launch {
            // When not logged in, the callback reports no error before Intercom is marked as
            // logged out.
            if (!LoginKits.isLogin()) {
                callback.invoke(null)
                GlobalValues.intercomLogin = false
                return@launch
            }
            try {
                GraphqlService.apolloClient.query(GetUserInfoQuery())
                    .execute()
                    .getDataAssertNoErrorOrRuntimeException()
                    .me?.userBase
                    .let {
                        LogUtils.i("update user info in SplashVM", "user: $it")
                        Store.instance.updateMyUserInfoSuspend(it)
                        Store.instance.updateMySubscription()
                        IntercomHelper.login(it?.id)
                    }
                callback.invoke(null)
            } catch (e: Exception) {
                // Only a 401 wipes the cached user and subscription, but the callback receives the
                // exception for every failure.
                if (e is ApolloHttpRuntimeException && e.statusCode == 401) {
                    LogUtils.i("update user info in SplashVM", "user: null")
                    Store.instance.updateMyUserInfoSuspend(null)
                    Store.instance.updateMySubscriptionSuspend(null)
                }
                TrackerService.captureExceptionAndLog(e, "[SplashVM] updateUserInfo()")
                callback.invoke(e)
            }
        }
    }

    fun updateExternals(callback: (Throwable?) -> Unit = {}) {
        viewModelScope.launch {
            if (!LoginKits.isLogin()) {
                callback.invoke(null)
                return@launch
            }
            try {
                GraphqlService.apolloClient.query(GetMyExternalProfilesQuery())
                    .execute()
                    .getDataAssertNoErrorOrRuntimeException()
                    .me
                    ?.externalProfiles
                    ?.let {
                        LogUtils.i("update externals in SplashVM", "externals: $it")
                        Store.instance.updateMyExternalProfilesSuspend(it)
                    }
                callback.invoke(null)
            } catch (e: Exception) {
                if (e is ApolloHttpRuntimeException && e.statusCode == 401) {
                    LogUtils.i("update externals in SplashVM", "externals: null")
                    // On a 401 the profiles are stored as an empty list rather than null.
                    Store.instance.updateMyExternalProfilesSuspend(emptyList())
                }
                TrackerService.captureExceptionAndLog(e, "[SplashVM] updateExternals()")
                callback.invoke(e)
            }
        }
    }

    /**
     * Unlike the other loaders, this one has no login check and no callback, so failures are only
     * logged and tracked.
     */
    fun updateJsScriptAndConfig() {
        viewModelScope.launch {
            try {
                val draft = GraphqlService.apolloClient.query(GetPublicDynamicConfigQuery("jslib.pricing"))
                    .execute()
                    .getDataAssertNoErrorOrRuntimeException()
                    .publicDynamicConfig
                draft?.let {
                    val code = it.optString("code")
                    val config = it.optMap<Any?>("config")
                    // Both parts are required. A blank code or an empty config leaves the previous
                    // script and config in GlobalValues, and PriceAgent is told to reload only
                    // after both are replaced. If PriceAgent.instance is null, only the globals
                    // change.
                    if (!code.isBlank() && config.isNotEmpty()) {
                        GlobalValues.priceCalcJsScript = code
                        GlobalValues.priceCalcConfig = config
                        PriceAgent.instance?.updateJsScript()
                    }
                }
            } catch (e: Exception) {
                TrackerService.captureExceptionAndLog(e, "[SplashVM] updateJsScriptAndConfig()")
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Unregistering stops the shared service from calling into this ViewModel after it is
        // cleared.
        GraphqlService.removeResponseCallback(responseCallback)
    }

    init {
        GraphqlService.addResponseCallback(responseCallback)
    }
}
