/*
 * Uploads an inpaint source image and its mask, captions the original image for outpainting, and
 * then submits a generation task through a GraphQL mutation. loadingCallback is set to
 * UploadingImage at the start. It returns to NotLoading when an upload result is incomplete or
 * after the mutation attempt. The result goes to publishCallback, either with a task id or with an
 * error, and is always tagged GenerateFunction.NORMAL.
 */
package art.pixai.pixai.ui.main.generate

import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import art.pixai.pixai.crop.settings.CropType
import art.pixai.pixai.kits.uploadImage
import art.pixai.pixai.ui.generation.GenerateFunction
import art.pixai.pixai.vm.task.TaskIdBatchMediaId
import io.zalvovio.graphql.model.CreateGenerationTaskMutation
import io.zalvovio.lib_graphql.GraphqlService
import io.zalvovio.lib_graphql.getDataAssertNoErrorOrRuntimeException
import io.zalvovio.lib_network.component.ApiService
import io.zalvovio.lib_tracker.TrackerService

suspend fun inpaintPublishTask(
    loadingCallback: (GeneratePublishStatus) -> Unit,
    params: AdvanceParams,
    mediaBitmap: ImageBitmap,
    maskBitmap: ImageBitmap,
    publishCallback: (
        TaskIdBatchMediaId?,
        Throwable?,
        GenerateFunction,
        GenerateModel,
    ) -> Unit,
    cropType: CropType,
    originBitmap: ImageBitmap,
    viewModel: GenerateViewModelV2,
    paintPrompts: String,
) {
    loadingCallback(GeneratePublishStatus.UploadingImage)

    // Read before the suspending uploads, so this snapshot is used even if params.prompts changes
    // meanwhile.
    val mPrompts = params.prompts.value
    // media image
    val media = uploadImage(mediaBitmap.asAndroidBitmap())
    val mask = uploadImage(maskBitmap.asAndroidBitmap())

    val imageId = media?.mediaId
    val imageWidth = media?.width
    val imageHeight = media?.height
    val maskImageId = mask?.mediaId
    // If any upload field is missing, the task is dropped before the mutation. The error carries a
    // model built from params, because the inpaint model needs these ids.
    if (imageId == null || imageWidth == null || imageHeight == null || maskImageId == null) {
        publishCallback.invoke(
            null,
            RuntimeException("Upload image failed"),
            GenerateFunction.NORMAL,
            params.toGenerateModel()
        )
        loadingCallback(GeneratePublishStatus.NotLoading)
        return
    }

    // outpaint: caption the original image to extend the prompts
    var prompts = ""
    if (cropType == CropType.OutPaint) {
        val originMedia = uploadImage(originBitmap.asAndroidBitmap())
        // If the original upload or the caption call fails, prompts stays empty. Otherwise the
        // first caption output is used.
        prompts = runCatching {
            ApiService.caption(originMedia?.mediaId ?: return@runCatching null).output?.getOrNull(0)
        }.getOrNull() ?: ""
    }

    // Combines the parsed paint prompts, the prompts captured earlier and the caption text through
    // the view model.
    val promptsMerge = viewModel.promptsMerge(viewModel.inputPromptsParser(paintPrompts), mPrompts, prompts)
    val model = params.toInpaintGenerateModel(
        promptsMerge,
        imageId,
        maskImageId,
        imageWidth,
        imageHeight
    )

    // generate
    try {
        val data = GraphqlService.apolloClient.mutation(
            CreateGenerationTaskMutation(
                parameters = model.toMap()
            )
        ).execute().getDataAssertNoErrorOrRuntimeException()
        // A response without a task id reports a null id with a null error.
        val id = data.createGenerationTask?.taskBase?.id?.let { TaskIdBatchMediaId(taskId = it, null) }
        val e = null
        // publish complete
        publishCallback.invoke(
            id,
            e,
            GenerateFunction.NORMAL,
            model,
        )
    } catch (e: Exception) {
        // publish complete
        TrackerService.captureExceptionAndLog(e, "[Generation] publish inpaint failed")
        // Any exception from the mutation is logged and then reported with no id.
        publishCallback.invoke(
            null,
            e,
            GenerateFunction.NORMAL,
            model,
        )
    } finally {
        // finish publish
        loadingCallback(GeneratePublishStatus.NotLoading)
    }
}
