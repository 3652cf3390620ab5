/*
 * Click action that fills the prompts with a random entry from the dynamic config's randomPrompts
 * and tracks roll_prompts_click.
 */
package art.pixai.pixai.ui.main.generate

import art.pixai.pixai.ui.setting.PublicDynamicConfigModel
import io.zalvovio.lib_tracker.TrackerService

internal class RollPromptsClick(
  private val fragment: GenerateFragment,
  private val dct: PublicDynamicConfigModel,
) : () -> Unit {
  override fun invoke() {
    // random() throws if randomPrompts is empty.
    fragment.setPrompts(dct.publicDynamicConfig.randomPrompts.random(), true)
    TrackerService.track("roll_prompts_click")
  }
}
