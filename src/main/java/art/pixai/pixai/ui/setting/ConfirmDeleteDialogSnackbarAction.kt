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
        snackbarHostState.showSnackbar(error?.message ?: "Account remove success")
        // An error with a null message still shows the success text but skips logout.
        if (error == null) logoutClick.invoke()
    }
}
