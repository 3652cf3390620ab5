/*
 * Holds the settings of an image-generation screen, prices them and submits generation tasks. Each
 * setter writes into the shared `params` object, and most setters then call `updateTaskPrice`.
 * That call cancels any pending pricing job and launches a new one through `PriceAgent`, using
 * either the normal or the inpaint price model. `publish`, `variantPublish` and `inpaintPublish`
 * turn the settings, or a given `GenerateModel`, into a `CreateGenerationTaskMutation` and report
 * the resulting task ids through caller-supplied callbacks. The `init` block starts by loading the
 * available task models, and the first price is computed once that list arrives.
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
import kotlinx.coroutines.launch

class GenerateViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Shared mutable settings object built by `initParams`. Every setter, pricing job and publish
     * path reads this same instance, so a coroutine sees any changes made before it reads a field.
     */
    val params = initParams()

    private val _advancePanel = MutableLiveData(false)
    val advancePanel: LiveData<Boolean> = _advancePanel

    /**
     * Internal, so code outside this class in the module can post prices too. Every pricing job
     * writes -1 to 0 when it starts, and writes it again when it is cancelled.
     */
    internal val _taskPrice = MutableLiveData<Pair<Int, Int>>()
    val taskPrice: LiveData<Pair<Int, Int>> = _taskPrice

    private val _model =
        MutableLiveData<List<GetTaskModelListQuery.TaskModelList?>>(emptyList())
    val model: LiveData<List<GetTaskModelListQuery.TaskModelList?>> = _model

    private val _uploading = MutableLiveData(false)
    val uploading: LiveData<Boolean> = _uploading

    private val _moreFunctionPriceLoading = MutableLiveData(false)
    val moreFunctionPriceLoading: LiveData<Boolean> = _moreFunctionPriceLoading

    /**
     * Chooses which price model `updateTaskPrice` builds. It is read only when a price is
     * recomputed, so changing it has no effect until the next repricing setter runs.
     */
    var inpaintMode = false

    /**
     * With no argument the panel state flips; if the current value were null, the result is false.
     * A non-null argument sets the state directly.
     */
    fun toggleAdvancePanel(forceOpen: Boolean? = null) {
        if (forceOpen == null)
            _advancePanel.value = _advancePanel.value?.not() ?: false
        else
            _advancePanel.value = forceOpen
    }

    /**
     * Called only from `init`. On success it stores the list and reprices with the now-known
     * models. On any failure it publishes an empty list instead of leaving the old value, then
     * logs the exception.
     */
    private fun getGenerateModel() {
        viewModelScope.launch {
            try {
                val query = GetTaskModelListQuery()
                val response =
                    GraphqlService.apolloClient.query(query).execute()
                        .getDataAssertNoErrorOrRuntimeException()
                _model.value = response.taskModelList
                updateTaskPrice()
            } catch (e: Exception) {
                _model.value = emptyList()
                TrackerService.captureExceptionAndLog(
                    e,
                    "[GenerateViewModel] getGenerateModel\n"
                )
            }
        }
    }

    /**
     * Like every setter here, this returns true unconditionally. Prompts, negative prompts,
     * strength and seed do not trigger repricing, while size, steps, CFG scale, method, image,
     * count, priority, model, resolution and denoising settings do.
     */
    fun updatePrompts(prompts: String): Boolean {
        params.prompts.value = prompts
        return true
    }

    fun updateNgPrompts(ngPrompts: String): Boolean {
        params.ngPrompts.value = ngPrompts
        return true
    }

    fun updateImage(image: Uri?): Boolean {
        params.imageUri.value = image
        updateTaskPrice()
        return true
    }

    /**
     * A null reference clears both `refMedia` and `imageUri`. `publish` prefers `refMedia` over
     * `imageUri`, and `updateImage` leaves `refMedia` untouched.
     */
    fun updateImageRef(imageRef: ImageIdUrlWithSize?): Boolean {
        params.refMedia = imageRef?.toImageIdWithMinScaleSize()
        params.imageUri.value = imageRef?.url?.let { Uri.parse(it) }
        updateTaskPrice()
        return true
    }

    fun updateStrength(strength: Float): Boolean {
        params.strength.value = strength
        return true
    }

    fun updateSamplingSteps(steps: Float): Boolean {
        params.samplingSteps.value = steps
        updateTaskPrice()
        return true
    }

    fun updateCFGScales(scales: Float): Boolean {
        params.cfgScale.value = (scales)
        updateTaskPrice()
        return true
    }

    fun updateSamplingMethod(method: String): Boolean {
        params.samplingMethod.value = method
        updateTaskPrice()
        return true
    }

    fun updateSeed(seed: String?): Boolean {
        params.seed.value = seed
        return true
    }

    fun updateSize(size: Pair<Int, Int>): Boolean {
        params.size.value = size
        updateTaskPrice()
        return true
    }

    fun updateImageCount(count: Int): Boolean {
        // `imageCount` is a plain field rather than LiveData, so observers are not notified; only
        // the repricing reflects the change.
        params.imageCount = count
        updateTaskPrice()
        return true
    }

    fun updateHighPriority(highPriority: Boolean): Boolean {
        params.highPriority.value = highPriority
        updateTaskPrice()
        return true
    }

    fun updateModel(model: ModelConfigItemModel): Boolean {
        params.model = model
        updateTaskPrice()
        // Choosing a non-official model forces the advanced panel open rather than toggling it.
        if (!model.isOfficial) {
            toggleAdvancePanel(true)
        }
        return true
    }

    fun updateLora(loraList: List<LoraConfigItemModel?>): Boolean {
        // Null entries are dropped, and a duplicate id keeps its last weight because of
        // `associate`. Going through `toString` keeps a Float weight of 0.7f as 0.7 instead of
        // 0.699999988 from direct widening. An empty result is stored as null.
        params.loraMap =
            loraList.filterNotNull().associate { it.id to it.weight.toString().toDouble() }
                .takeIf { it.isNotEmpty() }
        return true
    }

    fun updateTriggerWords(triggerWords: List<String>?): Boolean {
        params.triggerWords = triggerWords
        return true
    }

    fun updateControlNets(controlNets: List<ControlNetUseModel>?): Boolean {
        // Controls without a `resultMediaId` are skipped. Each remaining control becomes a map
        // whose weight goes through the same Float-to-String-to-Double conversion. A null list, or
        // one where every entry was skipped, stores null.
        params.controlNets = controlNets?.mapNotNull {
            it.resultMediaId?.let { modifiedImageMediaId ->
                ParamsControlNet(
                    mediaId = modifiedImageMediaId,
                    type = it.method,
                    weight = it.weight.toString().toDouble()
                ).toMap()
            }
        }?.takeIf { it.isNotEmpty() }
        return true
    }

    fun updateResolution(resolution: Float): Boolean {
        params.upscale = resolution
        updateTaskPrice()
        return true
    }

    fun updateDenoisingStrength(strength: Float): Boolean {
        params.denoisingStrength = strength
        updateTaskPrice()
        return true
    }

    fun updateDenoisingSteps(steps: Float): Boolean {
        params.denoisingSteps = steps
        updateTaskPrice()
        return true
    }

    fun updateInpaintSize(imageBitmap: ImageBitmap?): Boolean {
        // Only the bitmap's pixel dimensions are kept, as width to height; a null bitmap clears
        // the inpaint size.
        params.inpaintSize = imageBitmap?.let {
            Pair(
                it.width,
                it.height
            )
        }
        updateTaskPrice()
        return true
    }

    /**
     * Width and height come from the first and second parts of the `size` pair. The model id is
     * included only for official models, so a custom model yields a null `model`.
     */
    fun getNoteModel(): NotesModel {
        return NotesModel(
            baseImageMediaId = params.refMedia?.mediaId,
            cfgScale = params.cfgScale.value.toFloat(),
            height = params.size.value.second.toInt(),
            model = params.model?.takeIf { it.isOfficial }?.id,
            negativePrompts = params.ngPrompts.value,
            prompts = params.prompts.value,
            samplingMethod = params.samplingMethod.value,
            samplingSteps = params.samplingSteps.value.toInt(),
            seed = params.seed.value,
            width = params.size.value.first.toInt(),
            localUri = params.imageUri.value
        )
    }

    /**
     * The only entry point for repricing. Both branches share `taskJob`, so a request on either
     * path cancels a pending one from the other.
     */
    private fun updateTaskPrice() {
        if (inpaintMode) {
            updateInpaintTaskPrice()
        } else {
            updateNormalTaskPrice()
        }
    }

    private var taskJob: Job? = null
    /**
     * Receives pricing failures that are not cancellations; by default it does nothing.
     */
    var taskPriceErrorCallback: (Throwable) -> Unit = {}

    private fun updateNormalTaskPrice() {
        val params = params
        // Cancels an unfinished earlier job first, so only the latest settings can post a price.
        taskJob?.apply {
            if (!isCompleted) cancel(CancellationException())
        }
        taskJob = viewModelScope.launch {
            _taskPrice.value = -1 to 0
            try {
                // If `ComposeApplication.application` is null, the `!!` throws inside the try, and
                // the error is reported like any other pricing failure.
                val pricingTaskModel =
                    params.toPriceModel(ComposeApplication.application!!.applicationContext)
                val pricingTaskParams = pricingTaskModel.toMap()
                LogUtils.i("pricingTask params", pricingTaskParams)
                // If `PriceAgent.instance` is null, nothing is calculated and the price stays at
                // -1 to 0. The extra map passes the model's SDXL flag, which is null when no model
                // is selected.
                PriceAgent.instance?.calculatePrice(
                    pricingTaskParams,
                    TaskPriceUpdater(this@GenerateViewModel),
                    mapOf("isSDXL" to params.model?.isSDXL)
                )
            } catch (e: Exception) {
                // The imported `java.util.concurrent.CancellationException` is the type coroutines
                // throw on cancellation on the JVM. A superseded job therefore only resets the
                // price, without invoking the error callback or logging.
                if (e !is CancellationException) {
                    taskPriceErrorCallback(e)
                    TrackerService.captureExceptionAndLog(
                        e,
                        "[GenerateViewModel] updateTaskPrice($params)"
                    )
                } else
                    _taskPrice.value = -1 to 0
            }
        }
    }

    private fun updateInpaintTaskPrice() {
        val params = params
        taskJob?.apply {
            if (!isCompleted) cancel(CancellationException())
        }
        taskJob = viewModelScope.launch {
            _taskPrice.value = -1 to 0
            try {
                // Same flow as the normal path, but the price model is built from
                // `toInpaintPriceModel`, which needs no context.
                val pricingTaskModel = params.toInpaintPriceModel()
                val pricingTaskParams = pricingTaskModel.toMap()
                LogUtils.i("pricingTask params", pricingTaskParams)
                PriceAgent.instance?.calculatePrice(
                    pricingTaskParams,
                    TaskPriceUpdater(this@GenerateViewModel),
                    mapOf("isSDXL" to params.model?.isSDXL)
                )
            } catch (e: Exception) {
                if (e !is CancellationException) {
                    taskPriceErrorCallback(e)
                    TrackerService.captureExceptionAndLog(
                        e,
                        "[GenerateViewModel] updateTaskPrice($params)"
                    )
                } else
                    _taskPrice.value = -1 to 0
            }
        }
    }

    /**
     * Kept separate from `taskJob`, so pricing a follow-up action never cancels the main screen
     * price, and the reverse also holds.
     */
    private var moreFunctionPriceJob: Job? = null

    fun calcMoreFunctionPrice(
        task: TaskBase,
        media: MediaBase?,
        function: GenerateFunction,
        priceCallback: (Int, Int, GenerateModel) -> Unit = { _, _, _ -> }
    ) {
        // Without a publish model derived from the task, the method returns silently and
        // `priceCallback` is never called.
        var publishModel =
            task.getPublishModel() ?: return
        when (function) {
            GenerateFunction.UPSCALE -> {
                // `getMaxScale` receives the media's dimensions, which may be null. Note that the
                // upscale `mediaId` comes from the task's own media, not from the `media`
                // argument.
                val suitScale =
                    getMaxScale(
                        media?.width,
                        media?.height
                    )
                publishModel = publishModel.copy(
                    priority = 1000,
                    mediaId = task.media?.mediaBase?.id,
                    upscale = suitScale,
                    batchSize = 1
                )
            }

            GenerateFunction.VARIATION -> {
                // A variation prices three images at strength 0.8 and keeps the task's seed; only
                // `variantPublish` randomizes the seed.
                publishModel = publishModel.copy(
                    priority = 1000,
                    mediaId = task.media?.mediaBase?.id,
                    strength = 0.8f,
                    batchSize = 3
                )
            }

            GenerateFunction.ANIMATE_DIFF -> {
                // All three animate branches size the job to the source media, using 0 for a
                // missing dimension, clear the seed, and take `mediaId` from the `media` argument.
                // Only `ANIMATE_DIFF_SMOOTH` sets `smooth` to true.
                val sourceImageWidth = media?.width ?: 0
                val sourceImageHeight = media?.height ?: 0
                publishModel = publishModel.copy(
                    width = sourceImageWidth,
                    height = sourceImageHeight,
                    priority = 1000,
                    seed = null,
                    mediaId = media?.id,
                    batchSize = 1,
                    animateDiff = OutputParamsModel.AnimateDiff(
                        enabled = true,
                        smooth = false,
                    )
                )
            }

            GenerateFunction.ANIMATE_DIFF_REROLL -> {
                val sourceImageWidth = media?.width ?: 0
                val sourceImageHeight = media?.height ?: 0
                publishModel = publishModel.copy(
                    width = sourceImageWidth,
                    height = sourceImageHeight,
                    priority = 1000,
                    seed = null,
                    mediaId = media?.id,
                    batchSize = 1,
                    animateDiff = OutputParamsModel.AnimateDiff(
                        enabled = true,
                        smooth = false,
                    )
                )
            }

            GenerateFunction.ANIMATE_DIFF_SMOOTH -> {
                val sourceImageWidth = media?.width ?: 0
                val sourceImageHeight = media?.height ?: 0
                publishModel = publishModel.copy(
                    width = sourceImageWidth,
                    height = sourceImageHeight,
                    priority = 1000,
                    seed = null,
                    mediaId = media?.id,
                    batchSize = 1,
                    animateDiff = OutputParamsModel.AnimateDiff(
                        enabled = true,
                        smooth = true,
                    )
                )
            }

            else -> {}
        }
        // Any earlier follow-up pricing job is cancelled before the new one starts.
        moreFunctionPriceJob?.cancel(CancellationException())
        moreFunctionPriceJob = viewModelScope.launch {
            _moreFunctionPriceLoading.value = true
            try {
                PriceAgent.instance?.calculatePrice(
                    publishModel.toMap(),
                    { priceCallback(it?.actualPrice ?: 0, it.getNoDiscountPrice(), publishModel) },
                    mapOf("isSDXL" to params.model?.isSDXL)
                )
            } catch (e: Exception) {
                // Every exception is logged, including cancellation. Only real failures reach the
                // callback, with -1 and 0. The `finally` block clears the loading flag in both
                // cases.
                TrackerService.captureExceptionAndLog(
                    e,
                    "[GenerateViewModel] calcMoreFunctionPrice($publishModel)"
                )
                if (e !is CancellationException) {
                    priceCallback(-1, 0, publishModel)
                }
            } finally {
                _moreFunctionPriceLoading.value = false
            }
        }
    }

    /**
     * Holds the message shown when prompts are blank; `clearPromptsEmpty` resets it to null.
     */
    private val _promptsError = MutableLiveData<String?>(null)
    val promptsError: LiveData<String?> = _promptsError

    fun clearPromptsEmpty() {
        _promptsError.value = null
    }

    fun publish(
        publishCallback: (List<TaskIdBatchMediaId>, Throwable?, GenerateFunction, GenerateModel, GenerateExtraTrackParams?) -> Unit = { _, _, _, _, _ -> }
    ) {
        // Checks run in order. With no model, the callback gets an error and an empty list, and
        // the prompts are not checked. Blank prompts only set `promptsError` and never call the
        // callback.
        if (params.model == null) {
            publishCallback(
                emptyList(),
                RuntimeException(getApplication<Application>().getString(R.string.hint_need_select_model)),
                GenerateFunction.NORMAL, params.toGenerateModel(), null
            )
            return
        }
        if (params.prompts.value.isBlank()) {
            _promptsError.value =
                getApplication<Application>().getString(R.string.notice_prompts_cannot_be_empty)
            return
        }
        viewModelScope.launch {
            _uploading.value = true
            // The image source is chosen in order: `refMedia` if set, otherwise a fresh upload of
            // `imageUri`, otherwise no image.
            val uploadedImage = if (params.refMedia != null) {
                params.refMedia
            } else {
                params.imageUri.value?.let {
                    // Only a freshly uploaded image is checked for a media id
                    val image = uploadImage(getApplication<Application>(), it)
                    // On upload failure, the callback gets the settings without an image,
                    // `uploading` is reset, and the coroutine stops before any mutation.
                    if (image?.mediaId == null) {
                        publishCallback(
                            emptyList(),
                            RuntimeException("Upload image failed"),
                            GenerateFunction.NORMAL, params.toGenerateModel(), null
                        )
                        _uploading.value = false
                        return@launch
                    }
                    image
                }
            }
            val publishModel =
                params.toGenerateModel(uploadedImage?.mediaId, uploadedImage?.width, uploadedImage?.height)
            try {
                val taskIds = mutableListOf<TaskIdBatchMediaId>()
                val mutation = CreateGenerationTaskMutation(publishModel.toMap())
                val response =
                    GraphqlService.apolloClient.mutation(mutation)
                        .execute().getDataAssertNoErrorOrRuntimeException()
                val taskId = response.createGenerationTask?.taskBase?.id
                // A response without a task id still calls the callback with a null error and an
                // empty list.
                if (taskId != null) {
                    taskIds.add(TaskIdBatchMediaId(taskId, null))
                }
                publishCallback(taskIds, null, GenerateFunction.NORMAL, publishModel, null)
            } catch (e: Exception) {
                TrackerService.captureExceptionAndLog(e, "[Generation] publish failed")
                publishCallback(emptyList(), e, GenerateFunction.NORMAL, publishModel, null)
            }
            // Runs after both success and caught failure, so the uploading flag is cleared once
            // the mutation finishes.
            _uploading.value = false
        }
    }

    fun variantPublish(
        media: MediaBase?,
        seed: String?,
        currentTaskId: String,
        generateModel: GenerateModel?,
        function: GenerateFunction,
        publishCallback: (List<TaskIdBatchMediaId>, Throwable?, GenerateFunction, GenerateModel) -> Unit = { _, _, _, _ -> }
    ) {
        // A null `generateModel` returns silently, with no callback and no loading change.
        var referenceGenerateModel =
            generateModel ?: return
        if (referenceGenerateModel.prompts.isBlank()) {
            _promptsError.value =
                getApplication<Application>().getString(R.string.notice_prompts_cannot_be_empty)
            return
        }
        viewModelScope.launch {
            _uploading.value = true

            try {
                val taskIds = mutableListOf<TaskIdBatchMediaId>()
                // For a variation, the current task and its media are listed first, so the caller
                // receives the original alongside the new task.
                if (function == GenerateFunction.VARIATION) {
                    taskIds.add(TaskIdBatchMediaId(currentTaskId, media?.id))
                }

                // Drawn on every call but used only by `VARIATION`; it may be negative, for
                // example producing the seed "-123".
                val randomSeed = Random.nextInt()

                referenceGenerateModel = when (function) {
                    // An upscale reuses the caller's seed and media at strength 0.7 with a fixed
                    // factor of 2.
                    GenerateFunction.UPSCALE -> referenceGenerateModel.copy(
                        priority = 1000,
                        seed = seed,
                        mediaId = media?.id,
                        strength = 0.7f,
                        upscale = 2f,
                    )

                    GenerateFunction.VARIATION -> referenceGenerateModel.copy(
                        priority = 1000,
                        seed = randomSeed.toString(),
                        mediaId = media?.id,
                        strength = 0.8f
                    )

                    else -> referenceGenerateModel
                }

                // Variations clear `upscale` and request 3 images; every other function requests
                // 1. These batch sizes apply only to the mutation, so the callback receives the
                // model without them.
                val mutation = if (function == GenerateFunction.VARIATION) {
                    CreateGenerationTaskMutation(
                        referenceGenerateModel.copy(
                            upscale = null,
                            batchSize = 3
                        ).toMap()
                    )
                } else {
                    CreateGenerationTaskMutation(
                        referenceGenerateModel.copy(batchSize = 1).toMap()
                    )
                }
                val response =
                    GraphqlService.apolloClient.mutation(mutation)
                        .execute().getDataAssertNoErrorOrRuntimeException()
                val taskId = response.createGenerationTask?.taskBase?.id
                if (taskId != null) {
                    taskIds.add(TaskIdBatchMediaId(taskId, null))
                }
                publishCallback(
                    taskIds,
                    null,
                    function,
                    referenceGenerateModel
                )
            } catch (e: Exception) {
                TrackerService.captureExceptionAndLog(e, "[Generation] publish failed")
                // The callback receives the model as derived so far, so on failure it may already
                // carry the upscale or variation changes.
                publishCallback(
                    emptyList(),
                    e,
                    function,
                    referenceGenerateModel
                )
            }
            _uploading.value = false
        }
    }

    fun inpaintPublish(
        paintPrompts: String, mediaBitmap: ImageBitmap, maskBitmap: ImageBitmap,
        originBitmap: ImageBitmap, cropType: CropType,
        loadingCallback: (GeneratePublishStatus) -> Unit,
        publishCallback: (TaskIdBatchMediaId?, Throwable?, GenerateFunction, GenerateModel) -> Unit = { _, _, _, _ -> }
    ) {
        // `Loading` is signalled before validation, so the missing-model path must send
        // `NotLoading` itself.
        loadingCallback(GeneratePublishStatus.Loading)
        val params = params
        if (params.model == null) {
            publishCallback(
                null,
                RuntimeException(getApplication<Application>().getString(R.string.hint_need_select_model)),
                GenerateFunction.NORMAL,
                params.toGenerateModel()
            )
            loadingCallback(GeneratePublishStatus.NotLoading)
            return
        }
        viewModelScope.launch {
            // Delegates to the suspending overload with the current `params` and all bitmaps.
            // Handling of the crop, upload and final loading state happens there.
            this@GenerateViewModel.inpaintPublish(
                loadingCallback,
                params,
                mediaBitmap,
                maskBitmap,
                publishCallback,
                cropType,
                originBitmap,
                paintPrompts
            )
        }
    }

    internal fun inputPromptsParser(prompts: String): String {
        // Wraps each comma-separated term in double parentheses and drops empty ones. For example,
        // "cat, , dog " gives "((cat)), ((dog))", and an empty input gives "".
        return prompts.split(",").mapNotNull {
            it.trim().takeIf { it1 -> it1.isNotBlank() }?.let { it1 -> "(($it1))" }
        }.joinToString(", ")
    }

    internal fun promptsMerge(vararg prompts: String): String {
        // Trims each part and skips empty ones. For example, ("a ", "", " b") gives "a, b", and no
        // non-empty parts give "".
        return prompts.mapNotNull {
            it.trim().takeIf { it1 -> it1.isNotEmpty() }
        }.joinToString(", ")
    }

    /**
     * Placed after all property declarations, so every field the launched coroutine may touch,
     * including `taskJob` and `_taskPrice`, is already initialized.
     */
    init {
        getGenerateModel()
    }
}
