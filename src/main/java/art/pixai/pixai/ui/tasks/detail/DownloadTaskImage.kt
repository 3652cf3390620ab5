/*
 * Suspending extension that hands the task's combined media id to the fragment's downloadImage.
 */
package art.pixai.pixai.ui.tasks.detail

import art.pixai.pixai.ui.main.generate.result.TaskCombineMediaId

suspend fun GenerationTaskDetailFragment.downloadTaskImage(
    taskCombine: TaskCombineMediaId,
) = downloadImage(taskCombine)
