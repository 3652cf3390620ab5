/*
 * Renders a SnackbarHost bound to the given state, so snackbars shown through that state are drawn
 * at this spot.
 */
package art.pixai.pixai.ui.setting

import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable

class SnackbarContent(
    private val snackbarHostState: SnackbarHostState,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        SnackbarHost(hostState = snackbarHostState)
    }
}
