/*
 * Bottom sheet for editing one LoRA entry: it shows the entry's name, a weight slider, a preview
 * image and a confirm button, plus a list of recommended models from the dynamic config. The entry
 * comes from LoraUseViewModel: when currentPosition is null it follows currentLora, otherwise it
 * takes a copy of the element at that index in useLoraList. Slider moves write the weight onto
 * that item, and confirm sends it back through updateModel, calls onUpdate and dismisses.
 * currentPosition must be set before initViews runs, since it chooses the source there and is read
 * again on confirm.
 */
package art.pixai.pixai.ui.main.generate.lora

import android.view.LayoutInflater
import androidx.core.graphics.TypefaceCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import art.pixai.pixai.R
import art.pixai.pixai.databinding.FragmentLoraChangeBinding
import art.pixai.pixai.kits.clickWithDebounce
import art.pixai.pixai.model.generate.LoraConfigItemModel
import art.pixai.pixai.ui.base.BaseFullExpandSheetDialog
import art.pixai.pixai.ui.setting.DynamicConfigViewModel
import com.bumptech.glide.Glide
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

class GenerateLoraChangeSheet : BaseFullExpandSheetDialog<FragmentLoraChangeBinding>() {

    private val dynamicConfigVM by activityViewModels<DynamicConfigViewModel>()
    /**
     * Null means the current LoRA is being edited; a number selects an index in useLoraList, and
     * an out-of-range index shows nothing.
     */
    var currentPosition: Int? = null
    /**
     * Resolved lazily against the owner from requireOutsideParentFragment, so code using that same
     * owner gets this same LoraUseViewModel instance.
     */
    internal val useViewModel by lazy {
        ViewModelProvider(requireOutsideParentFragment()).get(LoraUseViewModel::class.java)
    }

    /**
     * Called after updateModel on confirm with the edited item; the default does nothing.
     */
    var onUpdate: (LoraConfigItemModel) -> Unit = {}

    override fun initBinding(inflater: LayoutInflater): FragmentLoraChangeBinding {
        return FragmentLoraChangeBinding.inflate(inflater)
    }

    override fun initViews() {
        super.initViews()
        if (currentPosition == null) {
            useViewModel.currentLora.observe(this) {
                updateView(it)
            }
        } else {
            useViewModel.useLoraList.observe(this) {
                it ?: return@observe
                // The copy lets slider changes alter this sheet's object rather than the list
                // element until confirm.
                val model = it.getOrNull(currentPosition!!)?.copy()
                if (model != null) {
                    updateView(model)
                }
            }
        }
        lifecycleScope.launch {
            dynamicConfigVM.dynamicConfig.collectLatest {
                // A null config is skipped, leaving the recommended-models text as it was.
                if (it == null) return@collectLatest
                binding.stubRecommendModel.run {
                    typeface = TypefaceCompat.create(requireContext(), null, 300, false)
                    val sb = StringBuilder(getString(R.string.generation_lora_recommended_models))
                    sb.append("\n")
                    val value = it.publicDynamicConfig.loraRecommendModels
                        ?: listOf("Cetus Mix V2", "AbyssOrangeMixV2")
                    // The prefix and separator give each name its own bullet line, e.g. ["A", "B"]
                    // becomes " - A\n - B"; the two built-in names are used only when the config
                    // has no list.
                    sb.append(value.joinToString("\n - ", " - ") { it })
                    text = sb
                }
            }

        }
    }

    /**
     * A null item shows the choose-LoRA prompt and the default weight, and hides the confirm
     * button.
     */
    private fun updateView(item: LoraConfigItemModel?) {
        binding.choiceLora.run {
            typeface = TypefaceCompat.create(requireContext(), null, 500, false)
            text = item?.name ?: getString(R.string.generation_lora_choose_lora)
        }
        binding.sliderLoraWeight.run {
            valueFrom = -2f
            valueTo = 2f
            stepSize = 0.1f
            isTickVisible = false
            // Each slider change writes the value into item.weight and relabels the text, e.g. the
            // weight label followed by " 1.2".
            addOnChangeListener { _, value, _ ->
                if (item != null) item.weight = value
                binding.textLoraWeight.run {
                    val sb = StringBuilder(context.getText(R.string.generation_lora_weight))
                    sb.append(" " + value)
                    text = sb
                }
            }
            // Material's Slider rejects a value outside -2..2 or off the 0.1 step, so a stored
            // weight like 2.5 or 0.75 is clamped and rounded to the step first. With no item, the
            // default of 0.7 is used.
            value = ((item?.weight ?: 0.7f).coerceIn(-2f, 2f) * 10f).roundToInt() / 10f
        }
        Glide.with(binding.loraPreview)
            .load(item?.preview)
            .into(binding.loraPreview)

        binding.loraPreviewPlaceholder.run {
            // The placeholder covers the preview whenever there is no item or the item has no id.
            isVisible = item?.id == null
        }

        binding.funcConfirm.run {
            isGone = item == null
            clickWithDebounce {
                if (item != null) {
                    // Passes currentPosition so the view model receives the same index (or null)
                    // that chose the item.
                    useViewModel.updateModel(currentPosition, item)
                    onUpdate(item)
                    dismiss()
                }
            }
        }
    }

    companion object {
        const val TAG = "GenerateLoraChangeSheet"
    }
}
