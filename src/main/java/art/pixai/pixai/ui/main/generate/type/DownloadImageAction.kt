/*
 * Wraps a download of one task's media as a suspend block, handing the stored task to the inpaint
 * fragment when run in a scope.
 */
package art.pixai.pixai.ui.main.generate.type

import art.pixai.pixai.ui.main.generate.result.TaskCombineMediaId

import kotlinx.coroutines.CoroutineScope

internal class DownloadImageAction(
    private val fragment: GenerateInpaintFragment,
    private val taskCombine: TaskCombineMediaId,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.downloadImage(taskCombine)
    }
}
