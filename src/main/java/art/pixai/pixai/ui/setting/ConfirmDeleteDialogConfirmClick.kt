/*
 * Starts account deletion once the user confirms. It hides the confirm dialog, picks a path from
 * the current user's email verification flag and records the confirmation.
 */
package art.pixai.pixai.ui.setting

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import art.pixai.pixai.ui.profile.UserInfoViewModel
import io.zalvovio.graphql.model.fragment.UserBase
import io.zalvovio.lib_tracker.TrackerService
import kotlinx.coroutines.CoroutineScope

class ConfirmDeleteDialogConfirmClick(
    private val dialogVisible: MutableState<Boolean>,
    private val userInfoVM: UserInfoViewModel,
    private val userState: State<UserBase?>,
    private val deleteAccountVerifyVisible: MutableState<Boolean>,
    private val coroutineScope: CoroutineScope,
    private val snackbarHostState: SnackbarHostState,
    private val logoutClick: () -> Unit
) : () -> Unit {
    override fun invoke() {
        dialogVisible.value = false
        val user = userState.value
        // Only an explicit true takes the mail path. A null user or a null or false flag falls
        // through to direct deletion; for example, user == null gives null == true, which is
        // false.
        if (user?.emailVerified == true) {
            userInfoVM.sendDeleteAccountMail(
                ConfirmDeleteDialogVerifyMailAction(
                    deleteAccountVerifyVisible,
                    dialogVisible,
                    coroutineScope,
                    snackbarHostState
                )
            )
        } else {
            // Verification code is left at its default
            userInfoVM.deleteAccount {
                // Each result gets a fresh handler, which reports the result in a snackbar and
                // logs out on success.
                ConfirmDeleteDialogErrorHandler(
                    coroutineScope,
                    snackbarHostState,
                    logoutClick
                ).invoke(it)
            }
        }
        // Logged on both paths, whichever request was made.
        TrackerService.track(
            "delete_account",
            extras = mapOf("action" to "confirm")
        )
    }
}
