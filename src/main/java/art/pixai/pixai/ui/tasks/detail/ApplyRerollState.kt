/*
 * Shows or hides the detail screen's reroll control based on a task and model-config pair, and
 * wires its click to start the repeating update for that task.
 */
package art.pixai.pixai.ui.tasks.detail

import android.view.View
import art.pixai.pixai.kits.clickWithDebounce
import art.pixai.pixai.ui.main.generate.ModelConfigItemModel
import io.zalvovio.graphql.model.fragment.TaskBase

class ApplyRerollState(
    private val fragment: GenerationTaskDetailFragment
) {
    fun run(pair: Pair<TaskBase?, ModelConfigItemModel?>) {
        val (refreshTask, refreshModel) = pair
        val reroll = fragment.binding.funcReroll
        // Reroll is only offered once both the task and its model config are known
        reroll.visibility = if (refreshTask != null && refreshModel != null) View.VISIBLE else View.GONE
        // The handler captures this call's task, which may be null when the control is hidden.
        reroll.clickWithDebounce {
            LaunchUpdateByTask(fragment = fragment, taskBase = refreshTask).invoke()
        }
    }
}
