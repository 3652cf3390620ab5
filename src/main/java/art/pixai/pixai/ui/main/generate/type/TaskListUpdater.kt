/*
 * Updates the inpaint screen from the first task in a list: a completed task loads its media and
 * wires paint taps to it, while any other state clears both paint results and unwires taps.
 */
package art.pixai.pixai.ui.main.generate.type

import art.pixai.pixai.ui.helper.getTaskStatus
import art.pixai.pixai.ui.main.generate.result.TaskCombineMediaId

internal class TaskListUpdater(private val fragment: GenerateInpaintFragment) :
    suspend (List<TaskCombineMediaId>) -> Unit {
    override suspend fun invoke(tasks: List<TaskCombineMediaId>) {
        // An empty list, or a first entry with no taskBase, returns without touching the screen.
        val taskId = tasks.firstOrNull() ?: return
        val task = taskId.taskBase ?: return
        val status = task.getTaskStatus()
        if (status?.completed() == true) {
            taskId.mediaBase?.let {
                fragment.updateTaskMediaToInpaint(it, false)
            }
            fragment.setupPaintClick(taskId)
            fragment.updateLoadingStatus(task)
        } else {
            fragment.inpaintVM.setPaintDisplayResult(null)
            fragment.inpaintVM.setPaintResult(null)
            fragment.setupPaintClick(null)
            fragment.updateLoadingStatus(task)
        }
    }
}
