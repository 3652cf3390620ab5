/*
 * Wraps the list of LoRA options and builds it from the publicDynamicConfig array of a JSON
 * object, converting each element with LoraConfigItemModel.buildFromJson.
 */
package art.pixai.pixai.model.generate

import kotlin.jvm.JvmStatic
import org.json.JSONException
import org.json.JSONObject

data class LoraConfigModel(
    val publicDynamicConfig: List<LoraConfigItemModel>
) {
    companion object {
        const val REQUEST_KEY = "loraModels"

        @JvmStatic
        @Throws(JSONException::class)
        fun buildFromJson(jsonObject: JSONObject?): LoraConfigModel? {
            if (jsonObject == null) return null
            val publicDynamicConfig = mutableListOf<LoraConfigItemModel>()
            // A missing array gives an empty list rather than null. getJSONObject throws
            // JSONException if an element is not an object, which aborts the whole build.
            jsonObject.optJSONArray("publicDynamicConfig")?.let {
                repeat(it.length()) { index ->
                    LoraConfigItemModel.buildFromJson(it.getJSONObject(index))?.let { item ->
                        publicDynamicConfig.add(item)
                    }
                }
            }
            return LoraConfigModel(publicDynamicConfig = publicDynamicConfig)
        }
    }
}
