/*
 * Passes a non-null task to the fragment's updateByTask with false as the second argument; a null
 * task is ignored.
 */
package art.pixai.pixai.ui.main.generate.type

import art.pixai.pixai.ui.main.generate.result.TaskCombineMediaId

private class TaskUpdater(private val fragment: GenerateInpaintFragment) :
    suspend (TaskCombineMediaId?) -> Unit {
    override suspend fun invoke(task: TaskCombineMediaId?) {
        task?.let { fragment.updateByTask(it, false) }
    }
}
