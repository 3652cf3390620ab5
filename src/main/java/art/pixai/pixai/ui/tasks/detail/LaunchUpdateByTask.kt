/*
 * Click action that starts the repeating task update in the fragment's view lifecycle scope, so it
 * stops when the view is destroyed.
 */
package art.pixai.pixai.ui.tasks.detail

import androidx.lifecycle.lifecycleScope
import io.zalvovio.graphql.model.fragment.TaskBase
import kotlinx.coroutines.launch

class LaunchUpdateByTask(
    private val fragment: GenerationTaskDetailFragment,
    private val taskBase: TaskBase?
) : () -> Unit {
    override fun invoke() {
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            RepeatUpdateByTaskBlock(fragment = fragment, taskBase = taskBase).run()
        }
    }
}
