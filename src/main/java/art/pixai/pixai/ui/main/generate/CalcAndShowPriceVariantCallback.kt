/*
 * Receives the outcome of a variant publish: it logs a SUCCESS preference event tagged with the
 * first returned task id, then passes the ids, error, function and model on to the fragment's
 * publishCallback.
 */
package art.pixai.pixai.ui.main.generate

import art.pixai.pixai.kits.TaskTrack
import art.pixai.pixai.kits.TrackWrapper
import art.pixai.pixai.kits.UserPreferenceAction
import art.pixai.pixai.kits.UserPreferenceTrack
import art.pixai.pixai.ui.generation.GenerateFunction
import art.pixai.pixai.vm.task.TaskIdBatchMediaId
import io.zalvovio.graphql.model.fragment.TaskBase

internal class CalcAndShowPriceVariantCallback(
  private val track: UserPreferenceTrack,
  private val task: TaskBase,
  private val fragment: GenerateFragment,
) : (List<TaskIdBatchMediaId>, Throwable?, GenerateFunction, GenerateModel) -> Unit {
  override fun invoke(
    taskIds: List<TaskIdBatchMediaId>,
    e: Throwable?,
    function: GenerateFunction,
    model: GenerateModel,
  ) {
    // Null when the list is empty, so the event then carries no task id.
    val firstTaskId = taskIds.firstOrNull()
    TrackWrapper.userPreference(
      track.copy(action = UserPreferenceAction.SUCCESS),
      TaskTrack.fromTaskBase(task, firstTaskId?.taskId),
    )
    val extraParams = GenerateExtraTrackParams(task.id, task.favoritedAt != null)
    fragment.publishCallback(
      taskIds,
      e,
      function,
      model,
      extraParams.takeIf {
        // Extra tracking params (the task id, and true when favoritedAt is set) are sent only for
        // the three ANIMATE_DIFF functions; every other function passes null.
        listOf(
          GenerateFunction.ANIMATE_DIFF,
          GenerateFunction.ANIMATE_DIFF_REROLL,
          GenerateFunction.ANIMATE_DIFF_SMOOTH,
        ).contains(function)
      },
    )
  }
}
