/*
 * Holds optional media id, size and url, and converts them to an ImageIdWithSize.
 */
package art.pixai.pixai.kits

import java.io.Serializable

data class ImageIdUrlWithSize(
    val mediaId: String?,
    val width: Int?,
    val height: Int?,
    val url: String?,
) : Serializable {
    /**
     * This is computed once at construction; since every field is a val, it stays accurate.
     */
    val checkNN = mediaId != null && width != null && height != null && url != null

    fun toImageIdWithMinScaleSize(): ImageIdWithSize {
        return if (width != null && height != null) {
            // The scaled size is used only when both dimensions are known; otherwise the nullable
            // values pass through unchanged.
            val scaleSize = getScaleSize(width, height, true)
            ImageIdWithSize(mediaId, scaleSize.first, scaleSize.second)
        } else {
            ImageIdWithSize(mediaId, width, height)
        }
    }
}
