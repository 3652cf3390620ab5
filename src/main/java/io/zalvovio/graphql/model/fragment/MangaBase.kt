/*
 * Holds one manga as an immutable Apollo fragment result, whose optional author and cover objects
 * each carry a __typename and wrap the UserBase or MediaBase fragment.
 */
package io.zalvovio.graphql.model.fragment

import com.apollographql.apollo3.api.Fragment
import io.zalvovio.graphql.model.type.MangaType

data class MangaBase(
  val id: String,
  val authorId: String,
  val author: Author?,
  val title: String,
  val description: String,
  val coverMediaId: String,
  val coverMedia: CoverMedia?,
  @Deprecated(message = "Use `Artwork.isNsfw` instead")
  val isNsfw: Boolean,
  val isPrivate: Boolean,
  val isArchived: Boolean,
  val type: MangaType?,
  val extra: Any?,
  val createdAt: Any,
  val updatedAt: Any,
  val likedCount: Int?,
  val liked: Boolean?
) : Fragment.Data {
  /**
   * Author is nullable on MangaBase even though authorId is not, so callers must handle it being
   * absent.
   */
  data class Author(
    val __typename: String,
    val userBase: UserBase
  )

  data class CoverMedia(
    val __typename: String,
    val mediaBase: MediaBase
  )
}
