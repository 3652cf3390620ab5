/*
 * Reruns the single task update each time the fragment reaches RESUMED and cancels it when the
 * fragment drops below that state; run suspends until the fragment is destroyed.
 */
package art.pixai.pixai.ui.tasks.detail

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import io.zalvovio.graphql.model.fragment.TaskBase

class RepeatUpdateByTaskBlock(
    private val fragment: GenerationTaskDetailFragment,
    private val taskBase: TaskBase?
) {
    suspend fun run() {
        fragment.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            UpdateByTaskBlock(fragment = fragment, taskBase = taskBase).run()
        }
    }
}
