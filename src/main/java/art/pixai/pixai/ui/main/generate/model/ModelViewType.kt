/*
 * Lists model view kinds; safeValueOf never throws, returning UNKNOWN for null or unmatched names.
 */
package art.pixai.pixai.ui.main.generate.model

enum class ModelViewType {
    MARKET,
    PRESENT,
    BOOKMARK,
    UNKNOWN;

    companion object {
        fun safeValueOf(name: String?): ModelViewType {
            return try {
                name?.run { ModelViewType.valueOf(name) } ?: UNKNOWN
            } catch (e: Exception) {
                UNKNOWN
            }
        }
    }
}
