/*
 * Holds one parsed response object: its __typename, a nullable list of Lora entries and the
 * remaining fields kept in artworkBase.
 */
package io.zalvovio.graphql.model.fragment

import com.apollographql.apollo3.api.Fragment
import io.zalvovio.graphql.model.type.GenerationModelType

data class ArtworkWithLorasBase(
  val __typename: String,
  val loras: List<Lora>?,
  val artworkBase: ArtworkBase,
) : Fragment.Data {
  /**
   * Only media, likedCount and liked may be null; createdAt and updatedAt keep untyped JSON
   * values.
   */
  data class Lora(
    val id: String,
    val title: String,
    val authorId: String,
    val mediaId: String,
    val media: Media?,
    val type: GenerationModelType,
    val createdAt: Any,
    val updatedAt: Any,
    val isNsfw: Boolean,
    val isDownloadable: Boolean,
    val likedCount: Int?,
    val liked: Boolean?,
  )

  data class Media(
    val __typename: String,
    val mediaBase: MediaBase,
  )
}
