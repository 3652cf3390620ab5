/*
 * Holds a control net's media id, type and weight, and converts them to and from a map with string
 * keys.
 */
package art.pixai.pixai.ui.main.generate

data class ParamsControlNet(
    val mediaId: String,
    val type: String,
    val weight: Double,
) {

    fun toMap(): Map<String, Any> = mapOf(
        "mediaId" to this.mediaId,
        "type" to this.type,
        "weight" to this.weight,
    )

    companion object {
        // A null map gives null. A missing or mistyped field becomes an empty string or 0.0. The
        // weight is parsed from its text, so "0.8" and 0.8 both give 0.8.
        fun fromMap(map: Map<String, Any?>?): ParamsControlNet? = map?.let {
            ParamsControlNet(
                mediaId = it["mediaId"] as? String ?: "",
                type = it["type"] as? String ?: "",
                weight = it["weight"]?.toString()?.toDoubleOrNull() ?: 0.0,
            )
        }
    }
}
