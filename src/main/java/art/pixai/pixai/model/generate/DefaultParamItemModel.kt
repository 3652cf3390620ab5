/*
 * Describes default generation parameters, parses them from an untyped map and provides a built-in
 * fallback set.
 */
package art.pixai.pixai.model.generate

data class DefaultParamItemModel(
    val cfgScale: Float,
    val negativePrompts: String,
    val samplingMethod: String,
    val samplingSteps: Int,
    val model: String?,
) {
    companion object {
        const val KEY_BASE = "base"

        val DEFAULT_PARAMS = DefaultParamItemModel(
            6f,
            "nsfw, lowres, bad anatomy, bad hands, text, error, missing fingers, extra digit, fewer digits, cropped, worst quality, low quality, normal quality, jpeg artifacts, signature, watermark, username, blurry",
            "Euler a",
            28,
            null
        )

        fun fromMap(any: Any?): DefaultParamItemModel? {
            // Any input that is not a Map yields null.
            val map = any as? Map<*, *> ?: return null
            // cfgScale is parsed through its string form, so 7 or "7.5" both work and a missing or
            // bad value gives 0. samplingSteps must already be an Int, so 28.0 gives 0. Missing
            // strings become empty.
            return DefaultParamItemModel(
                cfgScale = map["cfgScale"]?.toString()?.toFloatOrNull() ?: 0f,
                negativePrompts = map["negativePrompts"] as? String ?: "",
                samplingMethod = map["samplingMethod"] as? String ?: "",
                samplingSteps = map["samplingSteps"] as? Int ?: 0,
                model = map["model"] as? String
            )
        }
    }
}
