/*
 * Serializable media id and size; checkNN is true only when all three are non-null.
 */
package art.pixai.pixai.kits

import java.io.Serializable

data class ImageIdWithSize(
    val mediaId: String?,
    val width: Int?,
    val height: Int?
) : Serializable {
    val checkNN = mediaId != null && width != null && height != null
}
