package art.pixai.pixai.ui.main.generate

import android.net.Uri
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.core.view.isVisible
import art.pixai.pixai.databinding.FragmentGenerateBinding
import art.pixai.pixai.kits.ImageIdUrlWithSize
import art.pixai.pixai.kits.scale
import art.pixai.pixai.kits.validateValues
import art.pixai.pixai.ui.base.BaseFragment
import art.pixai.pixai.ui.views.CustomAutoCompleteTextView
import art.pixai.pixai.ui.views.initSlider
import art.pixai.pixai.ui.views.labelSliderHelper
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import io.zalvovio.lib_tracker.TrackerService
import java.math.RoundingMode
import kotlin.math.max

class GenerateFragment : BaseFragment<FragmentGenerateBinding>() {


    private fun initScaleSlider() {
        labelSliderHelper(
            slider = binding.sliderScales,
            paramView = binding.paramScales,
            precision = 1,
            onChange = {
               vm.updateCFGScales(it)
            },
            sliderInitializer = {},
            valueParser = { it.toFloatOrNull() }
        )
    }

    private fun initHires() {
        // Largest upscale factor that keeps the longer side within 2048 px
        val maxResolution = 2048f
        // Worked example: for a 1024x1536 size the ratio is 2048 / 1536 ≈ 1.33. Rounding down
        // keeps the slider's upper bound from pushing the longer side past 2048.
        val ratio = maxResolution / max(vm.params.size.value.first, vm.params.size.value.second)
        val hiresResolution = ratio.scale(roundingMode = RoundingMode.FLOOR)
        labelSliderHelper(
            slider = binding.sliderResolution,
            paramView = binding.paramResolution,
            onChange = {
                setResolutionSafe(it)
            },
            sliderInitializer = {
                valueTo = hiresResolution
                setResolutionSafe(value)
            },
            valueParser = { it.toFloatOrNull() },
        )
        labelSliderHelper(
            slider = binding.sliderDenoisingStrength,
            paramView = binding.paramDenoisingStrength,
            precision = 2,
            onChange = {
                setDenoisingStrength(it)
            },
            sliderInitializer = {
                initSlider(0.01f, 0.99f, 0.6f, 0.01f)
                setDenoisingStrength(0.6f)
            },
            valueParser = { it.toFloatOrNull() },
        )

        labelSliderHelper(
            slider = binding.sliderDenoisingSteps,
            paramView = binding.paramDenoisingSteps,
            precision = 0,
            onChange = {
                setDenoisingSteps(it)
            },
            sliderInitializer = {
                initSlider(1f, 50f, 28f, 1f)
                setDenoisingSteps(28f)
            },
            valueParser = { it.toFloatOrNull() },
        )
    }

    private fun initSamplingMethod(methods: Array<String>, defaultMethod: String?) {

        (binding.choiceSamplingMethod.editText as? CustomAutoCompleteTextView)?.run {
            setSimpleItems(methods)
            onItemClickListener =
                AdapterView.OnItemClickListener { parent, view, position, id ->
                    val method = methods[position]
                    setSamplingMethod(method)
                    TrackerService.track(
                        "sampling_method_selected",
                        extras = mapOf("method" to method)
                    )
                }
            setOnShowDropDown {}
            defaultMethod?.let {
                // update = true so the default also shows in the field, not only in vm.
                setSamplingMethod(defaultMethod, update = true)
            }

        }

    }



    private fun setModel(model: String, needUpdate: Boolean = true) {
        useModelVM.setPendingModel(model, needUpdate)
    }

    private var resizeByCode: Boolean? = null

    private fun setSize(
        width: Int,
        height: Int,
        update: Boolean = false,
        track: Boolean = false,
    ): Boolean {
        if (update) {
            // The flag is raised before optionSize changes, so this size change can be told apart
            // from a user pick.
            resizeByCode = true
            binding.optionSize.setSize(width, height)
        }
        if (track) {
            TrackerService.track("size_click", extras = mapOf("size" to "${width}x${height}"))
        }
        // The hires range is recomputed from the new size before vm stores it.
        updateHiresResolutionRange(width, height)
        return vm.updateSize(width to height)
    }

    fun setPrompts(prompts: String, update: Boolean = false): Boolean {
        if (update) {
            binding.paramPrompts.editText?.setText(prompts)
        }
        return vm.updatePrompts(prompts)
    }

    private fun setNgPrompts(ngPrompts: String, update: Boolean = false) {
        vm.updateNgPrompts(ngPrompts)
        if (update) {
            binding.paramNgPrompts.editText?.setText(ngPrompts)
        }
    }

    private fun setImage(image: Uri?) {
        vm.updateImage(image)
        binding.viewImageChoose.updateImage(image)
        binding.groupSize.isVisible = image == null
        binding.generateControlNetView.isVisible = image == null
        binding.groupHires.isVisible = image == null
        binding.textAlertStrengthRange.isVisible =
            image == null && checkDenosingStrength(binding.sliderDenoisingStrength.value)
        if (image != null) {
            // With an input image, the hires factor is reset to 1 (no upscale) while its controls
            // are hidden.
            setResolutionSafe(1f, update = true)
        }
    }


    private fun setImageRef(imageRef: ImageIdUrlWithSize?) {
        vm.updateImageRef(imageRef)
        binding.viewImageChoose.updateImageRef(imageRef)
        // Size and control net depend on the ref having a url, but hires is hidden for any
        // non-null ref. A ref without a url therefore still shows the size controls.
        binding.groupSize.isVisible = imageRef?.url == null
        binding.generateControlNetView.isVisible = imageRef?.url == null
        binding.groupHires.isVisible = imageRef == null
        binding.textAlertStrengthRange.isVisible =
            imageRef == null && checkDenosingStrength(binding.sliderDenoisingStrength.value)
        if (imageRef != null) {
            setResolutionSafe(1f, update = true)
        }
    }

    private fun setStrength(strength: Float, update: Boolean = false) {
        vm.updateStrength(strength)
        if (update) {
            binding.viewImageChoose.updateStrength(strength)
        }
    }

    private fun setSamplingSteps(steps: Int, update: Boolean = false) {
        val value = steps.toFloat()
        // The step value is applied only when validateValues accepts it for sliderSteps. Otherwise
        // vm and the slider both keep their old value.
        if (validateValues(binding.sliderSteps, value)) {
            vm.updateSamplingSteps(value)
            if (update) {
                binding.sliderSteps.value = value
            }
        }
    }

    private fun setCfgScales(cfgScales: Float, update: Boolean) {
        if (validateValues(binding.sliderScales, cfgScales)) {
            vm.updateCFGScales(cfgScales)
            if (update) {
                // If setting the slider throws, the error is only printed and vm already holds the
                // new value, so the two can differ.
                try {
                    binding.sliderScales.value = cfgScales
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun setSamplingMethod(method: String, update: Boolean = false) {
        vm.updateSamplingMethod(method)
        if (update) {
            val view = binding.choiceSamplingMethod.editText as? MaterialAutoCompleteTextView
            view?.run {
                val adapter = getAdapter() as? ArrayAdapter<Any>
                // With no adapter the position falls back to 0 and the text is set. An unknown
                // method gives -1, so vm changes but the field does not.
                val position = adapter?.getPosition(method) ?: 0
                if (position >= 0) {
                    setText(method, false)
                }
            }
        }
    }

    private fun setSeed(seed: String?, update: Boolean = false) {
        vm.updateSeed(seed)
        if (update) {
            binding.paramSeed.editText?.setText(seed ?: "")
        }
    }

    // Replaces the previous trigger words in the prompt with the new ones
    private fun setTriggerWords(triggerWords: List<String>?) {
        // The prompt is handled as comma-separated tokens. Any token equal to an old trigger word
        // is dropped, even one the user typed, and the new words are appended at the end.
        val oldWordList = vm.params.prompts.value.split(",").map { it.trim() }
        val oldTriggerWords = vm.params.triggerWords ?: emptyList()
        val newTriggerWords = triggerWords ?: emptyList()
        // One trigger word may itself hold commas, so the words are joined and split again to
        // compare at token level.
        val oldTriggerText =
            oldTriggerWords.filter { it.isNotBlank() }.joinToString { it.trim() }
                .split(",").map { it.trim() }
        val newTriggerText =
            newTriggerWords.filter { it.isNotBlank() }.joinToString { it.trim() }
                .split(",").map { it.trim() }
        val newWordList =
            oldWordList.filter { it !in oldTriggerText } + newTriggerText
        // Blank tokens from empty prompts or stray commas are dropped, and the result is joined
        // with ", ".
        setPrompts(
            newWordList.filter { it.isNotBlank() }.joinToString { it },
            update = true
        )
        // This is stored only after the prompt is rebuilt, because the rebuild reads the previous
        // trigger words from vm.
        vm.updateTriggerWords(triggerWords)
    }

    private fun setLora(lora: Map<String, Double>?) {
        // A null or empty map changes nothing and leaves the panel's visibility as it was.
        if (!lora.isNullOrEmpty()) {
            useLoraVM.addByTask(lora)
            useLoraVM.toggleLoraVisible(true)
        }
    }

    private fun setControlNet(controlNets: List<Map<String, Any>>?) {
        if (!controlNets.isNullOrEmpty()) {
            useControlNetVM.addByTask(controlNets)
        }
    }
}
