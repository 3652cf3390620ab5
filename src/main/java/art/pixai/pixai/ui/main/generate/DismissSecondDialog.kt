/*
 * Closes the dialog passed in when invoked, with no tracking.
 */
package art.pixai.pixai.ui.main.generate

import androidx.appcompat.app.AlertDialog

private class DismissSecondDialog(private val dialog: AlertDialog) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()
    }
}
