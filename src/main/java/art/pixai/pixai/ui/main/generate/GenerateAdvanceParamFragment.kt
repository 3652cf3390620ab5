/*
 * Edits the image-generation parameters for a generation request: negative prompt, seed, image
 * count, output size, sampling steps, CFG scale, upscale factor, denoising strength and steps, and
 * sampling method. User edits go into GenerateViewModelV2, and initObserve collects that view
 * model's flows to write values back into the views. Each collector compares with the current text
 * or validates the value before writing, so a write-back does not re-fire a listener with the same
 * value. A size change caps the upscale slider at floor(2048 / longer side) before the new size
 * reaches the view model. The active model's SDXL flag picks the size limits and presets, and the
 * default-params config supplies the sampling method list.
 */
package art.pixai.pixai.ui.main.generate

import android.view.LayoutInflater
import android.view.View
import android.widget.ListPopupWindow
import androidx.core.view.isVisible
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import art.pixai.pixai.R
import art.pixai.pixai.const_.DEFAULT_SAMPLING_METHODS
import art.pixai.pixai.const_.DEFAULT_SIZES
import art.pixai.pixai.const_.SDXL_DEFAULT_SIZES
import art.pixai.pixai.databinding.FragmentGenerateAdvanceParamBinding
import art.pixai.pixai.kits.clickWithDebounce
import art.pixai.pixai.kits.hideSoftKeyboard
import art.pixai.pixai.kits.scale
import art.pixai.pixai.kits.validateValues
import art.pixai.pixai.ui.base.BaseFragment
import art.pixai.pixai.ui.base.outsideParentViewModels
import art.pixai.pixai.ui.detail.CustomValueMenuItem
import art.pixai.pixai.ui.detail.MenuAdapter
import art.pixai.pixai.ui.main.generate.model.ModelUseViewModel
import art.pixai.pixai.ui.views.CustomAutoCompleteTextView
import art.pixai.pixai.ui.views.initSlider
import art.pixai.pixai.ui.views.labelSliderHelper
import io.zalvovio.lib_tracker.TrackerService
import java.math.RoundingMode
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class GenerateAdvanceParamFragment :
    BaseFragment<FragmentGenerateAdvanceParamBinding>() {

    /**
     * Holds every parameter this screen edits; the views only mirror its flows.
     */
    internal val vm: GenerateViewModelV2 by outsideParentViewModels()
    private val useModelVM: ModelUseViewModel by outsideParentViewModels()
    /**
     * Activity-scoped source of the sampling method list and per-model default sampling method.
     */
    private val defaultParamVM: DefaultParamsConfigViewModel by activityViewModels()
    /**
     * Read only to decide whether the model's default sampling method should be pushed into vm.
     */
    private val refVM: GenerateRefVM by activityViewModels()

    override fun initBinding(inflater: LayoutInflater): FragmentGenerateAdvanceParamBinding {
        return FragmentGenerateAdvanceParamBinding.inflate(inflater)
    }

    override fun initViews() {
        super.initViews()

        binding.stubAnchorSize.apply {
            text.setText(R.string.generation_value_size_sdxl_2)
            icon.setImageResource(R.drawable.ic_ratio_1_to_1_24)
        }

        binding.paramNgPrompts.editText?.apply {
            // 消除 editText 滑动冲突
            this.setOnTouchListener { v, ev ->
                parent.requestDisallowInterceptTouchEvent(true)
                // Returning false lets the EditText still handle the touch itself after the parent
                // is told not to intercept.
                false
            }
            this.addTextChangedListener(
                afterTextChanged = {
                    if (it != null) {
                        // The ngPrompts collector compares text before calling setText, so this
                        // write does not bounce back into the field.
                        vm.updateNgPrompts(it.toString(), false)
                    }
                }
            )
            setOnFocusChangeListener { v, hasFocus ->
                if (!hasFocus) {
                    TrackerService.track("neg_input_blur")
                }
            }
        }

        // Maps the checked chip to a batch size: the multiple chip gives 4, the single chip or any
        // other id gives 1.
        binding.optionImageNumber.setOnCheckedStateChangeListener { _, checkedIds ->
            setImageCount(
                when (checkedIds.first()) {
                    R.id.option_image_number_single -> 1
                    R.id.option_image_number_multiple -> 4
                    else -> 1
                }
            )
        }

        // initHires reads vm.params.size at this point to size the upscale slider's range.
        initStepsSlider()

        initScaleSlider()

        initHires()

        binding.paramSeed.editText?.apply {
            // A null Editable passes a null seed through to vm.
            addTextChangedListener(
                afterTextChanged = {
                    vm.updateSeed(it?.toString(), false)
                }
            )
        }

        // Runs after all listeners are attached, so values written by the collectors also pass
        // through those listeners.
        initObserve()
    }

    /**
     * Stays null until useModel emits a non-null model, so a preset click before then shows
     * nothing.
     */
    private var moreSizeOptionPopup: ListPopupWindow? = null
    override fun initClicks() {
        super.initClicks()

        binding.funcPresentSize.clickWithDebounce {
            moreSizeOptionPopup?.show()
            TrackerService.track("size_preset_click")
        }

        // Tapping empty space dismisses the keyboard opened by the prompt or seed fields.
        binding.root.setOnClickListener {
            hideSoftKeyboard()
        }
    }

    /**
     * Recomputes the upscale cap before storing the size, so the resolution is clamped to the new
     * size's limit first; returns whatever vm.updateSize reports.
     */
    internal fun setSize(width: Int, height: Int): Boolean {
        TrackerService.track("size_click", extras = mapOf("size" to "${width}x$height"))
        updateHiresResolutionRange(width, height)
        binding.optionSize.setSize(width, height)
        return vm.updateSize(width to height)
    }

    private fun setResolution(resolution: Float) {
        // The slider moves only when validateValues accepts the value, but the batch lock and the
        // size text below are updated either way, using vm's current size.
        if (binding.sliderResolution.validateValues(resolution)) {
            binding.sliderResolution.value = resolution
        }
        updateBatchIfNeed(resolution, vm.params.size.value)
        updateUpscaleSize(resolution, vm.params.size.value)
    }

    // Change resolution set other params.
    internal fun setResolutionSafe(resolution: Float) {
        // Denoising controls are usable only when upscaling: 1.0 disables them, 1.5 enables them.
        setResolution(resolution)
        binding.sliderDenoisingStrength.isEnabled = resolution > 1f
        binding.paramDenoisingStrength.isEnabled = resolution > 1f
        binding.sliderDenoisingSteps.isEnabled = resolution > 1f
        binding.paramDenoisingSteps.isEnabled = resolution > 1f
    }

    /**
     * vm is updated only for values the slider accepts. update is false when called from the
     * slider's own callback, because the slider already shows that value.
     */
    private fun setDenoisingSteps(steps: Float, update: Boolean = false) {
        if (binding.sliderDenoisingSteps.validateValues(steps)) {
            vm.updateDenoisingSteps(steps)
            if (update) {
                binding.sliderDenoisingSteps.value = steps
            }
        }
    }

    private fun setDenoisingStrength(strength: Float, update: Boolean = false) {
        if (binding.sliderDenoisingStrength.validateValues(strength)) {
            vm.updateDenoisingStrength(strength)
            if (update) {
                binding.sliderDenoisingStrength.value = strength
            }
            // Shows the range warning for values outside 0.4 to 0.6, e.g. 0.3 shows it and 0.5
            // hides it.
            binding.textAlertStrengthRange.isVisible = checkDenosingStrength(strength)
        }
    }

    private fun updateBatchIfNeed(upscale: Float, size: Pair<Int, Int>) {
        // Any upscale above 1 forces a single image and locks the multiple option until the factor
        // returns to 1 or below.
        if (upscale > 1f) {
            setImageCount(1)
            binding.optionImageNumberMultiple.isEnabled = false
            binding.stubAlertHiresSize.visibility = View.VISIBLE
        } else {
            binding.optionImageNumberMultiple.isEnabled = true
            binding.stubAlertHiresSize.visibility = View.GONE
        }
    }

    internal fun updateUpscaleSize(upscale: Float, size: Pair<Int, Int>) {
        val width = size.first
        val height = size.second
        // Example: width 512 at upscale 1.5 gives 768.0, which goes through scale() and then
        // toInt() truncation.
        val upscaleWidth = (size.first * upscale).scale().toInt()
        val upscaleHeight = (size.second * upscale).scale().toInt()
        binding.textUpscaleResultSize.text = "$width x $height → $upscaleWidth x $upscaleHeight"
    }

    private fun setImageCount(imageCount: Int) {
        vm.updateImageCount(imageCount)
        TrackerService.track("batch_size_click", extras = mapOf("size" to imageCount))
    }

    /**
     * Example: 768x1280 has a longer side of 1280, so the cap is 2048 / 1280 = 1.6. An old value
     * of 2.0 is clamped to 1.6, and a value below valueFrom is raised to valueFrom. The slider is
     * rebuilt with the new upper bound, and vm receives the clamped value so it never keeps a
     * factor above the cap.
     */
    private fun updateHiresResolutionRange(width: Int?, height: Int?) {
        if (width == null || height == null) {
            return
        }
        val max = max(width, height)
        val range = 2048f.div(max).scale(roundingMode = RoundingMode.FLOOR)
        val oldValue = binding.sliderResolution.value
        val tmp = min(max(oldValue, binding.sliderResolution.valueFrom), range)
        binding.sliderResolution.initSlider(
            binding.sliderResolution.valueFrom,
            range,
            tmp,
            binding.sliderResolution.stepSize,
            binding.sliderResolution.isTickVisible
        )
        vm.updateResolution(tmp)
    }

    /**
     * Each model change resets the size. SDXL locks manual input, limits sides to 256–1280 and
     * sets 768x1280; other models get 256–1024 and 512x768.
     */
    private fun updateSDXLViewsAndParams(isSDXL: Boolean) {
        binding.optionSize.apply {
            this.inputEnable = !isSDXL
            this.setLimit(256, if (isSDXL) 1280 else 1024)
            this.setSize(if (isSDXL) 768 else 512, if (isSDXL) 1280 else 768)
        }
    }

    private fun initObserve() {
        // These coroutines follow the fragment's lifecycleScope. collectLatest cancels a
        // still-running block when a newer value arrives.
        lifecycleScope.apply {
            launch {
                // Size edits from the size option take the same path as setSize, including the
                // upscale cap.
                binding.optionSize.sizeFlow.collectLatest {
                    setSize(it.first, it.second)
                }
            }
            launch {
                vm.imageCount.collectLatest {
                    binding.optionImageNumber.check(
                        if (it > 1) R.id.option_image_number_multiple else R.id.option_image_number_single
                    )
                }
            }
            launch {
                // Upscale changes from vm run through setResolutionSafe, keeping the batch lock,
                // the result-size text and the denoising enablement in step.
                vm.upscale.collectLatest {
                    setResolutionSafe(it)
                }
            }
            launch {
                vm.denoisingSteps.collectLatest {
                    if (binding.sliderDenoisingSteps.validateValues(it)) {
                        binding.sliderDenoisingSteps.value = it
                    }
                }
            }
            launch {
                vm.denoisingStrength.collectLatest {
                    if (binding.sliderDenoisingStrength.validateValues(it)) {
                        binding.sliderDenoisingStrength.value = it
                        binding.textAlertStrengthRange.isVisible = checkDenosingStrength(it)
                    }
                }
            }
            launch {
                vm.ngPrompts.collectLatest {
                    val editText = binding.paramNgPrompts.editText
                    // Skipping identical text avoids resetting the cursor and re-running the text
                    // listener.
                    if (editText != null && editText.text.toString() != it) {
                        editText.setText(it)
                    }
                }
            }
            launch {
                // Passing false to setText on the auto-complete field sets the text without
                // filtering or opening the dropdown.
                vm.samplingMethod.collectLatest {
                    (binding.choiceSamplingMethod.editText as? CustomAutoCompleteTextView)?.setText(it, false)
                }
            }
            launch {
                vm.seed.collectLatest {
                    val editText = binding.paramSeed.editText
                    // An empty field gives "", which never equals a null seed, so every null
                    // emission clears the field with setText(null).
                    if (editText != null && editText.text.toString() != it?.toString()) {
                        editText.setText(it?.toString())
                    }
                }
            }
            launch {
                vm.refMedia.collectLatest {
                    // A reference image fixes the output size.
                    binding.optionSize.isEnabled = it == null
                }
            }
            // A null model is ignored. A non-null one resets size limits and rebuilds the preset
            // popup for its SDXL flag.
            useModelVM.useModel.observe(this@GenerateAdvanceParamFragment) {
                if (it != null) {
                    updateSDXLViewsAndParams(it.isSDXL)
                    setupMoreSizePopup(it.isSDXL)
                }
            }
            defaultParamVM.defaultParam.observe(this@GenerateAdvanceParamFragment, defaultParamObserve@ {
                if (it == null) {
                    return@defaultParamObserve
                }
                val sdInfo = it.component1()
                // Falls back to DEFAULT_SAMPLING_METHODS when the config carries no list.
                val samplingMethods = it.component2()?.toTypedArray() ?: DEFAULT_SAMPLING_METHODS
                // Looks up the "base" entry, then prefers the entry keyed by its model name and
                // falls back to the base entry itself; with no "base" entry the default is null.
                val samplingMethod = sdInfo?.run modelInfo@ {
                    val baseModel = this["base"] ?: return@modelInfo null
                    (this[baseModel.model] ?: baseModel).samplingMethod
                }
                initSamplingMethod(
                    samplingMethods, if (refVM.taskParams.value != null) {
                        null
                    } else {
                        samplingMethod
                    }
                )
            })
        }
    }

    private fun initStepsSlider() {
        // Each slider change goes straight to vm.updateSamplingSteps; range and text handling come
        // from the setup objects.
        labelSliderHelper(
            binding.sliderSteps,
            binding.paramSteps,
            scale = 1,
            sliderUpdate = { value -> vm.updateSamplingSteps(value) },
            initSlider = StepsSliderSetup,
            initSliderValue = StepsEditTextSetup
        )
    }

    private fun initScaleSlider() {
        labelSliderHelper(
            binding.sliderScales,
            binding.paramScales,
            scale = 1,
            sliderUpdate = { value -> vm.updateCFGScales(value) },
            initSlider = ScaleSliderSetup,
            initSliderValue = ScaleEditTextSetup
        )
    }

    private fun initHires() {
        // Same cap formula as updateHiresResolutionRange, computed from the size vm holds when the
        // views are built.
        val range = 2048f.div(
            max(
                vm.params.size.value.first,
                vm.params.size.value.second
            )
        ).scale(roundingMode = RoundingMode.FLOOR)

        // The slider is initialised with its current value clamped into valueFrom..range, then
        // setResolutionSafe applies the batch lock and denoising enablement for that value.
        labelSliderHelper(
            binding.sliderResolution,
            binding.paramResolution,
            sliderUpdate = { value -> vm.updateResolution(value) },
            initSlider = {
                initSlider(valueFrom, range, min(max(value, valueFrom), range), stepSize, isTickVisible)
                setResolutionSafe(value)
            },
            initSliderValue = HiresEditTextBounded
        )

        // Range 0.01–0.99 in 0.01 steps with a starting value of 0.6, which is pushed into vm. 0.6
        // is not above 0.6, so the warning starts hidden.
        labelSliderHelper(
            binding.sliderDenoisingStrength,
            binding.paramDenoisingStrength,
            scale = 2,
            sliderUpdate = { value -> setDenoisingStrength(value) },
            initSlider = {
                initSlider(0.01f, 0.99f, 0.6f, 0.01f)
                setDenoisingStrength(0.6f)
            },
            initSliderValue = HiresEditTextBoundedAlt
        )
        // Range 1–50 in steps of 1 with a starting value of 28, which is also pushed into vm.
        labelSliderHelper(
            binding.sliderDenoisingSteps,
            binding.paramDenoisingSteps,
            scale = 0,
            sliderUpdate = { value -> setDenoisingSteps(value) },
            initSlider = {
                initSlider(1f, 50f, 28f, 1f)
                setDenoisingSteps(28f)
            },
            initSliderValue = HiresEditTextPlain
        )
    }

    /**
     * Called on every defaultParam emission, replacing the item list. A click indexes into the
     * same methods array given to setSimpleItems, so positions match. defaultMethod is applied
     * only when non-null.
     */
    private fun initSamplingMethod(methods: Array<String>, defaultMethod: String?) {
        (binding.choiceSamplingMethod.editText as? CustomAutoCompleteTextView)
            ?.apply {
                val oldType = this.inputType
                this.setSimpleItems(methods)
                this.setOnItemClickListener { adapterView, view, i, l ->
                    val method = methods[i]
                    vm.updateSamplingMethod(method)
                    TrackerService.track("sampling_method_selected", extras = mapOf("method" to method))
                }
                this.onShowDropDown = { }
                if (defaultMethod != null) {
                    vm.updateSamplingMethod(defaultMethod)
                }
            }
    }

    /**
     * Builds the preset menu: three SDXL presets or seven standard ones, read by index from the
     * size constant arrays.
     */
    private fun setupMoreSizePopup(isSDXL: Boolean) {
        val sizeItems = if (isSDXL) {
            listOf(
                CustomValueMenuItem.create(
                    requireContext(),
                    SDXL_DEFAULT_SIZES[0],
                    R.string.generation_value_size_sdxl_1,
                    R.drawable.ic_ratio_3_to_5_24,
                    iconTint = R.color.color_default_stub
                ),
                CustomValueMenuItem.create(
                    requireContext(),
                    SDXL_DEFAULT_SIZES[1],
                    R.string.generation_value_size_sdxl_2,
                    R.drawable.ic_ratio_1_to_1_24,
                    iconTint = R.color.color_default_stub
                ),
                CustomValueMenuItem.create(
                    requireContext(),
                    SDXL_DEFAULT_SIZES[2],
                    R.string.generation_value_size_sdxl_3,
                    R.drawable.ic_ratio_5_to_3_24,
                    iconTint = R.color.color_default_stub
                ),
            )
        } else {
            listOf(
                CustomValueMenuItem.create(
                    requireContext(),
                    DEFAULT_SIZES[0],
                    R.string.generation_value_size_normal,
                    R.drawable.ic_ratio_1_to_1_24,
                    iconTint = R.color.color_default_stub
                ),
                CustomValueMenuItem.create(
                    requireContext(),
                    DEFAULT_SIZES[1],
                    R.string.generation_value_size_portrait,
                    R.drawable.ic_ratio_2_to_3_24,
                    iconTint = R.color.color_default_stub
                ),
                CustomValueMenuItem.create(
                    requireContext(),
                    DEFAULT_SIZES[2],
                    R.string.generation_value_size_landscape,
                    R.drawable.ic_ratio_3_to_2_24,
                    iconTint = R.color.color_default_stub
                ),
                CustomValueMenuItem.create(
                    requireContext(),
                    DEFAULT_SIZES[3],
                    R.string.generation_value_size_4,
                    R.drawable.ic_ratio_1_to_1_24,
                    iconTint = R.color.color_default_stub
                ),
                CustomValueMenuItem.create(
                    requireContext(),
                    DEFAULT_SIZES[4],
                    R.string.generation_value_size_5,
                    R.drawable.ic_ratio_3_to_4_24,
                    iconTint = R.color.color_default_stub
                ),
                CustomValueMenuItem.create(
                    requireContext(),
                    DEFAULT_SIZES[5],
                    R.string.generation_value_size_6,
                    R.drawable.ic_ratio_1_to_1_24,
                    iconTint = R.color.color_default_stub
                ),
                CustomValueMenuItem.create(
                    requireContext(),
                    DEFAULT_SIZES[6],
                    R.string.generation_value_size_7,
                    R.drawable.ic_ratio_4_to_3_24,
                    iconTint = R.color.color_default_stub
                )
            )
        }
        // Anchored under the size stub. Choosing a preset writes into optionSize rather than vm
        // directly.
        moreSizeOptionPopup = ListPopupWindow(requireContext(), null, androidx.appcompat.R.attr.listPopupWindowStyle).apply {
            setAdapter(MenuAdapter(requireContext(), sizeItems))
            setAnchorView(binding.stubAnchorSize.root)
            setOnItemClickListener { _, _, i, _ ->
                val size = sizeItems[i].value as Pair<Int, Int>
                binding.optionSize.setSize(size.first, size.second)
                // Logged as width*height, e.g. "512*768".
                val sizeText = size.first.toString() + "*" + size.second.toString()
                TrackerService.track("size_preset_selected", extras = mapOf("size" to sizeText))
                dismiss()
            }
        }
    }

    /**
     * True outside 0.4–0.6 inclusive: 0.3 and 0.61 give true, while 0.4 and 0.6 give false.
     */
    internal fun checkDenosingStrength(value: Float) = value < 0.4f || value > 0.6f
}
