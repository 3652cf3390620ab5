/*
 * Receives the outcome of a variant publish. It records a SUCCESS user-preference event tied to
 * the first new task id. It then forwards the ids, the error, the function and the model to the
 * fragment's publishCallback. Extra track parameters are added only for animated functions.
 */
package art.pixai.pixai.ui.tasks.detail

import art.pixai.pixai.kits.TaskTrack
import art.pixai.pixai.kits.TrackWrapper
import art.pixai.pixai.kits.UserPreferenceAction
import art.pixai.pixai.kits.UserPreferenceTrack
import art.pixai.pixai.ui.generation.GenerateFunction
import art.pixai.pixai.ui.main.generate.GenerateExtraTrackParams
import art.pixai.pixai.ui.main.generate.GenerateModel
import art.pixai.pixai.vm.task.TaskIdBatchMediaId
import io.zalvovio.graphql.model.fragment.TaskBase

class PublishResultCallback(
    private val userPreferenceTrack: UserPreferenceTrack,
    private val task: TaskBase,
    private val fragment: GenerationTaskDetailFragment
) : (List<TaskIdBatchMediaId>, Throwable?, GenerateFunction, GenerateModel) -> Unit {

    override fun invoke(
        idList: List<TaskIdBatchMediaId>,
        error: Throwable?,
        generateFunction: GenerateFunction,
        generateModel: GenerateModel
    ) {
        // User preference tracking
        val track = userPreferenceTrack.copy(action = UserPreferenceAction.SUCCESS)
        // Only the first returned task id is attached, and an empty idList passes null.
        TrackWrapper.userPreference(track, TaskTrack.fromTaskBase(task, idList.firstOrNull()?.taskId))

        // Extra track params are only passed on for animated generations
        val extraParams =
            GenerateExtraTrackParams(task.id, task.favoritedAt != null)
        // The membership check gives a Boolean that becomes extraParams or null for the last
        // argument. For example, ANIMATE_DIFF_LONG passes extraParams, while NORMAL passes null.
        val command = fragment.publishCallback
        (
            generateFunction in listOf(
                    GenerateFunction.ANIMATE_DIFF,
                    GenerateFunction.ANIMATE_DIFF_LONG,
                    GenerateFunction.ANIMATE_DIFF_REROLL,
                    GenerateFunction.ANIMATE_DIFF_SMOOTH
                )
            ).let {
                if (it) extraParams else null
            }.let {
                command(
                    idList,
                    error,
                    generateFunction,
                    generateModel,
                    it
                )
            }
    }
}
