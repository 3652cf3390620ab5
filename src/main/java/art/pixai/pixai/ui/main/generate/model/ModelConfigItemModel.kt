/*
 * Holds display data for one model entry and picks its identifier.
 */
package art.pixai.pixai.ui.main.generate.model

data class ModelConfigItemModel(
    val id: String?,
    val latestVersionId: String,
    val name: String,
    val icon: String,
    val isOfficial: Boolean,
    val isNsfw: Boolean
) {
    /**
     * Official entries resolve to id, which may be null; others resolve to latestVersionId.
     */
    val idOrLastVersionId: String?
        get() {
            return if (isOfficial) {
                id
            } else {
                latestVersionId
            }
        }
}
