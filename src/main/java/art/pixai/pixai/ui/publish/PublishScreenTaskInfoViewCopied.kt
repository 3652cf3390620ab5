/*
 * Shows a snackbar with the localized copied text on the given snackbar host.
 */
package art.pixai.pixai.ui.publish

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import art.pixai.pixai.library.compose.R

suspend fun SnackbarHostState.taskInfoViewCopied(context: Context) {
    showSnackbar(context.getString(R.string.copied))
}
