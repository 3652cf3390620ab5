package art.pixai.pixai.crop.model

/**
 * Shape of the crop frame's outline.
 */
enum class OutlineType {
    Rect
}
