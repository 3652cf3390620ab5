/*
 * Shows a sheet with the generation settings behind a task: its model, any loras, prompts,
 * sampling values, image size and task id. Callers set taskBase before the views are built,
 * because initViews calls setupDetail, which reads it once. Two lifecycleScope coroutines fetch
 * the model and the loras from their view models. Meanwhile the plain text fields are filled at
 * once. Tapping the model or a lora row opens that model's detail screen, and dismissing the sheet
 * runs the onDismiss callback.
 */
package art.pixai.pixai.ui.tasks.detail

import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import art.pixai.pixai.R
import art.pixai.pixai.databinding.FragmentTaskDetailInfoBinding
import art.pixai.pixai.databinding.ItemGenerateModelHorizontalBinding
import art.pixai.pixai.kits.clickWithDebounce
import art.pixai.pixai.ui.base.BaseFullExpandSheetDialog
import art.pixai.pixai.ui.helper.getPublishModel
import art.pixai.pixai.ui.loramkt.detail.GenerationModelMktDetailActivity
import art.pixai.pixai.ui.main.generate.LoraVM
import art.pixai.pixai.ui.main.generate.ModelVM
import com.bumptech.glide.Glide
import io.zalvovio.graphql.model.fragment.TaskBase
import io.zalvovio.graphql.model.type.GenerationModelType
import kotlinx.coroutines.launch

class GenerateTaskDetailInfoSheet : BaseFullExpandSheetDialog<FragmentTaskDetailInfoBinding>() {

    companion object {
        const val TAG = "GenerateTaskDetailInfoSheet"
    }

    private val modelVM: ModelVM by viewModels()
    private val loraVM: LoraVM by viewModels()
    /**
     * Read only in setupDetail. If it is null, or no publish model can be derived from it, the
     * sheet stays unfilled.
     */
    var taskBase: TaskBase? = null
    /**
     * Runs after the dialog's own dismiss handling.
     */
    var onDismiss: () -> Unit = {}
    override fun initBinding(inflater: LayoutInflater): FragmentTaskDetailInfoBinding {
        return FragmentTaskDetailInfoBinding.inflate(inflater)
    }

    override fun initViews() {
        super.initViews()
        setupDetail()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismiss.invoke()
    }

    private fun setupDetail() {
        val currentTaskBase = taskBase ?: return
        val publishGenerationParameter = currentTaskBase.getPublishModel() ?: return
        // The model lookup has its own coroutine, so a slow lookup does not hold back the lora
        // list or the text fields below.
        lifecycleScope.launch {
            val model = modelVM.findModelByNameAndId(
                publishGenerationParameter.model,
                publishGenerationParameter.modelId
            )
            binding.modelName.text = model?.name ?: "Unknown"
            // Checked after the suspending lookup, since the fragment may have detached while it
            // ran.
            val context = context ?: return@launch
            Glide.with(context)
                .load(model?.icon)
                .into(binding.modelMedia)
            // If no model was found, the click does nothing.
            binding.modelView.clickWithDebounce {
                model?.id?.let { modelId -> routeToTargetModel(modelId) }
            }
        }
        lifecycleScope.launch {
            val loras =
                loraVM.getByTask(publishGenerationParameter.lora).filterNotNull()
            if (loras.isEmpty()) {
                binding.loraContainer.visibility = View.GONE
                binding.stubTextLora.visibility = View.GONE
            } else {
                binding.loraContainer.visibility = View.VISIBLE
                binding.stubTextLora.visibility = View.VISIBLE
                // Cleared first so that repeated setup does not stack duplicate rows.
                binding.loraContainer.removeAllViews()

                if (context != null) {
                    loras.forEach {
                        val tmpBinding =
                            ItemGenerateModelHorizontalBinding.inflate(layoutInflater, null, false)
                        // Only SDXL_LORA entries show the XL badge.
                        val isMarkXL = it.type == GenerationModelType.SDXL_LORA
                        Glide.with(tmpBinding.modelImage).load(it.preview)
                            .into(tmpBinding.modelImage)
                        tmpBinding.modelName.text = it.name
                        tmpBinding.markXL.setBackgroundResource(R.drawable.shape_round_rect_lora_8)
                        tmpBinding.markXL.isVisible = isMarkXL
                        tmpBinding.containerCard.clickWithDebounce {
                            routeToTargetModel(it.modelId)
                        }
                        binding.loraContainer.addView(tmpBinding.root)
                    }
                }
            }
        }


        binding.textPrompts.text = publishGenerationParameter.prompts
        binding.textNgPrompts.text = publishGenerationParameter.negativePrompts

        binding.textSamplingSteps.text = publishGenerationParameter.samplingSteps.toString()
        binding.textSamplingMethod.text = publishGenerationParameter.samplingMethod
        // Converted to Float so a scale of 7 shows as "7.0".
        binding.textScales.text = publishGenerationParameter.cfgScale.toFloat().toString()
        // A zero in either dimension, such as 512 by 0, shows "Unknown" instead of a size.
        binding.textSize.text =
            if (publishGenerationParameter.width == 0 || publishGenerationParameter.height == 0) {
                "Unknown"
            } else {
                "${publishGenerationParameter.width} x ${publishGenerationParameter.height}"
            }

        binding.textID.text = currentTaskBase.id
    }

    internal fun routeToTargetModel(modelId: String) {
        // Does nothing when the fragment has no context.
        context?.let {
            startActivity(GenerationModelMktDetailActivity.getIntent(it, modelId))
        }
    }
}
