/*
 * Holds the generation form's settings as Compose state and turns them into GenerateModel requests
 * for price checks and for submission. toPriceModel picks image dimensions from the reference
 * media, then from a picked image URI, then from the chosen size. toInpaintPriceModel uses the
 * inpaint size instead. Both price methods end in toGenerateModel, which reads every state value
 * once, at call time. toInpaintGenerateModel builds an inpaint request that carries the source and
 * mask ids in a control-net entry, and initParams creates the starting state.
 */
package art.pixai.pixai.ui.main.generate

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import art.pixai.pixai.const_.SAMPLING_METHODS
import art.pixai.pixai.const_.SIZES
import art.pixai.pixai.kits.ImageIdWithSize
import art.pixai.pixai.kits.getImageUriSize
import com.orhanobut.logger.Logger
import java.text.DecimalFormat
import java.text.NumberFormat

/**
 * The MutableState fields are references, so the data class copy() shares them with the original.
 * The var fields are plain values, so changing them does not notify Compose.
 */
data class AdvanceParams(
    val prompts: MutableState<String>,
    val randomSnapPrompts: MutableState<String>,
    val ngPrompts: MutableState<String>,
    var model: ModelConfigItemModel? = null,
    val samplingSteps: MutableState<Float>,
    val samplingMethod: MutableState<String>,
    val cfgScale: MutableState<Float>,
    val seed: MutableState<String?>,
    val size: MutableState<Pair<Int, Int>>,
    val highPriority: MutableState<Boolean>,
    val autoPublish: MutableState<Boolean>,
    // img 2 img
    val imageUri: MutableState<Uri?>,
    val strength: MutableState<Float>,
    var refMedia: ImageIdWithSize?,
    // batch count
    var imageCount: Int = 1,
    // trigger words
    var triggerWords: List<String>? = null,
    // lora
    var loraMap: Map<String, Double>? = null,
    // control net
    var controlNets: List<Map<String, Any>>? = null,
    // superResolutionScale
    var upscale: Float = 1f,
    var denoisingStrength: Float = 0f,
    var denoisingSteps: Float = 0f,
    // inpaint
    var inpaintSize: Pair<Int, Int>? = null
) {
    fun toPriceModel(context: Context): GenerateModel {
        val currentRefMedia = refMedia
        // The reference media counts only when checkNN is true. Otherwise pricing falls through to
        // the picked URI or to the selected size.
        if (currentRefMedia != null && currentRefMedia.checkNN) {
            return toGenerateModel(
                mediaId = currentRefMedia.mediaId,
                imageWidth = currentRefMedia.width,
                imageHeight = currentRefMedia.height
            )
        }
        val uri = imageUri.value
        if (uri != null) {
            try {
                // If getImageUriSize returns null or throws, pricing drops to toGenerateModel()
                // with the selected size. A throw is only logged.
                val scaleSize = getImageUriSize(context, uri)
                if (scaleSize != null) {
                    // Any non-null mediaId makes toGenerateModel use the passed dimensions and
                    // include strength, so the price reflects an image-to-image request.
                    return toGenerateModel(
                        mediaId = "STUB",
                        imageWidth = scaleSize.first,
                        imageHeight = scaleSize.second
                    )
                }
            } catch (e: java.lang.Exception) {
                Logger.e("getImageUriScaleSize error\n", e)
            }
        }
        // Text-to-image pricing: no mediaId, no strength, and the size comes from the size state.
        return toGenerateModel()
    }

    fun toInpaintPriceModel(): GenerateModel {
        val inpaintScaleSize = inpaintSize
        // An inpaint size, when set, is priced the same way as an image-to-image request with
        // those dimensions.
        return if (inpaintScaleSize != null) {
            toGenerateModel(
                mediaId = "STUB",
                imageWidth = inpaintScaleSize.first,
                imageHeight = inpaintScaleSize.second,
            )
        } else {
            toGenerateModel()
        }
    }

    fun toGenerateModel(
        mediaId: String? = null,
        imageWidth: Int? = null,
        imageHeight: Int? = null
    ) = GenerateModel(
        // prompts
        prompts = prompts.value.ifEmpty { randomSnapPrompts.value },
        // NG prompts
        negativePrompts = ngPrompts.value,
        // sampling steps
        samplingSteps = samplingSteps.value.toInt(),
        // sampling method
        samplingMethod = samplingMethod.value,
        // CFG scale
        cfgScale = DecimalFormat("#.#").format(cfgScale.value).let { text ->
            val format = NumberFormat.getNumberInstance()
            // A parse failure or a null parse result gives null, which the elvis operator turns
            // into 0.0.
            return@let runCatching {
                format.parse(text)?.toDouble()
            }.getOrNull()
        } ?: 0.0,
        // auto publish
        autoPublish = autoPublish.value,
        // model
        model = model?.id,
        modelId = model?.takeIf { !it.isOfficial }?.latestVersionId,
        // image width
        width = if (mediaId != null) {
            // With a mediaId, a null imageWidth still falls back to the selected width.
            imageWidth
        } else {
            size.value.first
        } ?: size.value.first,
        // image height
        height = if (mediaId != null) {
            imageHeight
        } else {
            size.value.second
        } ?: size.value.second,
        // priority
        priority = if (highPriority.value) {
            // High priority sends 1000. Otherwise the field is null.
            1000
        } else {
            null
        },
        // seed
        seed = seed.value,
        // mediaId
        mediaId = mediaId,
        // strength
        strength = if (mediaId == null) {
            null
        } else {
            strength.value
        },
        // loras
        lora = loraMap,
        // control nets
        controlNets = controlNets,
        // superResolution
        upscale = upscale.takeIf { it > 1f },
        // batch count
        batchSize = imageCount,
        upscaleDenoisingStrength = denoisingStrength.takeIf { upscale > 1f },
        upscaleDenoisingSteps = denoisingSteps.takeIf { upscale > 1f }?.toInt()
    )

    /**
     * Builds the request from the caller's prompt and dimensions. mediaId and strength stay null,
     * the controlNets field is ignored, batch size is forced to 1, and upscaling is off.
     */
    fun toInpaintGenerateModel(
        paintPrompts: String,
        mediaId: String,
        maskId: String,
        imageWidth: Int,
        imageHeight: Int
    ) = GenerateModel(
        // prompts
        prompts = paintPrompts,
        // NG prompts
        negativePrompts = ngPrompts.value,
        // sampling steps
        samplingSteps = samplingSteps.value.toInt(),
        // sampling method
        samplingMethod = samplingMethod.value,
        // CFG scale
        cfgScale = DecimalFormat("#.#").format(cfgScale.value).let { text ->
            val format = NumberFormat.getNumberInstance()
            return@let runCatching {
                format.parse(text)?.toDouble()
            }.getOrNull()
        } ?: 0.0,
        // auto publish
        autoPublish = autoPublish.value,
        // model
        model = model?.id,
        modelId = model?.takeIf { !it.isOfficial }?.latestVersionId,
        // image width
        width = imageWidth,
        // image height
        height = imageHeight,
        // priority
        priority = if (highPriority.value) {
            1000
        } else {
            null
        },
        // seed
        seed = seed.value,
        // mediaId
        mediaId = null,
        // strength
        strength = null,
        // loras
        lora = loraMap,
        // control nets
        controlNets = listOf(mapOf("type" to "inpaint", "mediaId" to mediaId, "maskMediaId" to maskId)),
        upscale = null,
        // batch count
        batchSize = 1,
        upscaleDenoisingStrength = null,
        upscaleDenoisingSteps = null,
    )

    /**
     * Does not check checkNN, so it can return true for a reference media that toPriceModel does
     * not use.
     */
    fun hasI2i(): Boolean {
        return refMedia != null || imageUri.value != null
    }
}

/**
 * Builds a fresh parameter set each call. Seed and loraMap start null, and the defaults read
 * SAMPLING_METHODS[0] and SIZES[1], so SAMPLING_METHODS needs at least one entry and SIZES at
 * least two.
 */
fun initParams(): AdvanceParams {
    // Starts with 28 sampling steps, CFG 11, strength 0.7 and a batch of 4. autoPublish is built
    // as true, but apply sets it to false before returning, so callers always get false.
    return AdvanceParams(
        prompts = mutableStateOf(""),
        randomSnapPrompts = mutableStateOf(""),
        ngPrompts = mutableStateOf(""),
        samplingSteps = mutableFloatStateOf(28f),
        samplingMethod = mutableStateOf(SAMPLING_METHODS[0].param),
        cfgScale = mutableFloatStateOf(11f),
        seed = mutableStateOf(null),
        size = mutableStateOf(SIZES[1].param),
        highPriority = mutableStateOf(false),
        autoPublish = mutableStateOf(true),
        imageUri = mutableStateOf(null),
        strength = mutableFloatStateOf(0.7f),
        refMedia = null,
        loraMap = null,
        model = null,
        imageCount = 4
    ).apply {
        // auto publish starts disabled
        autoPublish.value = false
    }
}
