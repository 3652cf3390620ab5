/*
 * Decides which function buttons the result popup shows. It uses whether the task's published
 * model is SDXL, plus the animate-diff and smooth flags. It suspends while the model is looked up
 * by version id through the fragment's model view model, then sets the visibility of four buttons.
 */
package art.pixai.pixai.ui.main.generate

import android.view.View

import art.pixai.pixai.databinding.DialogGenerateResultPopupBinding
import art.pixai.pixai.ui.helper.getPublishModel
import art.pixai.pixai.ui.helper.isSDXL
import art.pixai.pixai.ui.main.generate.result.TaskCombineMediaId

private class ApplyFunctionButtonVisibility(
    private val taskCombine: TaskCombineMediaId,
    private val fragment: GenerateFragment,
    private val binding: DialogGenerateResultPopupBinding,
    private val isAnimateDiff: Boolean,
    private val isSmooth: Boolean
) {
    suspend operator fun invoke() {
        val publishModel = taskCombine.taskBase.getPublishModel()
        // Without a published model id the task is treated as non-SDXL
        val isSdxl = publishModel?.modelId?.let { versionId ->
            val result = fragment.modelVM.getModelByVersionId(versionId)
            result?.model?.generationModelBase.isSDXL()
        } ?: false
        // An SDXL model hides every button. Edit and animate appear only for tasks that are not
        // animate-diff.
        binding.funcEdit.visibility = if (!isSdxl && !isAnimateDiff) View.VISIBLE else View.GONE
        binding.funcAnimate.visibility = if (!isSdxl && !isAnimateDiff) View.VISIBLE else View.GONE
        binding.funcReroll.visibility = if (!isSdxl && isAnimateDiff) View.VISIBLE else View.GONE
        // Example: an animate-diff task on a non-SDXL model that is not yet smooth shows reroll
        // and smooth but hides edit and animate.
        binding.funcSmooth.visibility = if (!isSdxl && isAnimateDiff && !isSmooth) View.VISIBLE else View.GONE
    }
}
