/*
 * Collects dynamic config updates and, for each non-null one, binds the random-prompts button to a
 * RollPromptsClick holding that config.
 */
package art.pixai.pixai.ui.main.generate

import art.pixai.pixai.kits.clickWithDebounce
import art.pixai.pixai.ui.setting.PublicDynamicConfigModel
import kotlinx.coroutines.flow.FlowCollector

private class RollPromptsCollector(private val fragment: GenerateFragment) :
  FlowCollector<PublicDynamicConfigModel?> {
  override suspend fun emit(dct: PublicDynamicConfigModel?) {
    // A null config binds nothing.
    if (dct == null) return

    fragment.binding.funcRandomPrompts.clickWithDebounce(action = RollPromptsClick(fragment, dct))
  }
}
