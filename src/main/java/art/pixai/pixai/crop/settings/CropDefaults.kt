package art.pixai.pixai.crop.settings

import androidx.compose.ui.unit.IntSize
import art.pixai.pixai.crop.model.AspectRatio
import art.pixai.pixai.crop.model.OutlineType
import art.pixai.pixai.crop.model.RectCropShape

/**
 * How the cropper behaves.
 *
 * @param handleSize touch size of the corner handles, in pixels
 * @param maxScale largest share of the crop frame the image may take in outpaint (1 for inpaint)
 * @param outPaintScale share of the work area the image takes in outpaint; null keeps the work
 * area at the image's bounds
 * @param aspectRatio aspect of the crop frame; [AspectRatio.original] keeps the image's
 * @param originSize the results are scaled down to fit this size; null keeps their pixel size
 * @param edgeWeight width of the frame's edge as a share of [handleSize]
 */
data class CropProperties(
    val cropType: CropType,
    val handleSize: Float,
    val maxScale: Float,
    val outPaintScale: Float?,
    val aspectRatio: AspectRatio,
    val originSize: IntSize?,
    val cropOutlineProperty: CropOutlineProperty,
    val edgeWeight: Float,
    val pannable: Boolean,
    val zoomable: Boolean,
)

/**
 * How the crop frame is drawn.
 */
data class CropStyle(val drawGrid: Boolean)

object CropDefaults {

    fun properties(
        cropType: CropType,
        handleSize: Float,
        maxScale: Float = 1f,
        outPaintScale: Float? = null,
        aspectRatio: AspectRatio = AspectRatio.original,
        originSize: IntSize? = null,
        cropOutline: CropOutlineProperty = CropOutlineProperty(OutlineType.Rect, RectCropShape(0, "Rect")),
        edgeWeight: Float = 0.3f,
        pannable: Boolean = false,
        zoomable: Boolean = false,
    ) = CropProperties(
        cropType = cropType,
        handleSize = handleSize,
        maxScale = maxScale,
        outPaintScale = outPaintScale,
        aspectRatio = aspectRatio,
        originSize = originSize,
        cropOutlineProperty = cropOutline,
        edgeWeight = edgeWeight,
        pannable = pannable,
        zoomable = zoomable,
    )

    fun style(drawGrid: Boolean = true) = CropStyle(drawGrid = drawGrid)
}
