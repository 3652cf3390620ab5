/*
 * Handles confirmation of a chosen model and function for a task's media. It issues a variant
 * publish for that media, seed and task, with results routed to PublishResultCallback. It then
 * runs the supplied extra step and records a CONFIRM user-preference event.
 */
package art.pixai.pixai.ui.tasks.detail

import art.pixai.pixai.kits.TaskTrack
import art.pixai.pixai.kits.TrackWrapper
import art.pixai.pixai.kits.UserPreferenceAction
import art.pixai.pixai.kits.UserPreferenceTrack
import art.pixai.pixai.ui.generation.GenerateFunction
import art.pixai.pixai.ui.main.generate.GenerateModel
import art.pixai.pixai.ui.main.generate.result.TaskCombineMediaId
import io.zalvovio.graphql.model.fragment.TaskBase

class CalcAndShowPriceAction(
    private val startMilli: Long,
    private val fragment: GenerationTaskDetailFragment,
    private val taskCombine: TaskCombineMediaId,
    private val task: TaskBase,
    private val extraFunction: () -> Unit,
    private val userPreferenceTrack: UserPreferenceTrack
) : (GenerateModel, GenerateFunction) -> Unit {

    override fun invoke(generateModel: GenerateModel, generateFunction: GenerateFunction) {
        // The time from the stored start to confirmation becomes the CONFIRM duration. For
        // example, a start of 1000 and a confirmation at 4500 gives 3500 ms.
        val elapseMilli = System.currentTimeMillis() - startMilli
        fragment.vm.variantPublish(
            taskCombine.mediaBase,
            taskCombine.seed,
            task.id,
            generateModel,
            generateFunction,
            PublishResultCallback(userPreferenceTrack, task, fragment)
        )

        // Runs after the publish call returns and before the CONFIRM event is recorded.
        extraFunction()

        // User preference tracking
        val track =
            userPreferenceTrack.copy(action = UserPreferenceAction.CONFIRM, duration = elapseMilli)
        // The copy changes only action and duration, so the shared userPreferenceTrack keeps its
        // fields for the later SUCCESS event.
        TrackWrapper.userPreference(track, TaskTrack.fromTaskBase(task))
    }
}
