/*
 * Turns a password-reset send result into snackbar text: null shows the email-sent string;
 * otherwise it shows the error's message, or its toString when the message is null.
 */
package art.pixai.pixai.ui.setting

import android.content.Context

import art.pixai.pixai.library.compose.R

internal class ResetPasswordResultHandler(private val showSnackbar: (String) -> Unit, private
    val context: Context) : Function1<Throwable?, Unit> {
  override operator fun invoke(e: Throwable?) {
    showSnackbar.invoke(e?.let { it.message ?: it.toString() } ?: context.getString(R.string.email_sended))
  }
}
