/*
 * Holds the parameters and outputs of a generation result and builds them from org.json objects.
 * The top-level buildFromJson reads the scalar fields, hands the detailParameters object to
 * DetailParameters.buildFromJson, which in turn hands animateDiff to AnimateDiff.buildFromJson,
 * and loops over the batch and videos arrays with the nested builders. Each JSON builder returns
 * null for a null object and otherwise fills absent keys with org.json's opt defaults. AnimateDiff
 * can also pass through a plain map with toMap and buildFromMap.
 */
package art.pixai.pixai.ui.main.generate

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import org.json.JSONException
import org.json.JSONObject

/**
 * When built by buildFromJson, batch and videos are never null; the null defaults apply only to
 * direct construction.
 */
data class OutputParamsModel(
    val mediaId: String = "",
    val duration: Double = 0.0,
    val detailParameters: DetailParameters? = null,
    val batch: List<Batch>? = null,
    val videos: List<OutputMedia>? = null,
) {
    data class DetailParameters(
        val seed: String = "",
        val steps: Int = 0,
        val width: Int = 0,
        val height: Int = 0,
        val prompt: String = "",
        val sampler: String = "",
        @SerializedName("cfg_scale")
        val cfgScale: Float = 0f,
        @SerializedName("negative_prompt")
        val negativePrompt: String = "",
        val model: String? = null,
        val modelId: String? = null,
        val baseMediaId: String? = null,
        val animateDiff: AnimateDiff? = null,
    ) {
        companion object {
            @JvmStatic
            fun buildFromJson(jsonObject: JSONObject?) : DetailParameters? {
                jsonObject?.let {
                    val seed = it.optString("seed")
                    val steps = it.optInt("steps")
                    val width = it.optInt("width")
                    val height = it.optInt("height")
                    val prompt = it.optString("prompt")
                    val sampler = it.optString("sampler")
                    // optDouble returns NaN for a missing or non-numeric key, so cfgScale becomes
                    // Float.NaN rather than the 0f default.
                    val cfgScale = it.optDouble("cfg_scale").toFloat()
                    val negativePrompt = it.optString("negative_prompt")
                    // optString yields an empty string for a missing key, so model, modelId and
                    // baseMediaId come out as "" rather than null when parsed here.
                    val modelId = it.optString("modelId")
                    val model = it.optString("model")
                    val baseMediaId = it.optString("baseMediaId")
                    val animateDiff = AnimateDiff.buildFromJson(it.optJSONObject("animateDiff"))
                    return DetailParameters(seed, steps, width, height, prompt, sampler, cfgScale, negativePrompt, model, modelId, baseMediaId, animateDiff)
                }
                return null
            }
        }
    }

    /**
     * The only nested type marked Serializable, so it can be passed through Java serialization on
     * its own.
     */
    data class AnimateDiff(
        val enabled: Boolean = false,
        val smooth: Boolean = false,
        val long: Boolean = false,
    ): Serializable {
        companion object {
            @JvmStatic
            fun buildFromJson(jsonObject: JSONObject?) : AnimateDiff? {
                jsonObject?.let {
                    val enabled = it.optBoolean("enabled")
                    val smooth = it.optBoolean("smooth")
                    val long = it.optBoolean("long")
                    return AnimateDiff(enabled, smooth,long)
                }
                return null
            }

            fun buildFromMap(any: Any?): AnimateDiff? {
                // A non-Map argument gives null. Each flag that is missing or not a Boolean falls
                // back to false, so a map holding "enabled" to the string "true" gives enabled =
                // false.
                return (any as? Map<*, *>)?.let {
                    AnimateDiff(
                        enabled = it["enabled"] as? Boolean ?: false,
                        smooth = it["smooth"] as? Boolean ?: false,
                        long = it["long"] as? Boolean ?: false,
                    )
                }
            }
        }

        /**
         * Uses the same keys that buildFromMap reads, so buildFromMap(toMap()) reproduces an equal
         * instance.
         */
        fun toMap(): Map<String, Any?> {
            return mapOf("enabled" to enabled,
                "smooth" to smooth,
                "long" to long)
        }
    }

    data class Batch(
        val seed: String = "",
        val mediaId: String = ""
    ) {
        companion object {
            @JvmStatic
            fun buildFromJson(jsonObject: JSONObject?) : Batch? {
                jsonObject?.let {
                    val seed = it.optString("seed")
                    val mediaId = it.optString("mediaId")
                    return Batch(seed, mediaId)
                }
                return null
            }
        }
    }

    /**
     * Both fields are nullable, but buildFromJson always supplies strings, using "" for missing
     * keys.
     */
    data class OutputMedia(
        val mediaId: String?,
        val seed: String?
    ) {
        companion object {
            @JvmStatic
            fun buildFromJson(jsonObject: JSONObject?) : OutputMedia? {
                jsonObject?.let {
                    val mediaId = it.optString("mediaId")
                    val seed = it.optString("seed")
                    return OutputMedia(mediaId, seed)
                }
                return null
            }
        }
    }

    companion object {
        @JvmStatic
        @Throws(JSONException::class)
        fun buildFromJson(jsonObject: JSONObject?): OutputParamsModel? {
            jsonObject?.let {
                val mediaId = it.optString("mediaId")
                // A missing duration becomes NaN through optDouble, not the 0.0 constructor
                // default.
                val duration = it.optDouble("duration")
                var detailParameters: DetailParameters?
                var batch: List<Batch>?
                var videos: List<OutputMedia>?

                detailParameters = DetailParameters.buildFromJson(it.optJSONObject("detailParameters"))

                // Missing arrays yield empty lists; entries that fail to parse are skipped
                batch = mutableListOf<Batch>().apply {
                    it.optJSONArray("batch")?.let { array ->
                        for (i in 0 until array.length()) {
                            // getJSONObject throws JSONException when an entry is not an object,
                            // and that exception leaves this method, which is why it is declared
                            // with @Throws.
                            Batch.buildFromJson(array.getJSONObject(i))?.let { item -> add(item) }
                        }
                    }
                }

                // Built the same way as batch: a missing videos array gives an empty list.
                videos = mutableListOf<OutputMedia>().apply {
                    it.optJSONArray("videos")?.let { array ->
                        for (i in 0 until array.length()) {
                            OutputMedia.buildFromJson(array.getJSONObject(i))?.let { media -> add(media) }
                        }
                    }
                }

                return OutputParamsModel(mediaId, duration, detailParameters, batch, videos)
            }
            return null
        }
    }
}
