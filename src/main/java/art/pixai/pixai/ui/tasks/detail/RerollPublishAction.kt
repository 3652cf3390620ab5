/*
 * Handles reroll confirmation: it sets the high-priority flag from the model, shows a loading hint
 * and publishes through the fragment's publishCallback.
 */
package art.pixai.pixai.ui.tasks.detail

import art.pixai.pixai.R
import art.pixai.pixai.kits.showSnackbar
import art.pixai.pixai.ui.generation.GenerateFunction
import art.pixai.pixai.ui.main.generate.GenerateModel

class RerollPublishAction(private val fragment: GenerationTaskDetailFragment) :
    (GenerateModel, GenerateFunction) -> Unit {

    override fun invoke(p1: GenerateModel, p2: GenerateFunction) {
        // Only a priority of exactly 1000 passes true, and any other value passes false.
        fragment.vm.updateHighPriority(p1.priority == 1000)
        fragment.binding.root.showSnackbar(fragment.getString(R.string.hint_loading), true)
        // The function argument p2 is not used here.
        fragment.vm.publish(fragment.publishCallback)
    }
}
