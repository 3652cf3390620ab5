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
    Other
}
