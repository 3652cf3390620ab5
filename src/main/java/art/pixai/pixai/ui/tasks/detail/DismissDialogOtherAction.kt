/*
 * Invoking it only dismisses the given dialog, with no tracking or callback.
 */
package art.pixai.pixai.ui.tasks.detail

import androidx.appcompat.app.AlertDialog

internal class DismissDialogOtherAction(
    private val dialog: AlertDialog,
) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()
    }
}
