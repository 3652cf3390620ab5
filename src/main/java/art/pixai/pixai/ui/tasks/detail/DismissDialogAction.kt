/*
 * No-argument callback that only dismisses the dialog it was constructed with.
 */
package art.pixai.pixai.ui.tasks.detail

import androidx.appcompat.app.AlertDialog

internal class DismissDialogAction(
    private val dialog: AlertDialog,
) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()
    }
}
