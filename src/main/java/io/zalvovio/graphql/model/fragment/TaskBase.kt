/*
 * Immutable Apollo fragment data for a task, made of scalar fields plus nested artwork, media and
 * type objects; parameters, outputs and timestamps are typed as Any, so their shape is not fixed
 * here.
 */
package io.zalvovio.graphql.model.fragment

import com.apollographql.apollo3.api.Fragment

data class TaskBase(
  val id: String,
  val userId: String,
  val parameters: Any?,
  val outputs: Any?,
  @Deprecated(message = "Use 'artworkIds' instead.")
  val artworkId: String?,
  val artworkIds: List<String>?,
  val artworks: List<Artwork>?,
  val status: String?,
  val priority: Int?,
  val runnerId: String?,
  val startedAt: Any?,
  val endAt: Any?,
  val createdAt: Any,
  val updatedAt: Any,
  val favoritedAt: Any?,
  val media: Media?,
  val type: Type?,
) : Fragment.Data {
  data class Artwork(
    val createdAt: Any,
    val hidePrompts: Boolean,
    val id: String,
    val isNsfw: Boolean,
    val mediaId: String?,
    val title: String,
    val updatedAt: Any,
  )

  /**
   * Pairs the runtime __typename with the MediaBase fragment data for the same object.
   */
  data class Media(
    val __typename: String,
    val mediaBase: MediaBase,
  )

  /**
   * Both strings are required; only the enclosing type field may be null.
   */
  data class Type(
    val type: String,
    val model: String,
  )
}
