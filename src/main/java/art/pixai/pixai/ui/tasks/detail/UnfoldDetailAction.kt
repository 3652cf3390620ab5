/*
 * Logs the unfold click and opens the task detail sheet, whose dismissal logs the fold event.
 */
package art.pixai.pixai.ui.tasks.detail

import io.zalvovio.graphql.model.fragment.TaskBase
import io.zalvovio.lib_tracker.TrackerService

class UnfoldDetailAction(
    private val fragment: GenerationTaskDetailFragment,
    private val taskBase: TaskBase?
) : () -> Unit {

    override fun invoke() {
        TrackerService.track("generate_detail_extend_click", extras = mapOf("type" to "unfold"))
        val detailSheet = GenerateTaskDetailInfoSheet()
        // This may be null when the task has not loaded yet.
        detailSheet.taskBase = taskBase
        detailSheet.onDismiss = FoldOnDismiss
        detailSheet.show(
            fragment.childFragmentManager,
            "GenerateTaskDetailInfoSheet"
        )
    }
}
