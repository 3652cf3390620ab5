/*
 * Captures a generate model, function and dialog so that a later button click can confirm
 * generation with exactly those values.
 */
package art.pixai.pixai.ui.tasks.detail

import androidx.appcompat.app.AlertDialog
import art.pixai.pixai.ui.generation.GenerateFunction
import art.pixai.pixai.ui.main.generate.GenerateModel

internal class GenerationButtonConfirmAction(
    private val confirmCallback: (GenerateModel, GenerateFunction) -> Unit,
    private val publishModel: GenerateModel,
    private val generateFunction: GenerateFunction,
    private val dialog: AlertDialog,
) : () -> Unit {
    override fun invoke() {
        // The callback runs first; if it throws, the dialog is not dismissed.
        confirmCallback(publishModel, generateFunction)
        dialog.dismiss()
    }
}
