package art.pixai.pixai.crop.settings

import art.pixai.pixai.crop.model.OutlineType
import art.pixai.pixai.crop.model.RectCropShape

/**
 * The outline the crop frame is drawn with.
 */
data class CropOutlineProperty(
    val outlineType: OutlineType,
    val cropOutline: RectCropShape
)
