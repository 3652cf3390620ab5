/*
 * Builds an immutable three-string model from a JSON object, with a static factory callable from
 * Java.
 */
package art.pixai.pixai.ui.setting

import org.json.JSONObject

data class ControlNetItemModel(val demo: String, val hintType: String, val method: String) {
    companion object {
        @JvmStatic
        fun buildFromJson(jsonObject: JSONObject?): ControlNetItemModel? {
            jsonObject ?: return null
            // optString does not throw on absent keys, so partial JSON still yields a model.
            val demo = jsonObject.optString("demo")
            val hintType = jsonObject.optString("hintType")
            val method = jsonObject.optString("method")
            return ControlNetItemModel(demo, hintType, method)
        }
    }
}
