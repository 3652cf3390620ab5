/*
 * Holds one artwork's data as an Apollo fragment result, where each nested object keeps its
 * GraphQL __typename beside a reused fragment type.
 */
package io.zalvovio.graphql.model.fragment

import com.apollographql.apollo3.api.Fragment
import io.zalvovio.graphql.model.type.ArtworkType

/**
 * The timestamps and extra are typed Any, so readers must check the runtime type before use.
 */
data class ArtworkBase(
  val id: String,
  val title: String,
  val authorId: String?,
  val authorName: String?,
  val author: Author?,
  val mediaId: String?,
  val prompts: String?,
  val createdAt: Any,
  val updatedAt: Any,
  val media: Media?,
  val isNsfw: Boolean,
  val hidePrompts: Boolean,
  val isPrivate: Boolean?,
  val tags: List<Tag>?,
  val extra: Any?,
  val likedCount: Int?,
  val liked: Boolean?,
  val views: Int?,
  val commentCount: Int?,
  val inspiredCount: Int?,
  val deriveThemeId: String?,
  val rootThemeId: String?,
  val type: ArtworkType?,
  val task: Task?,
  val manga: Manga?,
) : Fragment.Data {
  /**
   * Author pairs the response __typename with the UserBase fragment fields.
   */
  data class Author(
    val __typename: String,
    val userBase: UserBase,
  )

  data class Media(
    val __typename: String,
    val mediaBase: MediaBase,
  )

  /**
   * Each element of tags wraps a TagBase, and the list itself may be null.
   */
  data class Tag(
    val __typename: String,
    val tagBase: TagBase,
  )

  data class Task(
    val __typename: String,
    val taskBase: TaskBase,
  )

  /**
   * Manga wraps MangaWithFirstChapter rather than a base fragment.
   */
  data class Manga(
    val __typename: String,
    val mangaWithFirstChapter: MangaWithFirstChapter,
  )
}
