/*
 * Runs the confirm callback with the model to publish and only then dismisses the dialog, so the
 * callback runs while the dialog is still open.
 */
package art.pixai.pixai.ui.main.generate

import androidx.appcompat.app.AlertDialog

internal class ResultExtraFuncConfirm(
    private val confirmCallback: (GenerateModel) -> Unit,
    private val publishModel: GenerateModel,
    private val dialog: AlertDialog,
) : () -> Unit {
    override fun invoke() {
        confirmCallback(publishModel)
        dialog.dismiss()
    }
}
