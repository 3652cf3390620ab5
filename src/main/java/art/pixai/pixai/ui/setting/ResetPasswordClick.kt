/*
 * Click action that logs a tracking event and asks the user info view model to send a password
 * reset email.
 */
package art.pixai.pixai.ui.setting

import android.content.Context

import art.pixai.pixai.ui.profile.UserInfoViewModel

import io.zalvovio.graphql.model.type.VerificationIntent
import io.zalvovio.lib_tracker.TrackerService

internal class ResetPasswordClick(private val userInfoVM: UserInfoViewModel, private val
    showSnackbar: (String) -> Unit, private val context: Context) : Function0<Unit> {
  override operator fun invoke() {
    sendResetPasswordEmail()
  }

  /**
   * Tracks the confirmation and sends the password reset email.
   */
  private fun sendResetPasswordEmail() {
    TrackerService.track("password_reset_confirm")
    // The handler gets the same snackbar callback and context, so the result message appears
    // wherever the caller shows snackbars.
    userInfoVM.sendEmail(VerificationIntent.ResetPassword,
        ResetPasswordResultHandler(showSnackbar, context))
  }
}
