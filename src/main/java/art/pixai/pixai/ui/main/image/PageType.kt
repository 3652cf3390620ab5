package art.pixai.pixai.ui.main.image

/**
 * The list page a scroll, scroll-to-top or search event comes from, so that each page reacts only
 * to its own events.
 */
enum class PageType {
    Gallery,
    Model,
    ImageSearch,
    GenerateModelSearch,
    GenerateLoraSearch,
    Other;

    companion object {
        // A missing or unknown name (an intent without a page type) gives Other instead of throwing.
        fun valueOf(value: String?): PageType {
            return values().firstOrNull { it.name == value } ?: Other
        }
    }
}
