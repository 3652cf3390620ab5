/*
 * Suspending wrapper that hands one task media entry to the detail fragment's download routine.
 */
package art.pixai.pixai.ui.tasks.detail

import art.pixai.pixai.ui.main.generate.result.TaskCombineMediaId

class DownloadImageBlock(
    private val fragment: GenerationTaskDetailFragment,
    private val taskCombine: TaskCombineMediaId
) {
    suspend fun run() {
        fragment.downloadImage(taskCombine)
    }
}
