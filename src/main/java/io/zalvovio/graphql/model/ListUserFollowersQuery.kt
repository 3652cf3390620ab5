/*
 * Describes one GraphQL query that fetches a page of a user's followers. The constructor holds the
 * query variables, and serializeVariables passes them to the variables adapter. adapter() parses a
 * response into the nested Data, User, Followers, Edge, Node and PageInfo classes. The companion
 * holds the query text, id and name that document(), id() and name() return.
 */
package io.zalvovio.graphql.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import io.zalvovio.graphql.model.adapter.ListUserFollowersQuery_ResponseAdapter
import io.zalvovio.graphql.model.adapter.ListUserFollowersQuery_VariablesAdapter
import io.zalvovio.graphql.model.fragment.UserBase
import io.zalvovio.graphql.model.selections.ListUserFollowersQuerySelections

/**
 * userId is required, as the ID! type shows. Each paging argument defaults to Optional.Absent,
 * which leaves it out of the variables, unlike Optional.Present(null). To page forward, set first
 * and pass the previous pageInfo.endCursor as after.
 */
data class ListUserFollowersQuery(
  val userId: String,
  val before: Optional<String?> = Optional.Absent,
  val after: Optional<String?> = Optional.Absent,
  val first: Optional<Int?> = Optional.Absent,
  val last: Optional<Int?> = Optional.Absent
) : Query<ListUserFollowersQuery.Data> {
  override fun document(): String = OPERATION_DOCUMENT

  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit {
    ListUserFollowersQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = ListUserFollowersQuery_ResponseAdapter.Data.obj()

  /**
   * The root field is named "data" and typed as the schema's Query type, with its selections taken
   * from ListUserFollowersQuerySelections.__root.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = io.zalvovio.graphql.model.type.Query.type
  ).selections(ListUserFollowersQuerySelections.__root).build()

  data class Data(
    val user: User?
  ) : Query.Data

  data class User(
    val followers: Followers?
  )

  /**
   * Both the edges list and its entries are nullable, so callers must handle each case. pageInfo
   * is non-null.
   */
  data class Followers(
    val edges: List<Edge?>?,
    val pageInfo: PageInfo,
    val totalCount: Int?
  )

  data class Edge(
    val node: Node?,
    val cursor: String
  )

  /**
   * __typename is selected next to the UserBase spread, and the spread's fields fill userBase.
   */
  data class Node(
    val __typename: String,
    val userBase: UserBase
  )

  data class PageInfo(
    val hasNextPage: Boolean,
    val hasPreviousPage: Boolean,
    val endCursor: String?,
    val startCursor: String?
  )

  companion object {
    const val OPERATION_ID: String =
        "d5c68ce7d035a69638696a4c428910e7b86dabe59a43b1b5e10a6463304b0a85"

    /**
     * MediaBase is included because UserBase spreads it for avatarMedia and coverMedia.
     */
    val OPERATION_DOCUMENT: String =
        "query listUserFollowers(\$userId: ID!, \$before: String, \$after: String, \$first: Int, \$last: Int) { user(id: \$userId) { followers(before: \$before, after: \$after, first: \$first, last: \$last) { edges { node { __typename ...UserBase } cursor } pageInfo { hasNextPage hasPreviousPage endCursor startCursor } totalCount } } }  fragment MediaBase on Media { id type width height urls { variant url } imageType fileUrl duration thumbnailUrl hlsUrl size }  fragment UserBase on User { id email emailVerified username displayName createdAt updatedAt avatarMedia { __typename ...MediaBase } coverMedia { __typename ...MediaBase } followedByMe followingMe blockedByMe followerCount followingCount inspiredCount membership { membershipId tier privilege } isGuest isAdmin }"

    const val OPERATION_NAME: String = "listUserFollowers"
  }
}
