/*
 * Shows the localized copied message in a snackbar. showSnackbar suspends until the snackbar is
 * dismissed or times out, so call this from a coroutine.
 */
package art.pixai.pixai.ui.publish

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import art.pixai.pixai.library.compose.R

internal suspend fun publishScreenCopiedSnackbar(
  snackbarHostState: SnackbarHostState,
  context: Context,
) {
  snackbarHostState.showSnackbar(
    context.getString(R.string.copied),
  )
}
