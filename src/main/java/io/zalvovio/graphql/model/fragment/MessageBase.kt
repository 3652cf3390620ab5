/*
 * Immutable Apollo fragment data for a message; the author and media fields nest other fragments
 * through small wrappers that carry __typename.
 */
package io.zalvovio.graphql.model.fragment

import com.apollographql.apollo3.api.Fragment

data class MessageBase(
  val id: String,
  val topicId: String,
  val authorId: String,
  val author: Author?,
  val createdAt: Any,
  val updatedAt: Any,
  val type: String,
  val content: String,
  val mediaId: String?,
  val media: Media?,
  val extra: Any?,
  val nonce: String,
  val replyToMessageId: String?,
) : Fragment.Data {
  /**
   * Pairs __typename with UserBase; author may be null even though authorId is required.
   */
  data class Author(
    val __typename: String,
    val userBase: UserBase,
  )

  data class Media(
    val __typename: String,
    val mediaBase: MediaBase,
  )
}
