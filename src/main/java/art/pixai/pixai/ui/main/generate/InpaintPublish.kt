/*
 * Uploads an edited image and its mask, turns the advanced parameters into an inpaint generation
 * model, and submits it as a GraphQL generation task. Progress goes out through loadingCallback,
 * and the result goes out through publishCallback as either a task id or an error, paired with the
 * model used.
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

suspend fun GenerateViewModel.inpaintPublish(
    loadingCallback: (GeneratePublishStatus) -> Unit,
    params: AdvanceParams,
    mediaBitmap: ImageBitmap,
    maskBitmap: ImageBitmap,
    publishCallback: (TaskIdBatchMediaId?, Throwable?, GenerateFunction, GenerateModel) -> Unit,
    cropType: CropType,
    originBitmap: ImageBitmap,
    paintPrompts: String
) {
    loadingCallback.invoke(GeneratePublishStatus.UploadingImage)
    val promptValue = params.prompts.value
    // Both uploads run one after the other, and a null result from either sends control to the
    // failure branch.
    val mediaInfo = uploadImage(mediaBitmap.asAndroidBitmap())
    val maskInfo = uploadImage(maskBitmap.asAndroidBitmap())
    val mediaId = mediaInfo?.mediaId
    val mediaWidth = mediaInfo?.width
    val mediaHeight = mediaInfo?.height
    val maskId = maskInfo?.mediaId
    // Without all four values no task is created, and the callback instead gets a RuntimeException
    // and a model built by params.toGenerateModel(), not the inpaint model.
    if (mediaId != null && mediaWidth != null && mediaHeight != null && maskId != null) {
        // For outpainting, the original image is captioned and the caption is merged into the prompts
        val imgPrompt = if (cropType == CropType.OutPaint) {
            // If this upload yields no media id, the caption step is skipped and the image prompt
            // is empty.
            val captionTagImgId = uploadImage(originBitmap.asAndroidBitmap())?.mediaId
            // Caption errors are swallowed, so outpainting still submits, just without the
            // caption.
            runCatching {
                captionTagImgId?.let {
                    ApiService.caption(it).output?.firstOrNull()
                }
            }.getOrNull() ?: ""
        } else ""
        val inpaintGenModel = params.toInpaintGenerateModel(
            promptsMerge(inputPromptsParser(paintPrompts), promptValue, imgPrompt),
            mediaId, maskId, mediaWidth, mediaHeight
        )
        try {
            val createGenTaskReq = CreateGenerationTaskMutation(inpaintGenModel.toMap())
            val apiRsp = GraphqlService.apolloClient.mutation(createGenTaskReq).execute()
            val taskBase =
                apiRsp.getDataAssertNoErrorOrRuntimeException().createGenerationTask?.taskBase
            // A response with no task id gives a null task and a null error rather than a failure.
            val taskIdBatchMediaId = taskBase?.id?.let {
                TaskIdBatchMediaId(it, null)
            }
            publishCallback.invoke(
                taskIdBatchMediaId,
                null,
                GenerateFunction.NORMAL,
                inpaintGenModel
            )
        } catch (e: Exception) {
            TrackerService.captureExceptionAndLog(e, "[Generation] publish inpaint failed")
            publishCallback.invoke(null, e, GenerateFunction.NORMAL, inpaintGenModel)
        } finally {
            // Runs after either callback call, so loading ends only once the result has been
            // delivered.
            loadingCallback.invoke(GeneratePublishStatus.NotLoading)
        }
    } else {
        publishCallback.invoke(
            null,
            RuntimeException("Upload image failed"),
            GenerateFunction.NORMAL,
            params.toGenerateModel()
        )
        loadingCallback.invoke(GeneratePublishStatus.NotLoading)
    }
}
