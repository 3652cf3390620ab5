/*
 * Runs when the user confirms a generate model: it asks the view model to publish a variant from
 * the task's media and seed, then runs the extra action and logs a CONFIRM preference event.
 */
package art.pixai.pixai.ui.main.generate

import art.pixai.pixai.kits.TaskTrack
import art.pixai.pixai.kits.TrackWrapper
import art.pixai.pixai.kits.UserPreferenceAction
import art.pixai.pixai.kits.UserPreferenceTrack
import art.pixai.pixai.ui.generation.GenerateFunction
import art.pixai.pixai.ui.main.generate.result.TaskCombineMediaId
import io.zalvovio.graphql.model.fragment.TaskBase

private class CalcAndShowPriceCallback(
  private val startMilli: Long,
  private val fragment: GenerateFragment,
  private val taskCombine: TaskCombineMediaId,
  private val task: TaskBase,
  private val function: GenerateFunction,
  private val extraFunction: () -> Unit,
  private val userPreferenceTrack: UserPreferenceTrack,
) : (GenerateModel) -> Unit {
  override fun invoke(generateModel: GenerateModel) {
    // Milliseconds since startMilli, logged as the event duration; a start of 1000 and a current
    // time of 3500 give 2500.
    val track = System.currentTimeMillis() - startMilli
    // Publish results go to CalcAndShowPriceVariantCallback, which logs success and forwards them
    // to the fragment.
    fragment.vm.variantPublish(
      taskCombine.mediaBase,
      taskCombine.seed,
      task.id,
      generateModel,
      function,
      CalcAndShowPriceVariantCallback(userPreferenceTrack, task, fragment),
    )
    extraFunction()
    TrackWrapper.userPreference(
      userPreferenceTrack.copy(action = UserPreferenceAction.CONFIRM, duration = track),
      TaskTrack.fromTaskBase(task),
    )
  }
}
