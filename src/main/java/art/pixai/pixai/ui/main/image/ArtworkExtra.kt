package art.pixai.pixai.ui.main.image

import io.zalvovio.lib_tracker.TrackerService

data class ArtworkExtra(
    val autoModeration: String?,
    val description: String?,
    val imageBlurHash: String?,
    val nsfwPredict: NsfwPredict?,
    val externalParameters: ArtworkExternalParameters?,
) {
    companion object {
        /**
         * Returns null when extra is not a map, or when any nested cast below throws; the failure
         * is logged with the raw input.
         */
        fun fromArtworkExtra(extra: Any?): ArtworkExtra? {
            if (extra !is Map<*, *>) return null
            return try {
                val autoModeration = extra["autoModeration"] as? String
                val description = extra["description"] as? String
                val imageBlurHash = extra["imageBlurHash"] as? String
                // These score casts are hard: a missing or non-Double score throws, and the catch
                // then drops the whole ArtworkExtra, not just nsfwPredict.
                val nsfwPredict = (extra["nsfwPredict"] as? Map<*, *>)
                    ?.let {
                        NsfwPredict(
                            drawings = it["drawings"] as Double,
                            hentai = it["hentai"] as Double,
                            neutral = it["neutral"] as Double,
                            porn = it["porn"] as Double,
                            sexy = it["sexy"] as Double
                        )
                    }
                // Safe casts only, so a partial map never throws here; required fields fall back
                // to "0" or "".
                val externalParameters = (extra["externalParameters"] as? Map<*, *>)
                    ?.let {
                        ArtworkExternalParameters(
                            cfgScale = (it["cfgScale"] as? String) ?: "0",
                            denoisingStrength = it["denoisingStrength"] as? String,
                            ensd = it["ensd"] as? String,
                            hiresSteps = it["hiresSteps"] as? String,
                            hiresUpscale = it["hiresUpscale"] as? String,
                            hiresUpscaler = it["hiresUpscaler"] as? String,
                            model = (it["model"] as? String) ?: "",
                            modelId = it["modelId"] as? String,
                            modelHash = it["modelHash"] as? String,
                            negativePrompts = (it["negativePrompts"] as? String) ?: "",
                            samplingMethod = (it["samplingMethod"] as? String) ?: "",
                            samplingSteps = (it["samplingSteps"] as? String) ?: "0",
                            seed = (it["seed"] as? String) ?: "",
                            size = (it["size"] as? String) ?: "",
                        )
                    }
                ArtworkExtra(autoModeration, description, imageBlurHash, nsfwPredict, externalParameters)
            } catch (e: Exception) {
                TrackerService.captureExceptionAndLog(e, "[ArtworkExtra] fromArtworkExtra($extra)")
                null
            }
        }
    }
}
