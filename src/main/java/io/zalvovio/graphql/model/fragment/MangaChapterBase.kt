/*
 * Holds one manga chapter as an immutable Apollo fragment result, tied to its manga by mangaId,
 * with an optional cover that wraps MediaBase.
 */
package io.zalvovio.graphql.model.fragment

import com.apollographql.apollo3.api.Fragment

data class MangaChapterBase(
  val id: String,
  val mangaId: String,
  val order: Double,
  val title: String,
  val coverMediaId: String,
  val coverMedia: CoverMedia?,
  val originalData: Any,
  val content: Any,
  val createdAt: Any,
  val updatedAt: Any
) : Fragment.Data {
  data class CoverMedia(
    val __typename: String,
    val mediaBase: MediaBase
  )
}
