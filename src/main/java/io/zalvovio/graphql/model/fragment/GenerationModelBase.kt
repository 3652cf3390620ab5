/*
 * Holds a generation model's GraphQL fragment data as an immutable data class that implements
 * Apollo's Fragment.Data. Nested wrappers each pair a __typename string with another fragment's
 * data, so author, media, tags, latest version and training task reuse those fragments' shapes.
 */
package io.zalvovio.graphql.model.fragment

import com.apollographql.apollo3.api.Fragment
import io.zalvovio.graphql.model.type.GenerationModelType

/**
 * The types give no conversion for extra, createdAt and updatedAt, so callers must cast these Any
 * values.
 */
data class GenerationModelBase(
  val id: String,
  val authorId: String,
  val author: Author?,
  val title: String,
  val mediaId: String,
  val media: Media?,
  val type: GenerationModelType,
  val extra: Any?,
  val createdAt: Any,
  val updatedAt: Any,
  val tags: List<Tag>?,
  val isNsfw: Boolean,
  val isDownloadable: Boolean,
  val isPrivate: Boolean,
  val likedCount: Int?,
  val liked: Boolean?,
  val commentCount: Int?,
  val refCount: Int?,
  val refUserCount: Int?,
  val latestAvailableVersion: LatestAvailableVersion?,
  val trainingTask: TrainingTask?,
  val rebateAmount: Int?,
) : Fragment.Data {
  data class Author(
    val __typename: String,
    val userBase: UserBase,
  )

  data class Media(
    val __typename: String,
    val mediaBase: MediaBase,
  )

  /**
   * A null tags list is a separate case from an empty one.
   */
  data class Tag(
    val __typename: String,
    val tagBase: TagBase,
  )

  data class LatestAvailableVersion(
    val __typename: String,
    val generationModelVersionWithFile: GenerationModelVersionWithFile,
  )

  data class TrainingTask(
    val __typename: String,
    val trainingTaskBase: TrainingTaskBase,
  )
}
