/*
 * Ignores any snackbar text it receives; a callback with no effect.
 */
package art.pixai.pixai.ui.detail

internal object SnackbarNoOp : (String) -> Unit {
    override fun invoke(text: String) = Unit
}
