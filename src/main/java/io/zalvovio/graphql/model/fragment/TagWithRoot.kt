/*
 * Pairs a tag's TagBase fragment with an optional root tag that wraps another TagBase.
 */
package io.zalvovio.graphql.model.fragment

import com.apollographql.apollo3.api.Fragment

data class TagWithRoot(
  val __typename: String,
  val rootTag: RootTag?,
  val tagBase: TagBase,
) : Fragment.Data {
  data class RootTag(
    val __typename: String,
    val tagBase: TagBase,
  )
}
