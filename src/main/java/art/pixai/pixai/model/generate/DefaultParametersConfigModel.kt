/*
 * Holds default parameter items keyed by string, and turns an untyped value into that keyed map by
 * passing each entry's value to DefaultParamItemModel.fromMap.
 */
package art.pixai.pixai.model.generate

data class DefaultParametersConfigModel(
    val publicDynamicConfig: Map<String, DefaultParamItemModel> = mapOf()
) {
    companion object {
        const val REQUEST_KEY = "defaultParameters"
        fun fromMap(any: Any?): Map<String, DefaultParamItemModel>? {
            return if (any != null && any is Map<*, *>) {
                val result = mutableMapOf<String, DefaultParamItemModel>()
                any.entries.forEach { (key, value) ->
                    val item = DefaultParamItemModel.fromMap(value)
                    // An entry is kept only if its key is a String and its value converts to a
                    // non-null item, so a map with no usable entries gives an empty map and a
                    // non-map gives null.
                    if (item != null && key is String) {
                        result[key] = item
                    }
                }
                result
            } else null
        }
    }
}
