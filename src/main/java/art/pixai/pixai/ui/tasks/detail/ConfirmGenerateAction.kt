/*
 * Confirmation-dialog action that passes the stored generate model and optional function to the
 * callback, then dismisses the dialog after the callback returns.
 */
package art.pixai.pixai.ui.tasks.detail

import androidx.appcompat.app.AlertDialog
import art.pixai.pixai.ui.generation.GenerateFunction
import art.pixai.pixai.ui.main.generate.GenerateModel

class ConfirmGenerateAction(
    private val confirmCallback: (GenerateModel, GenerateFunction?) -> Unit,
    private val publishModel: GenerateModel,
    private val function: GenerateFunction?,
    private val dialog: AlertDialog
) : () -> Unit {
    override fun invoke() {
        confirmCallback(publishModel, function)
        dialog.dismiss()
    }
}
