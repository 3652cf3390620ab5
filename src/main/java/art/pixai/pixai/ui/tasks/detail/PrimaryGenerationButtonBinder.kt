/*
 * Binds a price result to the generate button: it shows the cost and free quota, enables the
 * button, and installs a debounced click that confirms generation with the given model and
 * function. On click, the model and function go to the confirm callback and the dialog is
 * dismissed.
 */
package art.pixai.pixai.ui.tasks.detail

import androidx.appcompat.app.AlertDialog
import art.pixai.pixai.kits.clickWithDebounce
import art.pixai.pixai.ui.generation.GenerateFunction
import art.pixai.pixai.ui.main.generate.GenerateModel
import art.pixai.pixai.ui.views.GenerateCostButtonWithPriority

internal class PrimaryGenerationButtonBinder(
    private val generateButton: GenerateCostButtonWithPriority,
    private val confirmCallback: (GenerateModel, GenerateFunction) -> Unit,
    private val generateFunction: GenerateFunction,
    private val dialog: AlertDialog,
) : Function3<Int, Int, GenerateModel, Unit> {
    override fun invoke(cost: Int, freeQuota: Int, publishModel: GenerateModel) {
        generateButton.setCost(cost, freeQuota)
        generateButton.enable = true
        // A fresh confirm action is built on each call, capturing the publishModel passed to that
        // call.
        generateButton.clickWithDebounce(
            action = GenerationButtonConfirmAction(
                confirmCallback,
                publishModel,
                generateFunction,
                dialog,
            ),
        )
    }
}
