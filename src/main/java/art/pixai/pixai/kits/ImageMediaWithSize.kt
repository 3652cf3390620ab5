/*
 * Serializable media fragment plus size; checkNN is fixed at construction and holds only when
 * media, width and height are all non-null.
 */
package art.pixai.pixai.kits

import io.zalvovio.graphql.model.fragment.MediaBase

import java.io.Serializable

data class ImageMediaWithSize(
    val media: MediaBase?,
    val width: Int?,
    val height: Int?
) : Serializable {
    val checkNN = media != null && width != null && height != null
}
