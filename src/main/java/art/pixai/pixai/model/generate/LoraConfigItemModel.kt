/*
 * Describes one LoRA option with its preview, trigger words and adjustable weight, and builds it
 * from a JSON object that supplies only asset, id, name, preview and triggerWords. Every built
 * item is official, non-NSFW and of LORA type, with an empty modelId.
 */
package art.pixai.pixai.model.generate

import io.zalvovio.graphql.model.type.GenerationModelType
import java.io.Serializable
import kotlin.jvm.JvmStatic
import org.json.JSONException
import org.json.JSONObject

data class LoraConfigItemModel(
    val asset: String,
    val id: String,
    val modelId: String,
    val name: String,
    val preview: String,
    val triggerWords: List<String>,
    val isOfficial: Boolean,
    val isNsfw: Boolean,
    val type: GenerationModelType,
    var weight: Float = 0.7f
) : Serializable {
    companion object {
        @JvmStatic
        @Throws(JSONException::class)
        fun buildFromJson(jsonObject: JSONObject?): LoraConfigItemModel? {
            if (jsonObject == null) return null
            // optString returns an empty string for a missing key, so these fields are never null
            // even when the JSON lacks them.
            val asset = jsonObject.optString("asset")
            val id = jsonObject.optString("id")
            val name = jsonObject.optString("name")
            val preview = jsonObject.optString("preview")
            val triggerWords = mutableListOf<String>()
            // A missing triggerWords array leaves the list empty. getString can throw
            // JSONException for an unreadable element, and that exception leaves the method.
            jsonObject.optJSONArray("triggerWords")?.let {
                repeat(it.length()) { index ->
                    triggerWords.add(it.getString(index))
                }
            }
            // weight keeps its 0.7 default here. It is a var, so callers can change it after the
            // item is built.
            return LoraConfigItemModel(
                asset = asset,
                id = id,
                modelId = "",
                name = name,
                preview = preview,
                triggerWords = triggerWords,
                isOfficial = true,
                isNsfw = false,
                type = GenerationModelType.LORA
            )
        }
    }
}
