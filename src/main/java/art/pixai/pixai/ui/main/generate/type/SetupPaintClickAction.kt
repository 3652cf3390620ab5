/*
 * Click handler that opens the fragment's more-functions dialog for a stored task.
 */
package art.pixai.pixai.ui.main.generate.type

import art.pixai.pixai.ui.main.generate.result.TaskCombineMediaId

internal class SetupPaintClickAction(
    private val taskCombine: TaskCombineMediaId?,
    private val fragment: GenerateInpaintFragment,
) : () -> Unit {
    override fun invoke() {
        // With no task, the click does nothing.
        taskCombine?.let {
            fragment.showMoreFunctionDialog(it)
        }
    }
}
