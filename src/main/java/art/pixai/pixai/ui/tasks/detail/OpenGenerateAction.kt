/*
 * Opens the generate screen for this task and media, logs the click, and then finishes the hosting
 * activity so the detail screen closes.
 */
package art.pixai.pixai.ui.tasks.detail

import art.pixai.pixai.ui.main.generate.GenerateActivity
import art.pixai.pixai.ui.main.generate.result.TaskCombineMediaId
import io.zalvovio.lib_tracker.TrackerService

class OpenGenerateAction(
    private val fragment: GenerationTaskDetailFragment,
    private val task: TaskCombineMediaId
) : () -> Unit {

    override fun invoke() {
        fragment.startActivity(
            GenerateActivity.getIntent(fragment.requireContext(), task)
        )
        TrackerService.track("go_to_generate_click")
        // activity is nullable, so finish is skipped when there is none.
        fragment.activity?.finish()
    }
}
