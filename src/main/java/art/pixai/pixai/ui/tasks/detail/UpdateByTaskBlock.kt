/*
 * Refreshes the detail fragment from the given task; a null task makes run return without doing
 * anything.
 */
package art.pixai.pixai.ui.tasks.detail

import io.zalvovio.graphql.model.fragment.TaskBase

class UpdateByTaskBlock(
    private val fragment: GenerationTaskDetailFragment,
    private val taskBase: TaskBase?
) {
    suspend fun run() {
        taskBase?.let { refreshTask ->
            fragment.updateByTask(refreshTask)
        }
    }
}
