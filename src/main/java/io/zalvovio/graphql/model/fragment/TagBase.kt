/*
 * Immutable Apollo fragment data for a tag, whose optional media wraps the shared MediaBase
 * fragment.
 */
package io.zalvovio.graphql.model.fragment

import com.apollographql.apollo3.api.Fragment

data class TagBase(
  val id: String,
  val name: String,
  val mediaId: String?,
  val media: Media?,
  val category: String?,
  val weight: Double?,
  val rootTagId: String?,
  val createdAt: Any,
  val updatedAt: Any,
  val extra: Any?,
) : Fragment.Data {
  data class Media(
    val __typename: String,
    val mediaBase: MediaBase,
  )
}
