/*
 * Snackbar slot for the scaffold, built as a composable function object: it draws a SnackbarHost
 * bound to the given state, so messages shown through that state appear here.
 */
package art.pixai.pixai.ui.publish

import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable

internal class PublishScreenSnackbarContent(
  private val snackbarHostState: SnackbarHostState,
) : @Composable () -> Unit {
  @Composable
  override fun invoke() {
    SnackbarHost(hostState = snackbarHostState)
  }
}
