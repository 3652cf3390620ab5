/*
 * Reports a deletion result: a null error means success and triggers logout, and an error with no
 * message falls back to its toString() text.
 */
package art.pixai.pixai.ui.setting

class ConfirmVerifyCodeDialogErrorHandler(
    private val showSnackbar: (String) -> Unit,
    private val logoutClick: () -> Unit
) : (Throwable?) -> Unit {
    override fun invoke(error: Throwable?) {
        showSnackbar(error?.let { it.message ?: it.toString() } ?: "Account remove success")
        if (error == null) logoutClick.invoke()
    }
}
