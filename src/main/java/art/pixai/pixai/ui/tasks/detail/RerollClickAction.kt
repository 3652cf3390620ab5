/*
 * Handles the reroll button. While the task is still loading it shows a loading hint. Otherwise it
 * logs the click and opens the result dialog with the NORMAL function.
 */
package art.pixai.pixai.ui.tasks.detail

import art.pixai.pixai.R
import art.pixai.pixai.kits.showSnackbar
import art.pixai.pixai.ui.generation.GenerateFunction
import io.zalvovio.graphql.model.fragment.TaskBase
import io.zalvovio.lib_tracker.TrackerService

class RerollClickAction(
    private val taskBase: TaskBase?,
    private val fragment: GenerationTaskDetailFragment
) : () -> Unit {

    override fun invoke() {
        // A null task means the group has not loaded yet, so no dialog opens.
        if (taskBase == null) {
            fragment.binding.root.showSnackbar(fragment.getString(R.string.hint_loading), true)
        } else {
            TrackerService.track("generate_reroll_click")
            val generateFunction = GenerateFunction.NORMAL
            // Confirming the dialog calls RerollPublishAction.
            fragment.showResultExtraFunc(
                taskBase,
                null,
                generateFunction,
                R.string.animated_image_reroll_dialog_title,
                confirmCallback = RerollPublishAction(fragment)
            )
        }
    }
}
