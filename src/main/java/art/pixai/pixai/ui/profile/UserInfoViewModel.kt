/*
 * Holds the profile state for one user, who is either the signed-in user or another user found by
 * id or username, and exposes it through flows that the screen observes. setUserId and setUsername
 * each launch a lookup job that replaces any earlier one. The job clears the failure flow, raises
 * the loading flag, publishes the user and any error, then lowers the flag. The isMe and userId
 * values set by setUserId gate most account actions and name the target of report and block, so
 * setUserId must run before those actions. The credit amount is driven by a trigger kept in the
 * SavedStateHandle, and the one-shot actions report back through a callback with null on success
 * or with the caught exception.
 */
package art.pixai.pixai.ui.profile

import android.content.Context
import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import art.pixai.pixai.BuildConfig
import art.pixai.pixai.const_.GlobalValues
import art.pixai.pixai.const_.LoginKits
import art.pixai.pixai.kits.EmitTrigger
import art.pixai.pixai.kits.Store
import art.pixai.pixai.ui.helper.safeApiCallSuspend
import art.pixai.pixai.ui.login.OAuthType
import com.apollographql.apollo3.api.Optional
import io.zalvovio.graphql.model.GenCodeMutation
import io.zalvovio.graphql.model.GetMyExternalProfilesQuery
import io.zalvovio.graphql.model.GetUserInfoByIdQuery
import io.zalvovio.graphql.model.GetUserInfoByUsernameQuery
import io.zalvovio.graphql.model.GetUserInfoQuery
import io.zalvovio.graphql.model.ReportMutation
import io.zalvovio.graphql.model.SetBlockStateMutation
import io.zalvovio.graphql.model.fragment.RoleBase
import io.zalvovio.graphql.model.fragment.UserBase
import io.zalvovio.graphql.model.type.GenCodeInput
import io.zalvovio.graphql.model.type.RefType
import io.zalvovio.graphql.model.type.ReportReason
import io.zalvovio.graphql.model.type.VerificationApproach
import io.zalvovio.graphql.model.type.VerificationIntent
import io.zalvovio.lib_graphql.GraphqlService
import io.zalvovio.lib_graphql.getDataAssertNoErrorOrRuntimeException
import io.zalvovio.lib_tracker.TrackerService
import java.util.concurrent.CancellationException
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn

class UserInfoViewModel(
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {

    companion object {
        /**
         * Placeholder published when a lookup by id or username succeeds but the response carries
         * no user, so observers can tell "not found" (EMPTY_USER) apart from "not loaded or
         * failed" (null).
         */
        val EMPTY_USER = UserBase(
            "EMPTY_USER",
            null,
            null,
            "",
            "",
            null,
            null,
            null,
            null,
            false,
            false,
            false,
            null,
            null,
            null,
            null,
            null,
            false,
        )

        private const val CONTEST_ID_EVENT_XMAS_2023 = "1690855409990229673"
        private const val TEST_CONTEST_ID_EVENT_XMAS_2023 = "1690879624752534557"

        // Pre-release builds (version names containing '-') use the test contest.
        val xmas2023ContestId =
            if (BuildConfig.VERSION_NAME.contains("-")) TEST_CONTEST_ID_EVENT_XMAS_2023
            else CONTEST_ID_EVENT_XMAS_2023

        /**
         * Key for the amount trigger in savedStateHandle, shared by init, amountCount and
         * refreshAmount.
         */
        private const val ARGS_AMOUNT_TRIGGER = "ARGS_AMOUNT_TRIGGER"
    }

    init {
        // Runs on each construction and overwrites any trigger restored into the handle, so
        // amountCount always starts from a trigger stored here.
        savedStateHandle[ARGS_AMOUNT_TRIGGER] = EmitTrigger()
    }

    /**
     * Written only by setUserId. When isMe is false, the guarded account actions below return
     * without launching anything, and their callbacks are never invoked.
     */
    var isMe: Boolean = false
    var userId: String = ""

    /**
     * Default no-op lambdas, so results that arrive before a screen assigns these callbacks are
     * dropped.
     */
    var updateCallback: (Throwable?) -> Unit = {}
    var resetPasswordCallback: (Throwable?) -> Unit = {}

    /**
     * Internal so other code in the module can write it. A null value means not yet loaded or the
     * lookup failed.
     */
    internal val _user: MutableStateFlow<UserBase?> = MutableStateFlow(null)
    val user: Flow<UserBase?> = _user
    /**
     * Starts from the globally cached profiles, so a list may show before getMyExternalProfiles
     * runs. The flow goes to null after a failed fetch.
     */
    private val _externalProfiles: MutableStateFlow<List<GetMyExternalProfilesQuery.ExternalProfile>?> =
        MutableStateFlow(GlobalValues.externalProfiles)
    val externalProfiles: Flow<List<GetMyExternalProfilesQuery.ExternalProfile>?> =
        _externalProfiles

    /**
     * Last error from a user lookup. It is cleared when each lookup starts and again when one
     * succeeds.
     */
    private val _mainFailed: MutableStateFlow<Exception?> = MutableStateFlow(null)
    val mainFailed: Flow<Exception?> = _mainFailed

    private val _loading: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val loading: Flow<Boolean> = _loading

    // Re-evaluated every time refreshAmount() stores a new trigger.
    @OptIn(ExperimentalCoroutinesApi::class)
    val amountCount: Flow<Int?> = savedStateHandle.getStateFlow(
        ARGS_AMOUNT_TRIGGER,
        EmitTrigger()
    )
        .filter { isMe }
        .flatMapLatest {
            // The filter reads isMe at the moment each trigger reaches it, including the current
            // value replayed when collection starts. flatMapLatest cancels a quota query still in
            // flight when a newer trigger arrives, so only the newest request emits.
            amountCountFlow()
        }

    /**
     * Each call builds a new StateFlow that starts at null and runs the query once, on first
     * collection, in viewModelScope. The flow stays null when the user is not isMe or is not
     * logged in.
     */
    fun getUserRoles(contestId: String? = null): StateFlow<List<RoleBase>?> {
        return flow {
            if (!isMe || !LoginKits.isLogin()) return@flow
            val resource = mutableListOf<String>()
            // With contestId "42" the resource list becomes ["contest:42:participation"]. Without
            // a contestId, null is passed instead of an empty list.
            if (contestId != null) resource += "contest:$contestId:participation"
            val (_, roles) = safeApiCallSuspend {
                art.pixai.pixai.ui.profile.getUserRoles(
                    this@UserInfoViewModel, if (resource.isEmpty()) null else resource
                )
            }
            emit(roles)
        }.stateIn(viewModelScope, SharingStarted.Lazily, null)
    }

    private var userJob: Job? = null
    fun setUserId(userId: String, isMe: Boolean) {
        this.isMe = isMe
        this.userId = userId
        // The previous lookup is cancelled unconditionally, so setUserId and setUsername never
        // publish results from two lookups at once.
        userJob?.cancel(CancellationException())
        userJob = viewModelScope.launch {
            _mainFailed.emit(null)
            _loading.emit(true)
            try {
                if (!isMe) {
                    try {
                        val queryResult = GraphqlService.apolloClient.query(
                            GetUserInfoByIdQuery(userId)
                        ).execute()
                        // A response with no user becomes EMPTY_USER. An exception clears the user
                        // to null.
                        val user = queryResult.data?.user?.userBase ?: EMPTY_USER
                        _user.emit(user)
                        _mainFailed.emit(null)
                    } catch (e: Exception) {
                        TrackerService.captureExceptionAndLog(
                            e,
                            "Error occurred in [ProfileViewModel] GetUserInfoByIdQuery($userId)"
                        )
                        _user.emit(null)
                        // java.util.concurrent.CancellationException is the type coroutine
                        // cancellation throws on the JVM. A lookup cancelled because another one
                        // replaced it is therefore not reported as a failure.
                        if (e !is CancellationException) _mainFailed.emit(e)
                    }
                } else {
                    try {
                        // The cached global user is shown first so the screen has data while the
                        // query runs. This branch does not reset the user on failure, so the
                        // cached value stays, while a response without "me" publishes null.
                        _user.emit(GlobalValues.user)
                        val queryResult = GraphqlService.apolloClient.query(
                            GetUserInfoQuery()
                        ).execute()
                        val user = queryResult.data?.me?.userBase
                        _user.emit(user)
                        _mainFailed.emit(null)
                    } catch (e: Exception) {
                        TrackerService.captureExceptionAndLog(
                            e,
                            "Error occurred in [ProfileViewModel] GetUserInfoQuery"
                        )
                        if (e !is CancellationException) {
                            _mainFailed.emit(e)
                        }
                    }
                }
            } finally {
                // Runs on success, failure and cancellation alike, so the loading flag is always
                // lowered by the job that raised it.
                _loading.emit(false)
            }
        }
    }

    fun setUsername(username: String) {
        // This path leaves isMe and userId unchanged, so report, block and the isMe-guarded
        // actions keep using the values from the last setUserId.
        userJob?.takeUnless { it.isCompleted }?.cancel(CancellationException())
        userJob = viewModelScope.launch {
            _mainFailed.emit(null)
            _loading.emit(true)
            try {
                try {
                    val queryResult = GraphqlService.apolloClient.query(
                        GetUserInfoByUsernameQuery(
                            username = username
                        )
                    ).execute()
                    val user = queryResult.data?.user?.userBase ?: EMPTY_USER
                    _user.emit(user)
                    _mainFailed.emit(null)
                } catch (e: Exception) {
                    TrackerService.captureExceptionAndLog(
                        e,
                        "Error occurred in [ProfileViewModel] GetUserInfoByUsernameQuery($username)"
                    )
                    _user.emit(null)
                    if (e !is CancellationException) {
                        _mainFailed.emit(e)
                    }
                }
            } finally {
                _loading.emit(false)
            }
        }
    }

    /**
     * Reports the user held in userId. getDataAssertNoErrorOrRuntimeException throws when the
     * response has errors, and that exception reaches reportCallback. The report field is read
     * only to force this check.
     */
    fun report(
        reportReason: ReportReason,
        reportCallback: (Throwable?) -> Unit = {}
    ) {
        viewModelScope.launch {
            try {
                val response = GraphqlService.apolloClient.mutation(
                    ReportMutation(
                        refId = userId,
                        refType = RefType.USER,
                        reason = reportReason,
                    )
                ).execute()
                response.getDataAssertNoErrorOrRuntimeException().report
                reportCallback(null)
            } catch (e: Exception) {
                TrackerService.captureExceptionAndLog(e, "report user = $userId")
                reportCallback(e)
            }
        }
    }

    /**
     * Passes the wanted block state as target, so the same call both blocks (true) and unblocks
     * (false) the user in userId.
     */
    fun block(
        block: Boolean,
        blockCallback: (Throwable?) -> Unit = {}
    ) {
        viewModelScope.launch {
            try {
                val response = GraphqlService.apolloClient
                    .mutation(
                        SetBlockStateMutation(
                            userId = userId,
                            target = block
                        )
                    ).execute()
                response.getDataAssertNoErrorOrRuntimeException().setBlockState
                blockCallback(null)
            } catch (e: Exception) {
                TrackerService.captureExceptionAndLog(e, "block user = $userId")
                blockCallback(e)
            }
        }
    }

    /**
     * Delegates to updateUserInfo and supplies no callback here.
     */
    fun update(
        username: String?,
        displayName: String?,
    ) {
        viewModelScope.launch {
            updateUserInfo(username, displayName)
        }
    }

    fun updateAvatar(
        context: Context,
        avatarUri: Uri,
        graphqlInvokeCallback: (Throwable?) -> Unit
    ) {
        viewModelScope.launch {
            // Delegates to updateAvatarJob, which receives the caller's callback unchanged.
            updateAvatarJob(context, avatarUri, graphqlInvokeCallback)
        }
    }

    fun updateMembershipCover(
        context: Context,
        coverUri: Uri,
        graphqlInvokeCallback: (Throwable?) -> Unit
    ) {
        viewModelScope.launch {
            // Unlike updateAvatar, this call also hands the ViewModel itself to the helper.
            updateMembershipCoverJob(context, coverUri, graphqlInvokeCallback, this@UserInfoViewModel)
        }
    }


    /**
     * Like every isMe-guarded action below, this does nothing when isMe is false, so the callback
     * is never called.
     */
    fun verifyEmail(callback: (Throwable?) -> Unit) {
        if (isMe) {
            viewModelScope.launch {
                verifyEmailRequest(callback)
            }
        }
    }

    fun sendEmail(intent: VerificationIntent, callback: (Throwable?) -> Unit) {
        if (isMe) {
            viewModelScope.launch {
                sendEmailCoroutine(intent, callback)
            }
        }
    }

    fun getMyExternalProfiles() {
        if (isMe) {
            viewModelScope.launch {
                try {
                    val response = GraphqlService.apolloClient.query(GetMyExternalProfilesQuery())
                        .execute()
                    val externalProfiles =
                        response.getDataAssertNoErrorOrRuntimeException().me?.externalProfiles
                    // The flow keeps a null "me" result as null, but the Store receives an empty
                    // list in that case.
                    _externalProfiles.emit(externalProfiles)
                    Store.instance.updateMyExternalProfilesSuspend(externalProfiles ?: emptyList())
                } catch (e: Exception) {
                    TrackerService.captureExceptionAndLog(e, "[UserInfoViewModel] GetMyExternalProfilesQuery()")
                    // On failure only the flow is reset. The Store keeps whatever it held before.
                    _externalProfiles.emit(null)
                }
            }
        }
    }

    /**
     * Requests a reset code by email. The result goes through the resetPasswordCallback property
     * instead of a parameter, so that property must be set before this call.
     */
    fun resetPassword() {
        if (isMe) {
            viewModelScope.launch {
                try {
                    val response = GraphqlService.apolloClient.mutation(
                        GenCodeMutation(
                            GenCodeInput(
                                Optional.present(VerificationApproach.Email),
                                VerificationIntent.ResetPassword,
                            )
                        )
                    ).execute()
                    // The genCode field is read only so that response errors throw and reach the
                    // catch block.
                    response.getDataAssertNoErrorOrRuntimeException().genCode
                    resetPasswordCallback(null)
                } catch (e: Exception) {
                    TrackerService.captureExceptionAndLog(e, "[UserInfoViewModel] resetPassword()")
                    resetPasswordCallback(e)
                }
            }
        }
    }

    fun unlinkExternal(type: OAuthType, callback: (Throwable?) -> Unit) {
        if (isMe) {
            viewModelScope.launch {
                // Delegates to unlinkExternalCoroutine with the chosen OAuthType and the caller's
                // callback.
                unlinkExternalCoroutine(type, callback)
            }
        }
    }

    fun deleteAccount(
        verifyCode: String? = null,
        callback: (Throwable?) -> Unit = {}
    ) {
        if (isMe) {
            viewModelScope.launch {
                // verifyCode defaults to null and is passed through to deleteAccountCoroutine as
                // given.
                deleteAccountCoroutine(verifyCode, callback)
            }
        }
    }

    fun sendDeleteAccountMail(
        callback: (Throwable?) -> Unit = {}
    ) {
        if (isMe) {
            viewModelScope.launch {
                // Delegates to sendDeleteAccountMailCoroutine.
                sendDeleteAccountMailCoroutine(callback)
            }
        }
    }

    fun updateUserSensitiveInfo(
        email: String? = null,
        password: String? = null,
        callback: (Throwable?) -> Unit = {}
    ) {
        if (isMe) {
            viewModelScope.launch {
                // Both email and password default to null and are forwarded to
                // updateSensitiveInfoJob as given.
                updateSensitiveInfoJob(email, password, callback)
            }
        }
    }

    fun deleteArtworks(artworkIds: List<String>, callback: (Throwable?) -> Unit = {}) {
        if (isMe) {
            viewModelScope.launch {
                // Delegates to deleteArtworksCoroutine with the caller's list. An empty list is
                // not filtered out here.
                deleteArtworksCoroutine(artworkIds, callback)
            }
        }
    }

    fun deleteTasks(taskIds: List<String>, callback: (Throwable?) -> Unit = {}) {
        if (isMe) {
            viewModelScope.launch {
                // Delegates to deleteTasksCoroutine. An empty list is not filtered out here.
                deleteTasksCoroutine(taskIds, callback)
            }
        }
    }

    /**
     * The signed-in user's credit amount, once per trigger; null when the query fails.
     */
    private fun amountCountFlow(): Flow<Int?> = flow { quotaFlow(this, EmitTrigger()) }

    /**
     * Storing a new trigger makes amountCount run a fresh quota query, cancelling one still in
     * flight. Nothing is emitted while isMe is false.
     */
    fun refreshAmount() {
        savedStateHandle[ARGS_AMOUNT_TRIGGER] = EmitTrigger()
    }
}
