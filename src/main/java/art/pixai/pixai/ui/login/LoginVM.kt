/*
 * LoginVM runs the sign-in, registration, Google token sign-in, guest-upgrade and password-reset
 * flows for a login screen. Each public method launches a coroutine, sends one GraphQL request
 * through safeApiCall and reports the result through a callback supplied by the caller. Before
 * that, some methods check their input and raise the shared loading flag, which they lower after
 * safeApiCall. On success, several flows store the user id in GlobalValues.userId and notify
 * TrackerService, and the guest and OAuth paths also push profile data into Store.
 */
package art.pixai.pixai.ui.login

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import art.pixai.pixai.const_.GlobalValues
import art.pixai.pixai.kits.IntercomHelper
import art.pixai.pixai.kits.Store
import art.pixai.pixai.ui.ComposeApplication
import art.pixai.pixai.ui.helper.safeApiCall
import art.pixai.pixai.ui.helper.standardExceptionHandler
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Optional
import io.zalvovio.graphql.model.ForgetPasswordMutation
import io.zalvovio.graphql.model.GetMyExternalProfilesQuery
import io.zalvovio.graphql.model.GetUserInfoQuery
import io.zalvovio.graphql.model.LoginMutation
import io.zalvovio.graphql.model.RegisterMutation
import io.zalvovio.graphql.model.TokenSignInMutation
import io.zalvovio.graphql.model.UpdateUserSensitiveInfosMutation
import io.zalvovio.graphql.model.fragment.UserBase
import io.zalvovio.graphql.model.type.ForgetPasswordInput
import io.zalvovio.graphql.model.type.RegisterOrLoginInput
import io.zalvovio.graphql.model.type.UpdateUserSensitiveInfosInput
import io.zalvovio.lib_graphql.GraphqlService
import io.zalvovio.lib_graphql.dataAssertNoErrorOrRuntimeException
import io.zalvovio.lib_tracker.TrackerService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class LoginVM : ViewModel() {
    /**
     * Single busy flag shared by loginOrRegister, googleAuth, updateGuest and forgetPassword; it
     * is exposed only as a read-only Flow through loading, so only this class can change it.
     */
    private val _loading = MutableStateFlow(false)
    val loading: Flow<Boolean>
        get() = _loading

    /**
     * The login flag picks LoginMutation when true and RegisterMutation when false; the callback
     * receives that same flag plus the failure, or null on success.
     */
    fun loginOrRegister(
        login: Boolean,
        email: String?,
        password: String?,
        loginOrRegisterCallback: (Boolean, Exception?) -> Unit = { _, _ -> },
    ) {
        viewModelScope.launch {
            // The empty checks run only when login is true, so registration goes ahead with null
            // values, which presentIfNotNull turns into absent fields; for example,
            // loginOrRegister(false, null, null) sends RegisterMutation with neither email nor
            // password.
            if (login && email.isNullOrEmpty()) {
                loginOrRegisterCallback(true, RuntimeException("Email must not be empty"))
                return@launch
            }
            if (login && password.isNullOrEmpty()) {
                loginOrRegisterCallback(true, RuntimeException("Password must not be empty"))
                return@launch
            }
            // Loading is raised only after validation passes, so the early returns above never
            // leave the flag stuck at true.
            _loading.emit(true)

            val input = RegisterOrLoginInput(
                email = Optional.presentIfNotNull(email),
                password = Optional.presentIfNotNull(password),
            )

            // normalHandler takes the generic Mutation.Data and matches on its type to find the
            // user; for any other type the user is null, the tracker calls still run with null
            // values and GlobalValues.userId keeps its old value.
            safeApiCall(
                normalHandler = { data: Mutation.Data ->
                    val user: UserBase? = when (data) {
                        is RegisterMutation.Data -> data.register?.userBase
                        is LoginMutation.Data -> data.login?.userBase
                        else -> null
                    }
                    TrackerService.userLoggedIn(user?.id)
                    TrackerService.updateUserProperties(listOf("isGuest" to user?.isGuest))
                    user?.id?.also {
                        // Only a non-null id overwrites the stored user id.
                        GlobalValues.userId = it
                    }
                    loginOrRegisterCallback(login, null)
                },
                errorHandler = { ex ->
                    TrackerService.captureExceptionAndLog(ex, "[LoginVM] loginOrRegister()")
                    loginOrRegisterCallback(login, ex)
                },
            ) {
                // The value of this block, the response data, is what normalHandler receives.
                val response = if (login) {
                    GraphqlService.loginClient.mutation(LoginMutation(input)).execute()
                } else {
                    GraphqlService.loginClient.mutation(RegisterMutation(input)).execute()
                }
                response.dataAssertNoErrorOrRuntimeException
            }
            _loading.emit(false)
        }

    }

    /**
     * Runs in the application-wide scope rather than viewModelScope, so the work is not tied to
     * this ViewModel; if application or applicationScope is null, nothing is launched and the
     * callback is never called.
     */
    fun oauthTrackUserInfo(callback: (Throwable?) -> Unit = {}) {
        ComposeApplication.application?.applicationScope?.launch {
            try {
                val userQuery = GraphqlService.apolloClient.query(GetUserInfoQuery()).execute().dataAssertNoErrorOrRuntimeException
                val myProfile = userQuery.me?.userBase
                val userId = myProfile?.id
                // Both queries run before the userId check, so an empty id still costs the
                // external-profiles request; any exception from either query goes to the catch
                // block below.
                val query = GraphqlService.apolloClient.query(GetMyExternalProfilesQuery()).execute()
                val externalProfiles = query.dataAssertNoErrorOrRuntimeException.me?.externalProfiles
                // isNullOrEmpty also lets the compiler treat userId and myProfile as non-null in
                // the else branch.
                if (userId.isNullOrEmpty()) {
                    val error = RuntimeException("Empty userId in [LoginVM] oauthTrackUserInfo()")
                    TrackerService.captureExceptionAndLog(error, "[LoginVM] oauthTrackUserInfo()")
                    callback(error)
                } else {
                    // The global id is set before the Store updates.
                    GlobalValues.userId = userId
                    Store.instance.updateMyUserInfoSuspend(myProfile)
                    Store.instance.updateMyExternalProfilesSuspend(externalProfiles)
                    Store.instance.updateMySubscription()
                    TrackerService.userLoggedIn(userId)
                    TrackerService.updateUserProperties(listOf("isGuest" to myProfile.isGuest))
                    callback(null)
                }
            } catch (e: Exception) {
                // Any exception thrown here is logged and passed to the callback.
                TrackerService.captureExceptionAndLog(e, "[LoginVM] oauthTrackUserInfo()")
                callback(e)
            }
        }
    }

    /**
     * The block returns the UserBase from tokenSignIn, possibly null, and normalHandler receives
     * it as it; a null user still reaches callback(null).
     */
    fun googleAuth(googleId: String, callback: (Exception?) -> Unit) {
        viewModelScope.launch {
            _loading.emit(true)

            // Unlike the other flows, errors here go to standardExceptionHandler instead of
            // TrackerService.captureExceptionAndLog.
            safeApiCall(
                normalHandler = {
                    TrackerService.userLoggedIn(it?.id)
                    TrackerService.updateUserProperties(listOf("isGuest" to it?.isGuest))
                    it?.id?.also { userId ->
                        GlobalValues.userId = userId
                    }
                    callback(null)
                },
                errorHandler = {
                    standardExceptionHandler(it, "[LoginVM] googleAuth()")
                    callback(it)
                }
            ) {
                val response =
                    GraphqlService.loginClient.mutation(TokenSignInMutation(Optional.present(googleId))).execute()
                val data = response.dataAssertNoErrorOrRuntimeException
                data.tokenSignIn?.userBase
            }

            _loading.emit(false)
        }
    }

    /**
     * Clears local session state, tracker identity and Intercom, then sets the guestModeExit flag;
     * it neither touches loading nor reports completion.
     */
    fun exitGuestMode() {
        viewModelScope.launch {
            Store.instance.logout()
            TrackerService.userLoggedOut()
            IntercomHelper.logout()
            GlobalValues.guestModeExit = true
        }
    }

    fun updateGuest(
        email: String?,
        password: String?,
        callback: (Exception?) -> Unit = {},
    ) {
        viewModelScope.launch {
            // Both fields are required here, unlike registration through loginOrRegister.
            if (email.isNullOrEmpty()) {
                callback(RuntimeException("Email must not be empty"))
                return@launch
            }
            if (password.isNullOrEmpty()) {
                callback(RuntimeException("Password must not be empty"))
                return@launch
            }

            _loading.emit(true)

            // The first argument is a log tag for safeApiCall.
            safeApiCall(
                "[LoginVM] updateGuest()",
                normalHandler = { user: UserBase? ->
                    GlobalValues.guestModeExit = true

                    val userId = user?.id
                    if (userId.isNullOrEmpty()) {
                        // guestModeExit is already true at this point, so a reply without a user
                        // id still leaves guest mode and reports success with no error.
                        callback(null)
                    } else {
                        GlobalValues.userId = userId
                        Store.instance.updateMyUserInfoSuspend(user)
                        // Passes null for external profiles instead of querying them the way
                        // oauthTrackUserInfo does.
                        Store.instance.updateMyExternalProfilesSuspend(null)
                        // Store calls run in the same order as in oauthTrackUserInfo: user info,
                        // then external profiles, then subscription.
                        Store.instance.updateMySubscription()
                        TrackerService.userLoggedIn(userId)
                        TrackerService.updateUserProperties(listOf("isGuest" to user.isGuest))
                        callback(null)
                    }
                },
                errorHandler = {
                    TrackerService.captureExceptionAndLog(it, "[LoginVM] updateGuest()")
                    callback(it)
                }
            ) {
                val response = GraphqlService.apolloClient.mutation(
                    UpdateUserSensitiveInfosMutation(
                        UpdateUserSensitiveInfosInput(
                            publicEmail = Optional.presentIfNotNull(email),
                            publicPassword = Optional.presentIfNotNull(password),
                        )
                    ),
                ).execute()
                // The updated UserBase, possibly null, becomes the user argument of normalHandler.
                response.dataAssertNoErrorOrRuntimeException.updateUserSensitiveInfos?.userBase
            }

            _loading.emit(false)
        }
    }

    /**
     * Only success or failure matters here: normalHandler ignores the forgetPassword value and
     * calls back with null.
     */
    fun forgetPassword(email: String, callback: (Throwable?) -> Unit) {
        viewModelScope.launch {
            _loading.emit(true)

            safeApiCall(
                "[LoginVM] forgetPassword()",
                normalHandler = {
                    callback(null)
                },
                errorHandler = {
                    TrackerService.captureExceptionAndLog(it, "[LoginVM] forgetPassword()")
                    callback(it)
                }
            ) {
                val response = GraphqlService.apolloClient.mutation(
                    ForgetPasswordMutation(
                        input = ForgetPasswordInput(
                            publicEmail = email,
                        )
                    )
                ).execute()
                // The forgetPassword field is returned as the block's result, but normalHandler
                // does not read it.
                response.dataAssertNoErrorOrRuntimeException.forgetPassword
            }

            _loading.emit(false)
        }
    }
}
