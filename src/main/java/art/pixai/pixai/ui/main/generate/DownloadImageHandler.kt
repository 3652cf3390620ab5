/*
 * Turns a plain callback that takes a task into a call to the generate fragment's suspending
 * download.
 */
package art.pixai.pixai.ui.main.generate

import androidx.lifecycle.lifecycleScope

import art.pixai.pixai.ui.main.generate.result.GenerateResultFragment
import art.pixai.pixai.ui.main.generate.result.TaskCombineMediaId

import kotlinx.coroutines.launch

private class DownloadImageHandler(
    private val resultFragment: GenerateResultFragment,
    private val generateFragment: GenerateFragment
) : (TaskCombineMediaId) -> Unit {
    /**
     * The coroutine runs in the result fragment's lifecycle scope, so it is cancelled when that
     * fragment is destroyed rather than the generate fragment.
     */
    override fun invoke(taskCombine: TaskCombineMediaId) {
        resultFragment.lifecycleScope.launch {
            generateFragment.downloadImage(taskCombine)
        }
    }
}
