/*
 * Shows a profile save result: the success string for a null e, otherwise the error's message, or
 * its toString when there is no message.
 */
package art.pixai.pixai.ui.setting

import android.content.Context
import art.pixai.pixai.library.compose.R
import art.pixai.pixai.ui.profile.UserInfoViewModel

private class AccountScreenProfileUpdateSaveHandler(
    private val showSnackbar: (String) -> Unit,
    private val context: Context,
    private val userInfoVM: UserInfoViewModel
) : (Throwable?) -> Unit {
    override fun invoke(e: Throwable?) {
        val failReason = e?.let { it.message ?: it.toString() } ?: context.getString(R.string.update_success)
        showSnackbar(failReason)
        // The reload is unconditional, so it follows a failed save as well as a successful one.
        userInfoVM.getMyExternalProfiles()
    }
}
