/*
 * Holds one language's title and content, parsed from a map where non-string values become null.
 */
package art.pixai.pixai.ui.helper

data class NotificationLocaleItem(
    val title: String?,
    val content: String?
) {
    companion object {
        fun buildFromMap(map: Any?): NotificationLocaleItem? {
            if (map !is Map<*, *>) return null
            return NotificationLocaleItem(map["title"] as? String, map["content"] as? String)
        }
    }
}
