/*
 * Lists the tag recommendation kinds; fromValue matches case-sensitively and returns null for null
 * or unknown strings.
 */
package art.pixai.pixai.ui.edit

enum class RecommendType(val value: String) {
    CHARACTER("CHARACTER"),
    STYLE("STYLE"),
    CONTEST("CONTEST");

    companion object {
        fun fromValue(value: String?): RecommendType? {
            return entries.find { it.value == value }
        }
    }
}
