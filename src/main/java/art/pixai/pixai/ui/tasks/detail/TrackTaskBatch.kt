/*
 * Forwards a batch of task and media id entries to the fragment's task view model for tracking.
 */
package art.pixai.pixai.ui.tasks.detail

import art.pixai.pixai.vm.task.TaskIdBatchMediaId

class TrackTaskBatch(
    private val fragment: GenerationTaskDetailFragment
) {
    fun run(list: List<TaskIdBatchMediaId>) {
        fragment.taskVM.track(list)
    }
}
