/*
 * Composable that shows any snackbars queued on the given host state, using SnackbarHost's default
 * layout.
 */
package art.pixai.pixai.ui.profile

import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable

@Composable
fun EditProfileSnackbar(snackbarHostState: SnackbarHostState) {
    SnackbarHost(hostState = snackbarHostState)
}
