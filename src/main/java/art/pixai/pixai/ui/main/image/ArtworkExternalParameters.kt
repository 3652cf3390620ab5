/*
 * Describes one artwork's generation settings as display strings, built from either of two source
 * models and then combined. Each from overload returns null for null input and fills every field
 * its source lacks with an empty string. merge treats a blank value as missing, so a set built
 * from one source can be filled in from the other, with the first argument winning wherever it has
 * text.
 */
package art.pixai.pixai.ui.main.image

import art.pixai.pixai.ui.main.generate.GenerateModel
import art.pixai.pixai.ui.main.generate.OutputParamsModel

/**
 * External generation parameters of an artwork.
 */
data class ArtworkExternalParameters(
    val cfgScale: String,
    val denoisingStrength: String?,
    val ensd: String?,
    val hiresSteps: String?,
    val hiresUpscale: String?,
    val hiresUpscaler: String?,
    val model: String,
    val modelId: String?,
    val modelHash: String?,
    val negativePrompts: String,
    val samplingMethod: String,
    val samplingSteps: String,
    val seed: String,
    val size: String,
) {
    companion object {
        /**
         * Copies the fields this source carries and stringifies the numeric ones; a null model or
         * seed becomes an empty string.
         */
        fun from(taskParams: GenerateModel?) =
            taskParams?.let {
                ArtworkExternalParameters(
                    cfgScale = it.cfgScale.toString(),
                    denoisingStrength = "",
                    ensd = "",
                    hiresSteps = "",
                    hiresUpscale = "",
                    hiresUpscaler = "",
                    model = it.model ?: "",
                    modelId = it.modelId,
                    modelHash = "",
                    negativePrompts = it.negativePrompts,
                    samplingMethod = it.samplingMethod,
                    samplingSteps = it.samplingSteps.toString(),
                    seed = it.seed ?: "",
                    size = when {
                        // Size needs both dimensions: width 512 and height 768 give "512 x 768",
                        // while a zero in either gives "Unknown". "Unknown" is not blank, so in
                        // merge it is kept over the other set's size.
                        it.width != 0 && it.height != 0 -> {
                            "${it.width} x ${it.height}"
                        }
                        else -> "Unknown"
                    },
                )
            }

        /**
         * This source gives no model name or size, so both stay empty for merge to fill from the
         * other set; seed is taken as is.
         */
        fun from(taskParams: OutputParamsModel.DetailParameters?) =
            taskParams?.let {
                ArtworkExternalParameters(
                    cfgScale = it.cfgScale.toString(),
                    denoisingStrength = "",
                    ensd = "",
                    hiresSteps = "",
                    hiresUpscale = "",
                    hiresUpscaler = "",
                    model = "",
                    modelId = it.modelId,
                    modelHash = "",
                    negativePrompts = it.negativePrompt,
                    samplingMethod = it.sampler,
                    samplingSteps = it.steps.toString(),
                    seed = it.seed,
                    size = "",
                )
            }

        /**
         * Takes each non-blank value from [origin], falling back to [other].
         */
        fun merge(
            origin: ArtworkExternalParameters?,
            other: ArtworkExternalParameters?,
        ): ArtworkExternalParameters? =
            if (null == other) {
                // With other null the result is origin unchanged, which is also null when both are
                // null.
                origin
            } else if (null == origin) {
                other
            } else {
                // Per field, origin is kept unless null or blank: origin seed "" with other seed
                // "42" yields "42", while origin cfgScale "7" stays. The fallback is not checked,
                // so the result can still be blank or null.
                origin.copy(
                    cfgScale = origin.cfgScale.takeIf { it.isNotBlank() } ?: other.cfgScale,
                    denoisingStrength = origin.denoisingStrength?.takeIf { it.isNotBlank() } ?: other.denoisingStrength,
                    ensd = origin.ensd?.takeIf { it.isNotBlank() } ?: other.ensd,
                    hiresSteps = origin.hiresSteps?.takeIf { it.isNotBlank() } ?: other.hiresSteps,
                    hiresUpscale = origin.hiresUpscale?.takeIf { it.isNotBlank() } ?: other.hiresUpscale,
                    hiresUpscaler = origin.hiresUpscaler?.takeIf { it.isNotBlank() } ?: other.hiresUpscaler,
                    model = origin.model.takeIf { it.isNotBlank() } ?: other.model,
                    modelId = origin.modelId?.takeIf { it.isNotBlank() } ?: other.modelId,
                    modelHash = origin.modelHash?.takeIf { it.isNotBlank() } ?: other.modelHash,
                    negativePrompts = origin.negativePrompts.takeIf { it.isNotBlank() } ?: other.negativePrompts,
                    samplingMethod = origin.samplingMethod.takeIf { it.isNotBlank() } ?: other.samplingMethod,
                    samplingSteps = origin.samplingSteps.takeIf { it.isNotBlank() } ?: other.samplingSteps,
                    seed = origin.seed.takeIf { it.isNotBlank() } ?: other.seed,
                    size = origin.size.takeIf { it.isNotBlank() } ?: other.size,
                )
            }
    }
}
