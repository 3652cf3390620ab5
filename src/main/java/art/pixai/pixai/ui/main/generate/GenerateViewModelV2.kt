/*
 * Holds the image-generation form state, prices the configured task and submits generation tasks
 * over GraphQL. Each update method writes the new value both to a private StateFlow the UI
 * observes and to the shared params object. Updates that affect cost then re-run pricing, which
 * cancels any pricing job still in flight so only the latest settings are priced. Pricing goes to
 * PriceAgent with a normal or inpaint price model chosen by inpaintMode, together with a callback
 * object that receives this view model. publish, variantPublish and inpaintPublish read params, or
 * a given model, to create tasks and report task ids or the error through caller callbacks; the
 * model list is fetched once on construction.
 */
package art.pixai.pixai.ui.main.generate

import android.app.Application
import android.net.Uri
import androidx.compose.ui.graphics.ImageBitmap
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import art.pixai.pixai.R
import art.pixai.pixai.crop.settings.CropType
import art.pixai.pixai.kits.ImageIdUrlWithSize
import art.pixai.pixai.kits.ImageIdWithSize
import art.pixai.pixai.kits.getMaxScale
import art.pixai.pixai.kits.uploadImage
import art.pixai.pixai.model.generate.ControlNetUseModel
import art.pixai.pixai.model.generate.LoraConfigItemModel
import art.pixai.pixai.model.notes.NotesModel
import art.pixai.pixai.price.PriceAgent
import art.pixai.pixai.ui.ComposeApplication
import art.pixai.pixai.ui.generation.GenerateFunction
import art.pixai.pixai.ui.helper.getNoDiscountPrice
import art.pixai.pixai.ui.helper.getPublishModel
import art.pixai.pixai.vm.task.TaskIdBatchMediaId
import com.blankj.utilcode.util.LogUtils
import io.zalvovio.graphql.model.CreateGenerationTaskMutation
import io.zalvovio.graphql.model.GetTaskModelListQuery
import io.zalvovio.graphql.model.fragment.MediaBase
import io.zalvovio.graphql.model.fragment.TaskBase
import io.zalvovio.lib_graphql.GraphqlService
import io.zalvovio.lib_graphql.getDataAssertNoErrorOrRuntimeException
import io.zalvovio.lib_tracker.TrackerService
import java.util.concurrent.CancellationException
import kotlin.random.Random
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class GenerateViewModelV2(application: Application) : AndroidViewModel(application) {
    /**
     * Shared mutable settings object. Every update method mirrors its value here, and pricing,
     * publishing and noteModel read from it rather than from the StateFlows.
     */
    val params = initParams()

    /**
     * Selects the inpaint pricing path in updateTaskPrice. Changing it does not re-price on its
     * own, so the next re-pricing update picks up the new mode.
     */
    var inpaintMode = false

    /**
     * Running price calculation for the form, replaced on each re-price. It is kept apart from
     * moreFunctionPriceJob, so the two pricing flows never cancel each other.
     */
    private var taskJob: Job? = null
    private var moreFunctionPriceJob: Job? = null

    private val _prompts = MutableStateFlow("")
    val prompts: StateFlow<String> = _prompts.asStateFlow()

    /**
     * With update false only params changes and the StateFlow keeps its old value, so its
     * observers see no emission. Prompt edits do not re-price, and the method always returns true.
     */
    fun updatePrompts(prompts: String, update: Boolean = true): Boolean {
        if (update) {
            _prompts.value = prompts
        }
        params.prompts.value = prompts
        return true
    }

    private val _ngPrompts = MutableStateFlow("")
    val ngPrompts: StateFlow<String> = _ngPrompts.asStateFlow()
    /**
     * Same split as updatePrompts: update false writes params only, and no re-price follows.
     */
    fun updateNgPrompts(ngPrompts: String, update: Boolean = true): Boolean {
        if (update) {
            _ngPrompts.value = ngPrompts
        }
        params.ngPrompts.value = ngPrompts
        return true
    }

    private val _currentModel = MutableStateFlow<ModelConfigItemModel?>(null)
    val currentModel: StateFlow<ModelConfigItemModel?> = _currentModel.asStateFlow()

    private val _refMedia = MutableStateFlow<ImageLocalRemoteUriCombine?>(null)
    val refMedia: StateFlow<ImageLocalRemoteUriCombine?> = _refMedia.asStateFlow()
    /**
     * Picks a local image. refMedia in params is cleared so publish has to upload imageUri, and
     * the UI flow gets a local entry.
     */
    fun updateImage(image: Uri?): Boolean {
        _refMedia.value = ImageLocalRemoteUriCombine.createLocal(image)
        params.refMedia = null
        params.imageUri.value = image
        updateTaskPrice()
        return true
    }

    /**
     * Picks an already uploaded image. params keeps its id with the min-scale size, so publish
     * uses it without uploading, while imageUri holds the parsed URL, or null when imageRef or its
     * url is null.
     */
    fun updateImageRef(imageRef: ImageIdUrlWithSize?): Boolean {
        _refMedia.value = ImageLocalRemoteUriCombine.createRemote(imageRef)
        params.refMedia = imageRef?.toImageIdWithMinScaleSize()
        params.imageUri.value = imageRef?.url?.let { Uri.parse(it) }
        updateTaskPrice()
        return true
    }

    private val _strength = MutableStateFlow(0f)
    val strength: StateFlow<Float> = _strength.asStateFlow()
    /**
     * Strength changes only params and the flow; unlike the sampling settings, it does not trigger
     * re-pricing.
     */
    fun updateStrength(strength: Float): Boolean {
        _strength.value = strength
        params.strength.value = strength
        return true
    }

    private val _samplingSteps = MutableStateFlow(0f)
    val samplingSteps: StateFlow<Float> = _samplingSteps.asStateFlow()
    /**
     * Sampling steps, CFG scale, sampling method, size, priority, image count, resolution and
     * denoising values all re-price right after writing.
     */
    fun updateSamplingSteps(steps: Float): Boolean {
        _samplingSteps.value = steps
        params.samplingSteps.value = steps
        updateTaskPrice()
        return true
    }

    private val _cfgScale = MutableStateFlow(0f)
    val cfgScale: StateFlow<Float> = _cfgScale.asStateFlow()
    fun updateCFGScales(scales: Float): Boolean {
        _cfgScale.value = scales
        params.cfgScale.value = scales
        updateTaskPrice()
        return true
    }

    private val _samplingMethod = MutableStateFlow("")
    val samplingMethod: StateFlow<String> = _samplingMethod.asStateFlow()
    fun updateSamplingMethod(method: String): Boolean {
        _samplingMethod.value = method
        params.samplingMethod.value = method
        updateTaskPrice()
        return true
    }

    private val _seed = MutableStateFlow<String?>(null)
    val seed: StateFlow<String?> = _seed.asStateFlow()
    /**
     * A null seed is stored as is; update false skips the UI flow as in updatePrompts.
     */
    fun updateSeed(seed: String?, update: Boolean = true): Boolean {
        if (update) {
            _seed.value = seed
        }
        params.seed.value = seed
        return true
    }

    private val _size = MutableStateFlow<Pair<Int, Int>?>(null)
    val size: StateFlow<Pair<Int, Int>?> = _size.asStateFlow()
    fun updateSize(size: Pair<Int, Int>): Boolean {
        _size.value = size
        params.size.value = size
        updateTaskPrice()
        return true
    }

    private val _highPriority = MutableStateFlow(false)
    val highPriority: StateFlow<Boolean> = _highPriority.asStateFlow()
    private val _imageCount = MutableStateFlow(0)
    val imageCount: StateFlow<Int> = _imageCount.asStateFlow()
    private val _loraMap = MutableStateFlow<Map<String, Double>?>(null)
    val loraMap: StateFlow<Map<String, Double>?> = _loraMap.asStateFlow()
    private val _triggerWords = MutableStateFlow<List<String>?>(null)
    val triggerWords: StateFlow<List<String>?> = _triggerWords.asStateFlow()
    /**
     * params.imageCount is a plain field rather than a value holder, unlike prompts or size.
     */
    fun updateImageCount(count: Int): Boolean {
        _imageCount.value = count
        params.imageCount = count
        updateTaskPrice()
        return true
    }

    fun updateHighPriority(highPriority: Boolean): Boolean {
        _highPriority.value = highPriority
        params.highPriority.value = highPriority
        updateTaskPrice()
        return true
    }

    fun updateModel(model: ModelConfigItemModel): Boolean {
        _currentModel.value = model
        params.model = model

        updateTaskPrice()
        return true
    }

    /**
     * Builds an id-to-weight map, converting each weight to Double through its string form; a
     * repeated id keeps the last entry's weight. An empty list stores null in both places rather
     * than an empty map, and no re-price follows.
     */
    fun updateLora(loraList: List<LoraConfigItemModel>): Boolean {
        val map = loraList
            .filterNotNull()
            .associate { Pair(it.id, it.weight.toString().toDouble()) }
        _loraMap.value = map.ifEmpty { null }
        params.loraMap = map.ifEmpty { null }
        return true
    }

    /**
     * Stored as given, null included; pricing is not recomputed.
     */
    fun updateTriggerWords(triggerWords: List<String>?): Boolean {
        _triggerWords.value = triggerWords
        params.triggerWords = triggerWords
        return true
    }

    /**
     * Keeps only control nets that have a resultMediaId and turns each into its map form. It
     * stores null when the input is null or nothing survives; there is no UI flow for this, and
     * price is not recomputed.
     */
    fun updateControlNets(controlNets: List<ControlNetUseModel>?): Boolean {
        params.controlNets = controlNets
            ?.mapNotNull { it.resultMediaId?.let { id -> ParamsControlNet(id, it.method, it.weight.toString().toDouble()) } }
            ?.map { it.toMap() }
            ?.ifEmpty { null }
        return true
    }

    private val _upscale = MutableStateFlow(1f)
    val upscale: StateFlow<Float> = _upscale.asStateFlow()
    /**
     * Stored as params.upscale; the flow starts at 1.
     */
    fun updateResolution(resolution: Float): Boolean {
        _upscale.value = resolution
        params.upscale = resolution
        updateTaskPrice()
        return true
    }

    private val _denoisingStrength = MutableStateFlow(0f)
    val denoisingStrength: StateFlow<Float> = _denoisingStrength.asStateFlow()
    private val _denoisingSteps = MutableStateFlow(0f)
    val denoisingSteps: StateFlow<Float> = _denoisingSteps.asStateFlow()

    fun updateDenoisingStrength(strength: Float): Boolean {
        _denoisingStrength.value = strength
        params.denoisingStrength = strength
        updateTaskPrice()
        return true
    }

    fun updateDenoisingSteps(steps: Float): Boolean {
        _denoisingSteps.value = steps
        params.denoisingSteps = steps
        updateTaskPrice()
        return true
    }

    /**
     * Records the inpaint area as the bitmap's width to height, or null when no bitmap is given.
     */
    fun updateInpaintSize(imageBitmap: ImageBitmap?): Boolean {
        params.inpaintSize = imageBitmap?.let { it.width to it.height }
        updateTaskPrice()
        return true
    }

    /**
     * Latest price pair. A first value of -1 is written whenever a request starts or is cancelled;
     * internal visibility lets code elsewhere in the module write it.
     */
    internal val _taskPrice = MutableLiveData<Pair<Int, Int>>()
    val taskPrice: LiveData<Pair<Int, Int>> = _taskPrice
    /**
     * Receives non-cancellation pricing failures from either price path, and does nothing until a
     * caller assigns it.
     */
    var taskPriceErrorCallback: (Throwable) -> Unit = {}
    /**
     * Routes to the inpaint or normal price model according to inpaintMode at call time.
     */
    private fun updateTaskPrice() {
        if (inpaintMode) {
            updateInpaintTaskPrice()
        } else {
            updateNormalTaskPrice()
        }
    }

    /**
     * The previous job is cancelled first if still running, so a burst of setting changes ends
     * with only the last request alive. A cancelled job that is inside the try writes the -1
     * marker again instead of reporting an error.
     */
    private fun updateNormalTaskPrice() {
        val params = params
        taskJob?.takeIf { !it.isCompleted }?.cancel(CancellationException())
        taskJob = viewModelScope.launch {
            _taskPrice.value = -1 to 0
            try {
                // The !! throws when the application is not set. That lands in the catch below and
                // is reported like any other failure.
                val context = ComposeApplication.application!!.applicationContext
                val priceModel = params.toPriceModel(context).toMap()
                LogUtils.i("pricingTask params", priceModel)
                // isSDXL travels outside the price model as extra data. A null PriceAgent instance
                // skips pricing and leaves the -1 marker in place.
                PriceAgent.instance?.calculatePrice(
                    priceModel,
                    NormalTaskPriceCallback(this@GenerateViewModelV2),
                    mapOf("isSDXL" to params.model?.isSDXL),
                )
            } catch (e: Exception) {
                // On the JVM, coroutine cancellation throws
                // java.util.concurrent.CancellationException, so this branch catches a job
                // cancelled by a newer request.
                if (e is CancellationException) {
                    _taskPrice.value = -1 to 0
                } else {
                    taskPriceErrorCallback(e)
                    TrackerService.captureExceptionAndLog(e, "[GenerateViewModel] updateTaskPrice($params)")
                }
            }
        }
    }

    /**
     * Same flow as updateNormalTaskPrice, but with the inpaint price model, its own callback type
     * and no application context. It shares taskJob, so a request from either path cancels the
     * other's pending one.
     */
    private fun updateInpaintTaskPrice() {
        val params = params
        taskJob?.takeIf { !it.isCompleted }?.cancel(CancellationException())
        taskJob = viewModelScope.launch {
            _taskPrice.value = -1 to 0
            try {
                val priceModel = params.toInpaintPriceModel().toMap()
                LogUtils.i("pricingTask params", priceModel)
                PriceAgent.instance?.calculatePrice(
                    priceModel,
                    UpdateInpaintTaskPriceCallback(this@GenerateViewModelV2),
                    mapOf("isSDXL" to params.model?.isSDXL),
                )
            } catch (e: Exception) {
                if (e is CancellationException) {
                    _taskPrice.value = -1 to 0
                } else {
                    taskPriceErrorCallback(e)
                    TrackerService.captureExceptionAndLog(e, "[GenerateViewModel] updateTaskPrice($params)")
                }
            }
        }
    }

    private val _model = MutableLiveData<List<GetTaskModelListQuery.TaskModelList>>(emptyList())
    val model: LiveData<List<GetTaskModelListQuery.TaskModelList>> = _model

    /**
     * Runs from init. It loads the task model list and then re-prices with the current params; a
     * failure leaves an empty list and is only logged.
     */
    private fun getGenerateModel() {
        viewModelScope.launch {
            try {
                val response = GraphqlService.apolloClient.query(GetTaskModelListQuery()).execute()
                _model.value = response.getDataAssertNoErrorOrRuntimeException().taskModelList
                updateTaskPrice()
            } catch (e: Exception) {
                _model.value = emptyList()
                TrackerService.captureExceptionAndLog(e, "[GenerateViewModel] getGenerateModel\n")
            }
        }
    }

    /**
     * A fresh snapshot is built from params on each read. The model id is kept only for an
     * official model, otherwise it is null. Width and height come from size.first and size.second
     * in that positional order, and samplingSteps is truncated to Int, so 27.9 becomes 27.
     */
    val noteModel: NotesModel
        get() {
            return NotesModel(
                null,
                params.refMedia?.mediaId,
                params.cfgScale.value,
                params.size.value.second,
                if (null == params.model?.id || params.model?.isOfficial != true) null else params.model?.id,
                params.ngPrompts.value,
                params.prompts.value,
                params.samplingMethod.value,
                params.samplingSteps.value.toInt(),
                params.seed.value,
                null,
                params.size.value.first,
                params.imageUri.value,
            )
        }

    private val _uploading = MutableLiveData(false)
    val uploading: LiveData<Boolean> = _uploading
    /**
     * Validates input, resolves the reference image, creates one generation task and reports it
     * through publishCallback. A missing model reports an error at once, while blank prompts only
     * set promptsError and never call the callback.
     */
    fun publish(
        publishCallback: (
            List<TaskIdBatchMediaId>, Throwable?, GenerateFunction, GenerateModel, GenerateExtraTrackParams?,
        ) -> Unit = { _, _, _, _, _ -> },
    ) {
        if (params.model == null) {
            publishCallback(
                emptyList(),
                RuntimeException(getApplication<Application>().getString(R.string.hint_need_select_model)),
                GenerateFunction.NORMAL,
                params.toGenerateModel(),
                null,
            )
            return
        }
        if (params.prompts.value.isBlank()) {
            _promptsError.value = getApplication<Application>().getString(R.string.notice_prompts_cannot_be_empty)
            return
        }

        // uploading is reset on the upload-failure branch and after the mutation attempt.
        viewModelScope.launch {
            _uploading.value = true
            // Only a freshly uploaded image is checked; an existing reference or no image passes through
            val image: ImageIdWithSize? = params.refMedia ?: params.imageUri.value?.let { uri ->
                val uploaded = uploadImage(getApplication<Application>(), uri)
                if (uploaded?.mediaId == null) {
                    publishCallback(
                        emptyList(),
                        RuntimeException("Upload image failed"),
                        GenerateFunction.NORMAL,
                        params.toGenerateModel(),
                        null,
                    )
                    _uploading.value = false
                    return@launch
                }
                uploaded
            }
            // Media id, width and height come from the stored reference or the fresh upload, and
            // all are null when no image was chosen.
            val generateModel = params.toGenerateModel(image?.mediaId, image?.width, image?.height)

            try {
                val taskIds = mutableListOf<TaskIdBatchMediaId>()
                // 创建主任务
                val response = GraphqlService.apolloClient.mutation(CreateGenerationTaskMutation(generateModel.toMap())).execute()
                val result = response.getDataAssertNoErrorOrRuntimeException().createGenerationTask
                // A response without a task id still reaches the callback, with an empty list and
                // no error.
                result?.taskBase?.id?.let {
                    taskIds.add(TaskIdBatchMediaId(it, null))
                }
                publishCallback(taskIds, null, GenerateFunction.NORMAL, generateModel, null)
            } catch (e: Exception) {
                TrackerService.captureExceptionAndLog(e, "[Generation] publish failed")
                publishCallback(
                    emptyList(),
                    e,
                    GenerateFunction.NORMAL,
                    generateModel,
                    null,
                )
            }
            _uploading.value = false
        }
    }

    /**
     * Re-submits an existing generation model for follow-up functions. A null model returns
     * without calling back, and blank prompts set promptsError instead.
     */
    fun variantPublish(
        media: MediaBase?,
        seed: String?,
        currentTaskId: String,
        generateModel: GenerateModel?,
        function: GenerateFunction,
        publishCallback: (
            List<TaskIdBatchMediaId>, Throwable?, GenerateFunction, GenerateModel,
        ) -> Unit = { _, _, _, _ -> },
    ) {
        if (generateModel == null) {
            return
        }
        var newGenerateModel: GenerateModel = generateModel
        if (newGenerateModel.prompts.isBlank()) {
            _promptsError.value = getApplication<Application>().getString(R.string.notice_prompts_cannot_be_empty)
            return
        }
        viewModelScope.launch {
            _uploading.value = true

            try {
                val taskIds = mutableListOf<TaskIdBatchMediaId>()
                // For a variation the source task goes first in the result list, paired with the
                // chosen media id, so the callback gets it plus the new task.
                if (function == GenerateFunction.VARIATION) {
                    taskIds.add(TaskIdBatchMediaId(currentTaskId, media?.id))
                }
                // Drawn on every call but used only by VARIATION; it can be negative, giving a
                // seed string such as "-42".
                val randomSeed = Random.nextInt()
                when (function) {
                    // Upscale keeps the given seed and source media, sets upscale to 2 and
                    // denoising strength to 0.7.
                    GenerateFunction.UPSCALE -> {
                        newGenerateModel = newGenerateModel.copy(
                            seed = seed,
                            mediaId = media?.id,
                            upscale = 2F,
                            upscaleDenoisingStrength = 0.7F,
                        )
                    }
                    GenerateFunction.VARIATION -> {
                        newGenerateModel = newGenerateModel.copy(
                            seed = randomSeed.toString(),
                            mediaId = media?.id,
                            strength = 0.8F,
                        )
                    }
                    else -> {}
                }

                // 创建主任务
                val result = if (function == GenerateFunction.VARIATION) {
                    // A variation is sent as a batch of 3 with mediaId cleared in the request
                    // only. The model passed to the callback still carries the media id and its
                    // original batch size, and other functions send a batch of 1.
                    GraphqlService.apolloClient.mutation(
                        CreateGenerationTaskMutation(newGenerateModel.copy(batchSize = 3, mediaId = null).toMap()),
                    ).execute()
                } else {
                    GraphqlService.apolloClient.mutation(
                        CreateGenerationTaskMutation(newGenerateModel.copy(batchSize = 1).toMap()),
                    ).execute()
                }

                // As in publish, a missing id adds no entry; for a variation the list then holds
                // only the source task.
                result.getDataAssertNoErrorOrRuntimeException().createGenerationTask?.taskBase?.id?.let {
                    taskIds.add(TaskIdBatchMediaId(it, null))
                }
                publishCallback(taskIds, null, function, newGenerateModel)
            } catch (e: Exception) {
                TrackerService.captureExceptionAndLog(e, "[Generation] publish failed")
                publishCallback(
                    emptyList(),
                    e,
                    function,
                    newGenerateModel,
                )
            }
            _uploading.value = false
        }
    }

    private val _moreFunctionPriceLoading = MutableLiveData(false)
    val moreFunctionPriceLoading: LiveData<Boolean> = _moreFunctionPriceLoading
    /**
     * Prices a follow-up function for an existing task without submitting it, returning silently
     * when the task yields no publish model. The callback gets the actual price, the no-discount
     * price and the exact model priced.
     */
    fun calcMoreFunctionPrice(
        task: TaskBase, media: MediaBase?, function: GenerateFunction, highPriority: Boolean,
        priceCallback: (taskPrice: Int, promptsHandle: Int, generateModel: GenerateModel) -> Unit = { _, _, _ -> },
    ) {
        var generateModel = task.getPublishModel() ?: return
        // High priority becomes priority 1000, otherwise 0, and every branch below applies it.
        val priority = if (highPriority) 1000 else 0
        generateModel = when (function) {
            // The animation branches share batch 1, the given media, a null seed and the media
            // size, or 0 per side. Most keep any existing animateDiff fields and only force
            // enabled and smooth.
            GenerateFunction.ANIMATE_DIFF -> {
                generateModel.copy(
                    batchSize = 1,
                    mediaId = media?.id,
                    seed = null,
                    priority = priority,
                    width = media?.width ?: 0,
                    height = media?.height ?: 0,
                    animateDiff = generateModel.animateDiff?.copy(
                        enabled = true,
                        smooth = false,
                    ) ?: OutputParamsModel.AnimateDiff(
                        enabled = true,
                        smooth = false,
                    ),
                )
            }
            GenerateFunction.ANIMATE_DIFF_SMOOTH -> {
                generateModel.copy(
                    batchSize = 1,
                    mediaId = media?.id,
                    seed = null,
                    priority = priority,
                    width = media?.width ?: 0,
                    height = media?.height ?: 0,
                    animateDiff = generateModel.animateDiff?.copy(
                        enabled = true,
                        smooth = true,
                    ) ?: OutputParamsModel.AnimateDiff(
                        enabled = true,
                        smooth = true,
                    ),
                )
            }
            // Unlike the other animation branches, this builds a fresh AnimateDiff, so other
            // settings on the task's animateDiff are not carried over.
            GenerateFunction.ANIMATE_DIFF_LONG -> {
                generateModel.copy(
                    batchSize = 1,
                    mediaId = media?.id,
                    seed = null,
                    priority = priority,
                    width = media?.width ?: 0,
                    height = media?.height ?: 0,
                    animateDiff = OutputParamsModel.AnimateDiff(
                        enabled = true,
                        smooth = false,
                        long = true,
                    ),
                )
            }
            GenerateFunction.ANIMATE_DIFF_REROLL -> {
                generateModel.copy(
                    batchSize = 1,
                    mediaId = media?.id,
                    seed = null,
                    priority = priority,
                    width = media?.width ?: 0,
                    height = media?.height ?: 0,
                    animateDiff = generateModel.animateDiff?.copy(
                        enabled = true,
                        smooth = false,
                    ) ?: OutputParamsModel.AnimateDiff(
                        enabled = true,
                        smooth = false,
                    ),
                )
            }
            // Upscale and variation take the media id from the task's own media, not the media
            // argument; the upscale factor comes from getMaxScale on the argument's size.
            GenerateFunction.UPSCALE -> {
                generateModel.copy(
                    batchSize = 1,
                    mediaId = task.media?.mediaBase?.id,
                    priority = priority,
                    upscale = getMaxScale(media?.width, media?.height),
                )
            }
            GenerateFunction.VARIATION -> {
                generateModel.copy(
                    batchSize = 3,
                    mediaId = task.media?.mediaBase?.id,
                    priority = priority,
                    strength = 0.8f,
                )
            }
            else -> {
                generateModel.copy(
                    priority = priority,
                )
            }
        }
        // Cancelling a null or completed job does nothing, so no running check is needed here.
        moreFunctionPriceJob?.cancel(CancellationException())
        moreFunctionPriceJob = viewModelScope.launch {
            _moreFunctionPriceLoading.value = true
            try {
                // A null task result prices as 0, and isSDXL comes from the form's current model,
                // not the task's.
                PriceAgent.instance?.calculatePrice(
                    generateModel.toMap(),
                    { task -> priceCallback(task?.actualPrice ?: 0, task.getNoDiscountPrice(), generateModel) },
                    mapOf("isSDXL" to params.model?.isSDXL),
                )
            } catch (e: Exception) {
                TrackerService.captureExceptionAndLog(e, "[GenerateViewModel] calcMoreFunctionPrice($generateModel)")
                // Every failure is logged, but the callback sees -1 only for non-cancellation
                // errors; the finally clears the loading flag on cancellation too.
                if (e !is CancellationException) {
                    priceCallback(-1, 0, generateModel)
                }
            } finally {
                _moreFunctionPriceLoading.value = false
            }
        }
    }

    private val _promptsError = MutableLiveData<String?>(null)
    val promptsError: LiveData<String?> = _promptsError
    /**
     * Resets the message that publish or variantPublish set for blank prompts.
     */
    fun clearPromptsEmpty() {
        _promptsError.value = null
    }

    /**
     * Loading is signalled before any check, and a missing model reports an error followed by
     * NotLoading. Otherwise the work is delegated to inpaintPublishTask with loadingCallback, the
     * current params and this view model.
     */
    fun inpaintPublish(
        paintPrompts: String,
        mediaBitmap: ImageBitmap,
        maskBitmap: ImageBitmap,
        originBitmap: ImageBitmap,
        cropType: CropType,
        loadingCallback: (GeneratePublishStatus) -> Unit,
        publishCallback: (
            taskIdBatchMediaId: TaskIdBatchMediaId?, throwable: Throwable?, publishFunction: GenerateFunction, generateModel: GenerateModel,
        ) -> Unit = { _, _, _, _ -> },
    ) {
        loadingCallback(GeneratePublishStatus.Loading)

        if (params.model == null) {
            publishCallback(
                null,
                RuntimeException(getApplication<Application>().getString(R.string.hint_need_select_model)),
                GenerateFunction.NORMAL,
                params.toGenerateModel(),
            )
            loadingCallback(GeneratePublishStatus.NotLoading)
            return
        }

        viewModelScope.launch {
            inpaintPublishTask(
                loadingCallback,
                params,
                mediaBitmap,
                maskBitmap,
                publishCallback,
                cropType,
                originBitmap,
                this@GenerateViewModelV2,
                paintPrompts,
            )
        }
    }

    /**
     * Splits on commas, trims, drops blank pieces, wraps each in double parentheses and joins them
     * padded by spaces. Example: "cat, ,dog" gives " ((cat)) ,  ((dog)) ", and an empty string
     * gives an empty string.
     */
    fun inputPromptsParser(prompts: String): String {
        val words = prompts.split(",")
        val result = words.mapNotNull { word ->
            word.trim().takeIf { it.isNotBlank() }?.let { "(($it))" }
        }.joinToString(", ") { " $it " }
        return result
    }

    /**
     * Trims each argument as a whole without splitting its commas, drops empty ones and joins them
     * like inputPromptsParser but without wrapping. Example: promptsMerge(" a ", "", "b, c") gives
     * " a ,  b, c ".
     */
    fun promptsMerge(vararg prompts: String): String {
        val promptsList: List<String> = prompts.asList()
        return promptsList.map { it.trim() }.filter { it.isNotEmpty() }.joinToString(", ") { " $it " }
    }

    /**
     * Placed last so every property initializer above has run before getGenerateModel touches
     * _model and the price state; Kotlin runs initializers and init blocks in textual order.
     */
    init {
        getGenerateModel()
    }
}
