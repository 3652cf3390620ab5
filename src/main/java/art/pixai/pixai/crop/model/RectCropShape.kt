package art.pixai.pixai.crop.model

/**
 * A rectangular crop outline, named by [title].
 */
data class RectCropShape(val id: Int, val title: String)
