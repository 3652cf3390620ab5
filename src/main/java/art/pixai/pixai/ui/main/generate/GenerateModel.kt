/*
 * Holds the settings of one image generation request and converts them to and from a string-keyed
 * map. toMap always writes the fifteen non-nullable settings, adds each optional one only when it
 * is set, and rounds the float fields on the way out. fromMap reads such a map back. It accepts
 * numbers of any type whose text parses as a decimal and falls back to the constructor defaults
 * for missing or unparsable entries.
 */
package art.pixai.pixai.ui.main.generate

import java.io.Serializable
import java.math.RoundingMode

data class GenerateModel(
    val prompts: String = "",
    val hidePrompts: Boolean = false,
    val isNsfw: Boolean = false,
    val isPrivate: Boolean = false,
    val title: String = "",
    val extra: Map<String, String> = mapOf(),
    val tags: List<String> = listOf(),
    val negativePrompts: String = "",
    val samplingSteps: Int = 1,
    val samplingMethod: String = "",
    val cfgScale: Double = 1.0,
    val autoPublish: Boolean = false,
    val model: String? = null,
    val modelId: String? = null,
    val width: Int = 0,
    val height: Int = 0,
    val priority: Int? = null,
    val seed: String? = null,
    val mediaId: String? = null,
    val strength: Float? = null,
    val lora: Map<String, Double>? = null,
    val controlNets: List<Map<String, Any>>? = null,
    val upscale: Float? = null,
    val batchSize: Int = 1,
    val upscaleDenoisingStrength: Float? = null,
    val upscaleDenoisingSteps: Int? = null,
    val animateDiff: OutputParamsModel.AnimateDiff? = null,
) : Serializable {
    fun toMap(): Map<String, Any> {
        // These keys are written unconditionally, so a reader of the map can rely on them even
        // when they hold defaults such as an empty prompt or a width of 0.
        val arguments: MutableMap<String, Any> = mutableMapOf(
            "prompts" to prompts,
            "hidePrompts" to hidePrompts,
            "isNsfw" to isNsfw,
            "isPrivate" to isPrivate,
            "title" to title,
            "extra" to extra,
            "tags" to tags,
            "negativePrompts" to negativePrompts,
            "samplingSteps" to samplingSteps,
            "samplingMethod" to samplingMethod,
            "cfgScale" to cfgScale,
            "width" to width,
            "height" to height,
            "autoPublish" to autoPublish,
            "batchSize" to batchSize,
        )
        // An unset nullable setting shows up as a missing key rather than a null entry, which
        // keeps the map's value type non-null Any.
        priority?.let { arguments["priority"] = it }
        seed?.let { arguments["seed"] = it }
        mediaId?.let { arguments["mediaId"] = it }
        // Float values are rounded via their decimal string form to avoid binary float artifacts
        strength?.let {
            // Rounded to one decimal place, half up: a strength of 0.35f becomes 0.4 and 0.75f
            // becomes 0.8.
            arguments["strength"] =
                it.toBigDecimal().setScale(1, RoundingMode.HALF_UP).toDouble()
        }
        lora?.let { arguments["lora"] = it }
        controlNets?.let { arguments["controlNets"] = it }
        upscale?.let {
            // Uses the same one-decimal rounding as strength, so an upscale of 1.25f is written as
            // 1.3.
            arguments["upscale"] =
                it.toBigDecimal().setScale(1, RoundingMode.HALF_UP).toDouble()
        }
        model?.let {
            arguments["model"] = it
        }
        modelId?.let {
            arguments["modelId"] = it
        }
        upscaleDenoisingStrength?.let {
            // Kept to two decimal places, unlike strength and upscale, so 0.555f is written as
            // 0.56.
            arguments["upscaleDenoisingStrength"] =
                it.toBigDecimal().setScale(2, RoundingMode.HALF_UP).toDouble()
        }
        upscaleDenoisingSteps?.let {
            arguments["upscaleDenoisingSteps"] = it
        }
        animateDiff?.let {
            // Nested as the map produced by AnimateDiff.toMap rather than as the object itself.
            arguments["animateDiff"] = it.toMap()
        }
        return arguments
    }

    companion object {
        fun fromMap(map: Map<String, Any?>): GenerateModel {
            return GenerateModel(
                prompts = map["prompts"] as? String ?: "",
                hidePrompts = map["hidePrompts"] as? Boolean ?: false,
                isNsfw = map["isNsfw"] as? Boolean ?: false,
                isPrivate = map["isPrivate"] as? Boolean ?: false,
                title = map["title"] as? String ?: "",
                extra = map["extra"] as? Map<String, String> ?: mapOf(),
                tags = map["tags"] as? List<String> ?: listOf(),
                negativePrompts = map["negativePrompts"] as? String ?: "",
                samplingSteps = map["samplingSteps"].toString().toDoubleOrNull()?.toInt()
                    ?: 1,
                samplingMethod = map["samplingMethod"] as? String ?: "",
                cfgScale = map["cfgScale"].toString().toDoubleOrNull()
                    ?: 1.0,
                autoPublish = map["autoPublish"] as? Boolean ?: false,
                model = map["model"] as? String,
                modelId = map["modelId"] as? String,
                width = map["width"].toString().toDoubleOrNull()?.toInt() ?: 0,
                height = map["height"].toString().toDoubleOrNull()?.toInt() ?: 0,
                priority = map["priority"].toString().toDoubleOrNull()?.toInt(),
                seed = map["seed"] as? String,
                mediaId = map["mediaId"] as? String,
                // Entries with a null key or a non-numeric value are skipped
                lora = (map["lora"] as? Map<*, *>)?.let { loraMap ->
                    buildMap {
                        loraMap.forEach { (key, value) ->
                            val key = key?.toString() ?: return@forEach
                            // A weight given as the string "0.5" or the integer 1 is stored as 0.5
                            // or 1.0, so every kept value ends up as a Double.
                            val value = value?.toString()?.toDoubleOrNull() ?: return@forEach
                            put(key, value)
                        }
                    }
                },
                controlNets = map["controlNets"] as? List<Map<String, Any>>,
                upscale = map["upscale"].toString().toDoubleOrNull()?.toFloat(),
                batchSize = map["batchSize"].toString().toDoubleOrNull()?.toInt()
                    ?: 1,
                upscaleDenoisingStrength = map["upscaleDenoisingStrength"].toString()
                    .toDoubleOrNull()?.toFloat(),
                upscaleDenoisingSteps = map["upscaleDenoisingSteps"].toString()
                    .toDoubleOrNull()?.toInt(),
                animateDiff = OutputParamsModel.AnimateDiff.buildFromMap(
                    map["animateDiff"]
                )
            )
        }
    }
}
