package art.pixai.pixai.ui.setting

import androidx.compose.material3.SnackbarHostState

class ConfirmDeleteDialogSnackbarAction(
    private val snackbarHostState: SnackbarHostState,
    private val error: Throwable?,
    private val logoutClick: () -> Unit
) {
    suspend fun show() {
        // Suspends until the snackbar is dismissed or times out, so logout runs only after the
        // message goes away.
        snackbarHostState.showSnackbar(if (error == null) "Account remove success" else error.message ?: "Account remove failed")
        // An error with a null message shows a generic failure text and skips logout.
        if (error == null) logoutClick.invoke()
    }
}
