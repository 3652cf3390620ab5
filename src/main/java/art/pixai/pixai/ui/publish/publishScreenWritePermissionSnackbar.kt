/*
 * Shows the hint that saving the picture was denied. As with the copied message, the call suspends
 * until the snackbar is dismissed or times out.
 */
package art.pixai.pixai.ui.publish

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import art.pixai.pixai.library.compose.R

internal suspend fun publishScreenWritePermissionSnackbar(
  snackbarHostState: SnackbarHostState,
  context: Context,
) {
  snackbarHostState.showSnackbar(
    context.getString(R.string.save_picture_denied_hint),
  )
}
