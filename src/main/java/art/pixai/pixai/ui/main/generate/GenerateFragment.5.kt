package art.pixai.pixai.ui.main.generate

import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import art.pixai.pixai.R
import art.pixai.pixai.const_.DEFAULT_SAMPLING_METHODS
import art.pixai.pixai.databinding.FragmentGenerateBinding
import art.pixai.pixai.kits.ImageIdUrlWithSize
import art.pixai.pixai.kits.TaskTrack
import art.pixai.pixai.kits.TrackWrapper
import art.pixai.pixai.kits.UserPreferenceAction
import art.pixai.pixai.kits.UserPreferenceScene
import art.pixai.pixai.kits.UserPreferenceTrack
import art.pixai.pixai.kits.UserPreferenceType
import art.pixai.pixai.kits.scale
import art.pixai.pixai.kits.validateValues
import art.pixai.pixai.model.generate.DefaultParamItemModel
import art.pixai.pixai.model.notes.NotesModel
import art.pixai.pixai.ui.base.BaseFragment
import art.pixai.pixai.ui.generation.GenerateFunction
import art.pixai.pixai.ui.helper.find
import art.pixai.pixai.ui.helper.getOutputParamsModel
import art.pixai.pixai.ui.helper.getPublishModel
import art.pixai.pixai.ui.main.INavController
import art.pixai.pixai.ui.main.generate.result.TaskCombineMediaId
import art.pixai.pixai.ui.views.initSlider
import art.pixai.pixai.vm.task.TaskIdBatchMediaId
import io.zalvovio.graphql.model.fragment.MediaBase
import io.zalvovio.graphql.model.fragment.TaskBase
import io.zalvovio.lib_tracker.TrackerService
import java.math.RoundingMode
import kotlin.math.max
import kotlin.math.min

class GenerateFragment : BaseFragment<FragmentGenerateBinding>() {

    private fun setResolution(resolution: Float, update: Boolean) {
        vm.updateResolution(resolution)
        if (update) {
            binding.sliderResolution.value = resolution
        }
        // The image picker is shown only when there is no upscaling.
        binding.viewImageChoose.visibility = if (resolution <= 1.0f) View.VISIBLE else View.GONE
        // Both helpers read the size from the view model, so it must already hold the current
        // size.
        updateBatchIfNeed(resolution, vm.params.size.value)
        updateUpscaleSize(resolution, vm.params.size.value)
    }

    private fun setResolutionSafe(resolution: Float, update: Boolean = false) {
        setResolution(resolution, update)
        // Denoising controls only matter when upscaling, so they are enabled only above 1.0.
        binding.sliderDenoisingStrength.isEnabled = (resolution > 1.0f)
        binding.paramDenoisingStrength.isEnabled = (resolution > 1.0f)
        binding.sliderDenoisingSteps.isEnabled = (resolution > 1.0f)
        binding.paramDenoisingSteps.isEnabled = (resolution > 1.0f)
    }

    private fun setDenoisingSteps(steps: Float, update: Boolean = false) {
        // A value rejected by validateValues is dropped and the view model is not updated.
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
            binding.textAlertStrengthRange.visibility = if (checkDenosingStrength(strength)) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }

    private fun setImageCount(imageCount: Int, update: Boolean = false, track: Boolean = false) {
        vm.updateImageCount(imageCount)
        if (update) {
            // Any count other than 1 selects the multiple option.
            binding.optionImageNumber.check(if (imageCount == 1) R.id.option_image_number_single
                else R.id.option_image_number_multiple)
        }
        if (track) {
            TrackerService.track("number_of_images_click", extras = mapOf("number" to imageCount))
        }
    }

    private fun setDefaultConfig(defaultParamItemModel: DefaultParamItemModel, pendingValue: GenerateModel? = null) {
        // With no pending value, every default is applied; otherwise only the fields it lacks are
        // filled.
        if (pendingValue?.negativePrompts.isNullOrEmpty()) {
            setNgPrompts(defaultParamItemModel.negativePrompts, true)
        }
        if (pendingValue?.cfgScale == null) {
            setCfgScales(defaultParamItemModel.cfgScale, true)
        }
        // A pending sampling method not in DEFAULT_SAMPLING_METHODS is replaced by the default.
        if (pendingValue?.samplingMethod.isNullOrEmpty() || !DEFAULT_SAMPLING_METHODS.contains(pendingValue?.samplingMethod)) {
            setSamplingMethod(defaultParamItemModel.samplingMethod, true)
        }
        if (pendingValue?.samplingSteps == null) {
            setSamplingSteps(defaultParamItemModel.samplingSteps, true)
        }
    }

    fun updateByNote(note: NotesModel) {
        note.prompts?.let { setPrompts(it, true) }
        note.negativePrompts?.let { setNgPrompts(it, true) }
        note.model?.let { setModel(it, false) }
        note.samplingMethod?.let { setSamplingMethod(it, true) }
        note.samplingSteps?.let { setSamplingSteps(it, true) }
        note.cfgScale?.let { setCfgScales(it, true) }
        note.seed?.let { setSeed(it, true) }
        if (note.width != null && note.height != null) {
            // Size is applied only when both width and height are present.
            setSize(note.width!!, note.height!!, true)
        }
        note.baseImageMediaId?.let {
            // The base image loads asynchronously; a null media leaves the current image reference
            // untouched.
            mediaVM.getMediaById(it) { media: MediaBase? ->
                media ?: return@getMediaById
                // Control nets are cleared before the note's base image is set.
                useControlNetVM.clearAll()
                val imageRef = ImageIdUrlWithSize(it, media.width, media.height, media.find(false))
                setImageRef(imageRef)
            }
        }
        // This runs right away, before the base image callback has fired.
        updateHiresResolutionRange(note.width, note.height)
        vm.toggleAdvancePanel(true)
    }

    private fun updateHiresResolutionRange(width: Int?, height: Int?) {
        if (width == null || height == null) {
            return
        }
        // Keep the longer side of the upscaled image within 2048 px
        val maxScale = 2048f / max(width, height)
        // Example: 1024 x 768 gives 2048 / 1024 = 2.0; the FLOOR rounding keeps the maximum from
        // pushing the long side past 2048.
        val maxResolution = maxScale.scale(roundingMode = RoundingMode.FLOOR)
        val currentValue = binding.sliderResolution.run {
            // Clamp the current value into the new range so the rebuilt slider never starts
            // outside its bounds.
            min(max(value, valueFrom), maxResolution)
        }
        binding.sliderResolution.run {
            initSlider(valueFrom, maxResolution, currentValue, stepSize, isTickVisible)
        }
    }

    private fun updateBatchIfNeed(upscale: Float, size: Pair<Int, Int>) {
        val (width, height) = size
        val maxLen = max(width, height)
        // Upscaling only allows a single image per generation
        val disableBatch = upscale > 1.0f
        if (disableBatch) {
            setImageCount(1, true)
            binding.optionImageNumberMultiple.isEnabled = false
            binding.stubAlertHiresSize.visibility = View.VISIBLE
        } else {
            binding.optionImageNumberMultiple.isEnabled = true
            binding.stubAlertHiresSize.visibility = View.GONE
        }
    }

    private fun updateUpscaleSize(upscale: Float, size: Pair<Int, Int>) {
        val (width, height) = size
        // Example: 512 x 768 at 1.5 shows "512 x 768 → 768 x 1152".
        val newWidth = (size.first * upscale).scale().toInt()
        val newHeight = (size.second * upscale).scale().toInt()
        val text = StringBuilder()
            .append(width).append(" x ").append(height).append(" ")
            .append("→").append(" ")
            .append(newWidth).append(" x ").append(newHeight)
            .toString()
        binding.textUpscaleResultSize.text = text
    }

    private fun updateByTask(task: TaskBase) {
        val pModel = task.getPublishModel() ?: return
        setPrompts(pModel.prompts, true)
        setNgPrompts(pModel.negativePrompts, true)
        // Falls back from a blank model id to the model name, then to an empty string.
        setModel(pModel.modelId?.takeIf { it.isNotBlank() } ?: pModel.model ?: "", false)
        setSamplingMethod(pModel.samplingMethod, true)
        setSamplingSteps(pModel.samplingSteps, true)
        setCfgScales(pModel.cfgScale.toFloat(), true)
        // The seed is always reset, so a restored task does not reuse its old seed.
        setSeed(null, true)
        setSize(pModel.width, pModel.height, true)
        setLora(pModel.lora)
        // Upscale settings are applied only when the task recorded them.
        pModel.upscale?.let { setResolutionSafe(it, true) }
        pModel.upscaleDenoisingSteps?.let { setDenoisingSteps(it.toFloat(), true) }
        pModel.upscaleDenoisingStrength?.let { setDenoisingStrength(it, true) }
        val outputModel = task.getOutputParamsModel()
        val baseImageMediaId = outputModel?.detailParameters?.baseMediaId
        // A base image and control nets are never restored together; whichever is applied, the
        // other is cleared.
        if (baseImageMediaId != null) {
            mediaVM.getMediaById(baseImageMediaId) { media ->
                media ?: return@getMediaById
                setImageRef(ImageIdUrlWithSize(media.id, media.width, media.height, media.find(false)))
                setControlNet(null)
            }
        } else {
            setImageRef(null)
            setControlNet(pModel.controlNets)
        }
        updateHiresResolutionRange(pModel.width, pModel.height)
        vm.toggleAdvancePanel(true)
        taskVM.track(TaskIdBatchMediaId.trackByTask(task))
    }

    private fun scrollToTop() {
        binding.scrollView.smoothScrollTo(0, 0)
        val controller = activity as? INavController
        controller?.showNavigationView()
    }

    private fun scrollToGenerateView() {
        binding.scrollView.smoothScrollTo(0, binding.generateResultView.y.toInt())
    }

    private fun hideSoftKeyboard() {
        activity?.run {
            // Nothing is hidden when no view has focus; the focused view supplies the window
            // token.
            this.currentFocus?.run {
                clearFocus()
                val manager = ContextCompat.getSystemService(requireContext(), InputMethodManager::class.java)
                manager?.hideSoftInputFromWindow(windowToken, 0)
            }
        }
    }

    private fun updateVM() {
        useModelVM.getCustomModel()
        useLoraVM.getLoras()
    }

    private fun updateSDXLViewsAndParams(isSDXL: Boolean) {
        binding.optionSize.run {
            // SDXL locks manual size input, keeps the 256 minimum and raises the maximum from 1024
            // to 1280.
            this.setInputEnable(!isSDXL)
            this.setLimit(256, if (isSDXL) {
                1280
            } else {
                1024
            })
        }
        // Switching resets the size to 768 x 1280 for SDXL, otherwise 512 x 768.
        setSize(if (isSDXL) { 768 } else { 512 }, if (isSDXL) { 1280 } else { 768 }, true)
    }

    private fun calcAndShowPrice(
        titleRes: Int? = null,
        contentRes: Int? = null,
        function: GenerateFunction,
        taskCombine: TaskCombineMediaId?,
        extraFunction: () -> Unit = {}
    ) {
        // Returns silently when there is no task; a missing media is tracked with an empty id.
        taskCombine ?: return
        val task = taskCombine.taskBase ?: return
        val media = taskCombine.mediaBase
        val mediaId = media?.id ?: ""
        val trackStruct = UserPreferenceTrack(
            UserPreferenceType.fromFunction(function),
            UserPreferenceScene.GEN,
            task.id,
            taskCombine.indexOfBatch?.takeIf { it >= 0 },
            mediaId,
            UserPreferenceAction.CLICK,
            null
        )
        // The preference is tracked before the price dialog is shown.
        TrackWrapper.userPreference(trackStruct, TaskTrack.fromTaskBase(task))
        showResultExtraFunc(task, media, function, titleRes, contentRes) {
            extraFunction.invoke()
        }
    }
}
