/*
 * Reads an optional icon string from an untyped value: a non-map gives null, a non-string icon
 * gives an extra with a null icon, and any exception is logged and turned into null.
 */
package art.pixai.pixai.model.generate

import com.orhanobut.logger.Logger

data class GenerateModelExtra(val icon: String?) {
    companion object {
        fun fromMap(map: Any?): GenerateModelExtra? {
            return try {
                (map as? Map<*, *>)?.let {
                    GenerateModelExtra(
                        icon = it["icon"] as? String
                    )
                }
            } catch (err: Exception) {
                Logger.e("GenerateModelExtra fromMap($map) error\n", err)
                null
            }
        }
    }
}
