/*
 * Selection callback for the result screen: each selected task media entry starts its own download
 * coroutine in the result fragment's lifecycle scope, so the download is cancelled when that
 * fragment is destroyed.
 */
package art.pixai.pixai.ui.tasks.detail

import androidx.lifecycle.lifecycleScope
import art.pixai.pixai.ui.main.generate.result.GenerateResultFragment
import art.pixai.pixai.ui.main.generate.result.TaskCombineMediaId
import kotlinx.coroutines.launch

class DownloadImageOnSelect(
    private val resultFragment: GenerateResultFragment,
    private val fragment: GenerationTaskDetailFragment
) : (TaskCombineMediaId) -> Unit {
    override fun invoke(taskCombine: TaskCombineMediaId) {
        resultFragment.lifecycleScope.launch {
            DownloadImageBlock(fragment = fragment, taskCombine = taskCombine).run()
        }
    }
}
