package art.pixai.pixai.ui.main.generate

import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf

import art.pixai.pixai.const_.SAMPLING_METHODS
import art.pixai.pixai.const_.SIZES

/**
 * Builds a fresh parameter set each call. Seed and loraIds start null, and the defaults read
 * SAMPLING_METHODS[0] and SIZES[1], so SAMPLING_METHODS needs at least one entry and SIZES at
 * least two.
 */
fun initParams(): AdvanceParams {
    return AdvanceParams(
        prompt = mutableStateOf(""),
        negativePrompt = mutableStateOf(""),
        defaultNegativePrompt = mutableStateOf("nsfw, lowres, bad anatomy, bad hands, text, error, missing fingers, extra digit, fewer digits, cropped, worst quality, low quality, normal quality, jpeg artifacts, signature, watermark, username, blurry"),
        steps = mutableFloatStateOf(28f),
        sampling = mutableStateOf(SAMPLING_METHODS[0].param),
        cfgScale = mutableFloatStateOf(11f),
        seed = mutableStateOf(null),
        size = mutableStateOf(SIZES[1].param),
        privacy = mutableStateOf(true),
        loraIds = mutableStateOf(null),
        advOpen = mutableStateOf(false),
        samplingSeedTravel = mutableFloatStateOf(0.7f),
        modelId = null,
        batchSize = 4
    ).apply {
        // auto publish starts disabled
        autoPublish.value = false
    }
}
