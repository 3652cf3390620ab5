/*
 * Turns a loosely typed map into an ArtworkExtra, reading every field with safe casts so a wrong
 * type becomes null or a default instead of an error. The nested maps for nsfwPredict and
 * externalParameters are parsed the same way. Any exception raised while building is reported
 * through TrackerService and yields null.
 */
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
        fun fromArtworkExtra(extra: Any?): ArtworkExtra? {
            // Anything other than a Map, including null, returns null without being reported.
            if (extra !is Map<*, *>) return null
            return try {
                val autoModeration = extra["autoModeration"] as? String
                val description = extra["description"] as? String
                val imageBlurHash = extra["imageBlurHash"] as? String
                // Scores accept any number; a missing or non-numeric score leaves only nsfwPredict
                // null, not the whole ArtworkExtra.
                val nsfwPredict = (extra["nsfwPredict"] as? Map<*, *>)
                    ?.let {
                        val drawings = (it["drawings"] as? Number)?.toDouble()
                        val hentai = (it["hentai"] as? Number)?.toDouble()
                        val neutral = (it["neutral"] as? Number)?.toDouble()
                        val porn = (it["porn"] as? Number)?.toDouble()
                        val sexy = (it["sexy"] as? Number)?.toDouble()
                        if (drawings != null && hentai != null && neutral != null && porn != null && sexy != null) NsfwPredict(
                            drawings = drawings,
                            hentai = hentai,
                            neutral = neutral,
                            porn = porn,
                            sexy = sexy
                        ) else null
                    }
                // A missing or non-map externalParameters leaves the field null, but any map
                // present always yields an object, even an empty map.
                val externalParameters = (extra["externalParameters"] as? Map<*, *>)
                    ?.let {
                        // cfgScale and samplingSteps default to "0"; model, negativePrompts,
                        // samplingMethod, seed and size default to ""; the rest stay null. Values
                        // must already be strings, so a seed stored as the number 42 fails the
                        // cast and becomes "".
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
                // The map's toString is put into the log message, so the failing input can be seen
                // in the report.
                TrackerService.captureExceptionAndLog(e, "[ArtworkExtra] fromArtworkExtra($extra)")
                null
            }
        }
    }
}
