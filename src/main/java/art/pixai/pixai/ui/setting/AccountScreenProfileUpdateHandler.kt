/*
 * Handles a profile update result. It shows the error's message, or its toString when the message
 * is null, or the success string when no error is given.
 */
package art.pixai.pixai.ui.setting

import android.content.Context
import art.pixai.pixai.library.compose.R
import art.pixai.pixai.ui.profile.UserInfoViewModel

private class AccountScreenProfileUpdateHandler(
    private val showSnackbar: (String) -> Unit,
    private val context: Context,
    private val userInfoVM: UserInfoViewModel
) : (Throwable?) -> Unit {
    override fun invoke(e: Throwable?) {
        val reason = e?.let { it.message ?: it.toString() } ?: context.getString(R.string.update_success)
        showSnackbar(reason)
        // The profile reload runs whether or not e is null, so it follows both success and
        // failure.
        userInfoVM.getMyExternalProfiles()
    }
}
