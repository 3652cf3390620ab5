/*
 * Adapts a plain deletion callback to the suspending snackbar API by launching on the given scope.
 * On a null error the success text is shown, and logout runs only after showSnackbar returns.
 */
package art.pixai.pixai.ui.setting

import androidx.compose.material3.SnackbarHostState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ConfirmDeleteDialogErrorHandler(
    private val coroutineScope: CoroutineScope,
    private val snackbarHostState: SnackbarHostState,
    private val logoutClick: () -> Unit
) : (Throwable?) -> Unit {
    override fun invoke(error: Throwable?) {
        coroutineScope.launch {
            ConfirmDeleteDialogSnackbarAction(
                snackbarHostState,
                error,
                logoutClick
            ).show()
        }
    }
}
