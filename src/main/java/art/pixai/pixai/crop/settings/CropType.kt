package art.pixai.pixai.crop.settings

/**
 * What the image editor does with the chosen region: repaint inside the mask or extend the image
 * beyond its borders.
 */
enum class CropType {
    InPaint,
    OutPaint
}
