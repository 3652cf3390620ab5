/*
 * Sets which action buttons of the result popup are visible, from the task's publish model and the
 * animation flags. It suspends while modelVM looks up the model by version id to learn whether it
 * is SDXL.
 */
package art.pixai.pixai.ui.tasks.detail

import androidx.core.view.isVisible
import art.pixai.pixai.databinding.DialogGenerateResultPopupBinding
import art.pixai.pixai.ui.helper.getPublishModel
import art.pixai.pixai.ui.helper.isSDXL
import art.pixai.pixai.ui.main.generate.result.TaskCombineMediaId

suspend fun GenerationTaskDetailFragment.updateFunctionButtons(
    taskCombine: TaskCombineMediaId,
    binding: DialogGenerateResultPopupBinding,
    isAnimateDiff: Boolean,
    isAnimateSmooth: Boolean,
) = binding.run {
    val publishModel = taskCombine.taskBase.getPublishModel()
    val modelId = publishModel?.modelId
    // When there is no publish model or model id, the lookup is skipped and the model counts as
    // non-SDXL.
    val isSDXLModel = if (modelId != null) {
        val model = modelVM.getModelByVersionId(modelId)
        model?.model?.generationModelBase.isSDXL()
    } else {
        false
    }

    // sdxl 不支持图生图
    funcEdit.isVisible = isSDXLModel.not() && isAnimateDiff.not()
    funcAnimate.isVisible = isSDXLModel.not() && isAnimateDiff.not()
    // sdxl 不支持动态图
    funcReroll.isVisible = isSDXLModel.not() && isAnimateDiff
    // sdxl 或已平滑 不支持动态图平滑
    funcSmooth.isVisible = isSDXLModel.not() && isAnimateDiff && isAnimateSmooth.not()
}
