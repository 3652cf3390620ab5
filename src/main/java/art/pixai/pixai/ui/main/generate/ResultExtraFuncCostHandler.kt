/*
 * Applies a computed cost to the generate button and arms it: the button shows cost and spend,
 * becomes enabled, and a debounced click hands the model to the confirm callback and then closes
 * the dialog.
 */
package art.pixai.pixai.ui.main.generate

import androidx.appcompat.app.AlertDialog

import art.pixai.pixai.kits.clickWithDebounce
import art.pixai.pixai.ui.views.GenerateCostButton

internal class ResultExtraFuncCostHandler(
    private val generateButton: GenerateCostButton,
    private val confirmCallback: (GenerateModel) -> Unit,
    private val dialog: AlertDialog,
) : (Int, Int, GenerateModel) -> Unit {
    override fun invoke(cost: Int, spend: Int, publishModel: GenerateModel) {
        generateButton.setCost(cost, spend)
        generateButton.enable = true
        generateButton.clickWithDebounce {
            ResultExtraFuncConfirm(confirmCallback, publishModel, dialog).invoke()
        }
    }
}
