/*
 * Turns a generation model's loosely typed extra data into a typed value. buildFromAny takes the
 * raw map from GraphQL and wraps it in a JSONObject. buildFromJson then reads each field, passing
 * "permissions" to Permissions.buildFromJson and building NsfwPredict from the nested scores.
 */
package art.pixai.pixai.model

import art.pixai.pixai.ui.main.image.NsfwPredict
import org.json.JSONObject

/** The extra data of a generation model (LoRA or checkpoint). */
data class GenerationExtraModel(
    val permissions: Permissions?,
    val modelAuthor: String?,
    val nsfwPredict: NsfwPredict?,
    val triggerWords: String? = null,
    val description: String? = null,
) {

    companion object {
        @JvmStatic
        fun buildFromAny(data: Any?): GenerationExtraModel? {
            // Only a Map is accepted; any other input, including null, yields null.
            return if (data is Map<*, *>) {
                // Nested maps are wrapped as JSONObjects, so optJSONObject below can read
                // "permissions" and "nsfwPredict".
                buildFromJson(JSONObject(data))
            } else null
        }

        @JvmStatic
        fun buildFromJson(jsonObject: JSONObject?): GenerationExtraModel? {
            return if (jsonObject != null) {
                // For each string field, optString alone would return "" when the key is missing;
                // takeIf with isNull turns both a missing key and a JSON null into null, while a
                // stored empty string stays "".
                GenerationExtraModel(
                    Permissions.buildFromJson(jsonObject.optJSONObject("permissions")),
                    jsonObject.optString("modelAuthor").takeIf { !jsonObject.isNull("modelAuthor") },
                    jsonObject.optJSONObject("nsfwPredict")?.let {
                        // Any missing score defaults to 0.0, so a partial nsfwPredict object still
                        // gives a full NsfwPredict.
                        NsfwPredict(
                            drawings = it.optDouble("drawings", 0.0),
                            hentai = it.optDouble("hentai", 0.0),
                            neutral = it.optDouble("neutral", 0.0),
                            porn = it.optDouble("porn", 0.0),
                            sexy = it.optDouble("sexy", 0.0),
                        )
                    },
                    jsonObject.optString("triggerWords").takeIf { !jsonObject.isNull("triggerWords") },
                    jsonObject.optString("description").takeIf { !jsonObject.isNull("description") },
                )
            } else null
        }
    }
}
