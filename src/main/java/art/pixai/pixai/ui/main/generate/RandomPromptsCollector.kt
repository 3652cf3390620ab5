/*
 * Binds the random-prompts button to each non-null config emission: a debounced click sets a
 * random prompt from that config and tracks it.
 */
package art.pixai.pixai.ui.main.generate

import art.pixai.pixai.kits.clickWithDebounce
import art.pixai.pixai.ui.setting.PublicDynamicConfigModel

import io.zalvovio.lib_tracker.TrackerService

import kotlinx.coroutines.flow.FlowCollector

private class RandomPromptsCollector(private val fragment: GenerateFragmentV2) : FlowCollector<PublicDynamicConfigModel?> {
    override suspend fun emit(value: PublicDynamicConfigModel?) {
        // Null keeps the earlier handler; an empty prompt list makes random() throw.
        if (value != null) {
            fragment.binding.funcRandomPrompts.clickWithDebounce {
                fragment.vm.updatePrompts(value.publicDynamicConfig.randomPrompts.random())
                TrackerService.track("roll_prompts_click")
            }
        }
    }
}
