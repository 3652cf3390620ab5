/*
 * Holds per-version generation extras and builds them from a Map or JSONObject, returning null for
 * any other input. Missing text keys become empty strings through optString, and a missing
 * cfgScale becomes NaN rather than null.
 */
package art.pixai.pixai.model

import org.json.JSONObject

data class VersionExtraModel(
    val triggerWords: String?,
    val negativePrompts: String,
    val samplingMethod: String,
    val samplingSteps: Int,
    val cfgScale: Float?,
) {

    companion object {
        @JvmStatic
        fun buildFromAny(data: Any?): VersionExtraModel? {
            return if (data is Map<*, *>) {
                // Maps are wrapped in a JSONObject so both entry points share one parsing path.
                buildFromJson(JSONObject(data))
            } else null
        }

        @JvmStatic
        fun buildFromJson(jsonObject: JSONObject?): VersionExtraModel? {
            return if (jsonObject != null) {
                VersionExtraModel(
                    jsonObject.optString("triggerWords"),
                    jsonObject.optString("negativePrompts"),
                    jsonObject.optString("samplingMethod"),
                    jsonObject.optInt("samplingSteps"),
                    jsonObject.optDouble("cfgScale").toFloat()
                )
            } else {
                null
            }
        }
    }

    fun triggerWordsToList(): List<String>? {
        // Splits on commas, trims each piece and drops blanks, so " cat, ,dog" gives [cat, dog].
        return triggerWords
            ?.split(",")
            ?.mapNotNull { it.trim().takeIf { s -> s.isNotBlank() } }
    }
}
