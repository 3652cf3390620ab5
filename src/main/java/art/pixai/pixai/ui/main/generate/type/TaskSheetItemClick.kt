/*
 * Handles a task tapped in the generation tasks sheet: logs the tap, lets the user pick from its
 * batch, then loads that choice.
 */
package art.pixai.pixai.ui.main.generate.type

import art.pixai.pixai.ui.tasks.GenerationTasksBottomSheets
import art.pixai.pixai.ui.views.showBatchChooseDialog

import io.zalvovio.graphql.model.fragment.TaskBase
import io.zalvovio.lib_tracker.TrackerService

internal class TaskSheetItemClick(
    private val sheets: GenerationTasksBottomSheets,
    private val fragment: GenerateInpaintFragment,
) : Function1<TaskBase, Unit> {
    override fun invoke(task: TaskBase) {
        TrackerService.track("history_image_click")
        // The callback updates the fragment first, then dismisses the sheet.
        showBatchChooseDialog(sheets.childFragmentManager, task) { taskCombine ->
            fragment.updateByTask(taskCombine)
            sheets.dismiss()
        }
    }
}
