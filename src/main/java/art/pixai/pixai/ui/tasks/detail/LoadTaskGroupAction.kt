/*
 * Binds the detail screen to the first task of a loaded group. It switches between the loading,
 * content and reload views and sets the menu type from ownership and status. It then attaches the
 * generate, reroll and detail click handlers. An empty list is treated as still loading.
 */
package art.pixai.pixai.ui.tasks.detail

import androidx.core.view.isVisible
import art.pixai.pixai.const_.GlobalValues
import art.pixai.pixai.kits.clickWithDebounce
import art.pixai.pixai.ui.helper.TaskStatus
import art.pixai.pixai.ui.main.generate.result.TaskCombineMediaId

class LoadTaskGroupAction(private val fragment: GenerationTaskDetailFragment) {

    suspend operator fun invoke(taskCombineMediaIds: List<TaskCombineMediaId>) {
        // Only the first entry is used, and an empty list leaves both taskCombine and task null.
        val taskCombine = taskCombineMediaIds.firstOrNull()
        val task = taskCombine?.taskBase
        fragment.binding.run {
            loadingView.isVisible = task == null
            // Shown for now and set to its real state below, once task presence is known.
            loadingTaskGroup.isVisible = true
        }
        if (task != null) {
            fragment.updateByTask(task)
            // The owner gets a menu derived from the task status, and anyone else gets UNKNOWN.
            if (task.userId == GlobalValues.userId) {
                fragment.menuVM.setMenuType(TaskStatus
                    .fromString(task.status)
                    .toMenuType())
            } else {
                fragment.menuVM.setMenuType(TaskDetailMenuVM.MenuType.UNKNOWN)
            }
        }
        // Content shows only when both the task and the view model's current model exist. With a
        // task but no model, the reload button shows instead.
        fragment.binding.groupTask.isVisible = task != null &&
            fragment.vm.currentModel.value != null
        fragment.binding.loadingTaskGroup.isVisible = task == null
        fragment.binding.funcReload.isVisible = task != null &&
            fragment.vm.currentModel.value == null
        if (taskCombine != null && task != null) {
            // The generate handler is attached only when a task is loaded.
            fragment.binding.funcToGenerate.clickWithDebounce(action = OpenGenerateAction(fragment, taskCombine))
        }
        // These two handlers are attached even for a null task, because each action handles null
        // itself.
        fragment.binding.funcReroll.clickWithDebounce(action = RerollClickAction(task, fragment))
        fragment.binding.clickTaskDetail.clickWithDebounce(
            action = UnfoldDetailAction(fragment, task)
        )
    }
}
