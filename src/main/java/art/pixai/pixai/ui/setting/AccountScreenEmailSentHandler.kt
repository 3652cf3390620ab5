/*
 * Shows an email-send result in the snackbar. A null Throwable shows the email-sent string;
 * otherwise it shows the error's message, or its toString when the message is null.
 */
package art.pixai.pixai.ui.setting

import android.content.Context
import art.pixai.pixai.library.compose.R

private class AccountScreenEmailSentHandler(
    private val showSnackbar: (String) -> Unit,
    private val context: Context
) : (Throwable?) -> Unit {
    override fun invoke(it: Throwable?) {
        val message = it?.let { it.message ?: it.toString() } ?: context.getString(R.string.email_sended)
        showSnackbar(message)
    }
}
