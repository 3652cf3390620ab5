/*
 * Accepts snackbar text and does nothing, for callers that need a callback.
 */
package art.pixai.pixai.ui.detail

internal object SnackbarCallbackNoOp : (String) -> Unit {
    override fun invoke(text: String) = Unit
}
