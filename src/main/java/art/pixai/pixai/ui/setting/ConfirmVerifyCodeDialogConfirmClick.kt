/*
 * Hides the dialog, submits the typed verification code for deletion and logs a
 * delete_account_confirm event, which is separate from the first dialog's delete_account event.
 */
package art.pixai.pixai.ui.setting

import androidx.compose.runtime.MutableState
import art.pixai.pixai.ui.profile.UserInfoViewModel
import io.zalvovio.lib_tracker.TrackerService

class ConfirmVerifyCodeDialogConfirmClick(
    private val dialogVisible: MutableState<Boolean>,
    private val userInfoVM: UserInfoViewModel,
    private val verifyCode: MutableState<String>,
    private val showSnackbar: (String) -> Unit,
    private val logoutClick: () -> Unit
) : () -> Unit {
    override fun invoke() {
        dialogVisible.value = false
        // The handler shows the result and logs out only when no error comes back.
        userInfoVM.deleteAccount(
            verifyCode.value,
            ConfirmVerifyCodeDialogErrorHandler(showSnackbar, logoutClick)
        )
        TrackerService.track(
            "delete_account_confirm",
            extras = mapOf("action" to "confirm")
        )
    }
}
