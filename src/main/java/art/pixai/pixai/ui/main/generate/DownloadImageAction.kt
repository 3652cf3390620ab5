/*
 * Runs the fragment's suspending image download for one task, so it must be called from a
 * coroutine.
 */
package art.pixai.pixai.ui.main.generate

import art.pixai.pixai.ui.main.generate.result.TaskCombineMediaId

private class DownloadImageAction(
    private val fragment: GenerateFragment,
    private val taskCombine: TaskCombineMediaId
) {
    suspend operator fun invoke() {
        fragment.downloadImage(taskCombine)
    }
}
