/*
 * Reports the outcome of a delete. The toast shows the error message, or the error's string form
 * if it has no message, or the success text when there is no error.
 */
package art.pixai.pixai.ui.publish

import android.content.Context
import android.widget.Toast
import art.pixai.pixai.library.compose.R

internal class PublishScreenDeleteResultHandler(
  private val context: Context,
  private val backButtonClickCallback: () -> Unit,
) : (Throwable?) -> Unit {
  override fun invoke(t: Throwable?) {
    Toast.makeText(
      context,
      t?.let { it.message ?: it.toString() }
        ?: context.getString(R.string.success),
      Toast.LENGTH_SHORT
    ).show()
    // Only a successful delete leaves the screen through the back callback. After a failure the
    // user stays where they are.
    if (t == null) {
      backButtonClickCallback()
    }
  }
}
