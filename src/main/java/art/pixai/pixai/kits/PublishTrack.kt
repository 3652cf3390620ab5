/*
 * Holds six publish-option flags and copies them, keyed by property name, into a caller's map,
 * overwriting same-named keys and returning that same map for chaining.
 */
package art.pixai.pixai.kits

data class PublishTrack(
    val isPrivate: Boolean,
    val isNsfw: Boolean,
    val hidePrompts: Boolean,
    val hasTitle: Boolean,
    val hasTag: Boolean,
    val hasDescription: Boolean,
) {
    fun addToMap(map: MutableMap<String, Any?>): MutableMap<String, Any?> {
        return map.apply {
            put("isPrivate", isPrivate)
            put("isNsfw", isNsfw)
            put("hidePrompts", hidePrompts)
            put("hasTitle", hasTitle)
            put("hasTag", hasTag)
            put("hasDescription", hasDescription)
        }
    }
}
