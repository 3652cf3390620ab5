/*
 * Holds one user-preference tracking event and flattens it into a key-value map for reporting.
 */
package art.pixai.pixai.kits

data class UserPreferenceTrack(
    val type: UserPreferenceType,
    val scene: UserPreferenceScene,
    val taskId: String,
    val mediaIdx: Int?,
    val mediaId: String?,
    val action: UserPreferenceAction,
    val duration: Long?,
) {
    /**
     * Writes seven keys, storing null values as null, and returns the same map it was given.
     */
    fun addToMap(map: MutableMap<String, Any?>) =
        map.apply {
            put("type", type.value)
            put("scene", scene.value)
            put("taskId", taskId)
            put("mediaIdx", mediaIdx)
            put("mediaId", mediaId)
            put("action", action.value)
            put("duration", duration)
        }
}
