/*
 * Reports a profile update result in the snackbar. The text is the error's message, its toString
 * when that message is null, or the success string when e is null.
 */
package art.pixai.pixai.ui.setting

import android.content.Context
import art.pixai.pixai.library.compose.R
import art.pixai.pixai.ui.profile.UserInfoViewModel

private class AccountScreenProfileUpdateRetryHandler(
    private val showSnackbar: (String) -> Unit,
    private val context: Context,
    private val userInfoVM: UserInfoViewModel
) : (Throwable?) -> Unit {
    override fun invoke(e: Throwable?) {
        val failureReason = e?.let { it.message ?: it.toString() } ?: context.getString(R.string.update_success)
        showSnackbar(failureReason)
        // The external profiles are requested again after every result, whether it is a failure or
        // a success.
        userInfoVM.getMyExternalProfiles()
    }
}
