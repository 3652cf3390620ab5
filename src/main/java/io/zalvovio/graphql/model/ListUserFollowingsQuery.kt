/*
 * Defines a GraphQL query that fetches one user's followings as a cursor-paginated list, where
 * each entry carries the UserBase fragment. The constructor holds the query variables, and the
 * nested data classes mirror the shape of the response. The overrides give the Apollo runtime the
 * query text, id, name, variable writer, response adapter and root selections.
 */
package io.zalvovio.graphql.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import io.zalvovio.graphql.model.adapter.ListUserFollowingsQuery_ResponseAdapter
import io.zalvovio.graphql.model.adapter.ListUserFollowingsQuery_VariablesAdapter
import io.zalvovio.graphql.model.fragment.UserBase
import io.zalvovio.graphql.model.selections.ListUserFollowingsQuerySelections

data class ListUserFollowingsQuery(
  val userId: String,
  val `private`: Optional<Boolean?> = Optional.Absent,
  val before: Optional<String?> = Optional.Absent,
  val after: Optional<String?> = Optional.Absent,
  val first: Optional<Int?> = Optional.Absent,
  val last: Optional<Int?> = Optional.Absent
) : Query<ListUserFollowingsQuery.Data> {
  data class Data(
    val user: User?
  ) : Query.Data

  data class User(
    val followings: Followings?
  )

  /**
   * Both the edge list and each edge in it may be null, so callers must handle nulls before
   * reading nodes.
   */
  data class Followings(
    val edges: List<Edge?>?,
    val pageInfo: PageInfo,
    val totalCount: Int?
  )

  data class Edge(
    val node: Node?,
    val cursor: String
  )

  /**
   * Holds __typename together with the fields selected by the UserBase spread in the query text.
   */
  data class Node(
    val __typename: String,
    val userBase: UserBase
  )

  /**
   * Pass endCursor as after, with first, to get the next page; pass startCursor as before, with
   * last, to go backwards.
   */
  data class PageInfo(
    val hasNextPage: Boolean,
    val hasPreviousPage: Boolean,
    val endCursor: String?,
    val startCursor: String?
  )

  override fun document(): String = OPERATION_DOCUMENT

  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    ListUserFollowingsQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = ListUserFollowingsQuery_ResponseAdapter.Data.obj()

  /**
   * Builds the root "data" field on the schema Query type from the generated selection tree.
   */
  override fun rootField(): CompiledField = CompiledField.Builder("data",
      io.zalvovio.graphql.model.type.Query.type)
    .selections(ListUserFollowingsQuerySelections.__root)
    .build()

  companion object {
    const val OPERATION_ID: String =
        "9860d541de443ec54a12c49bc2fd0dd7e026a5614f317562dea58227257b62b6"

    const val OPERATION_NAME: String = "listUserFollowings"

    // ${'$'} emits a literal dollar sign, because a bare $ would start Kotlin string
    // interpolation; the text also includes the MediaBase and UserBase fragment definitions that
    // the query spreads.
    val OPERATION_DOCUMENT: String
      get() =
          "query listUserFollowings(${'$'}userId: ID!, ${'$'}private: Boolean, ${'$'}before: String, ${'$'}after: String, ${'$'}first: Int, ${'$'}last: Int) { user(id: ${'$'}userId) { followings(private: ${'$'}private, before: ${'$'}before, after: ${'$'}after, first: ${'$'}first, last: ${'$'}last) { edges { node { __typename ...UserBase } cursor } pageInfo { hasNextPage hasPreviousPage endCursor startCursor } totalCount } } }  fragment MediaBase on Media { id type width height urls { variant url } imageType fileUrl duration thumbnailUrl hlsUrl size }  fragment UserBase on User { id email emailVerified username displayName createdAt updatedAt avatarMedia { __typename ...MediaBase } coverMedia { __typename ...MediaBase } followedByMe followingMe blockedByMe followerCount followingCount inspiredCount membership { membershipId tier privilege } isGuest isAdmin }"
  }
}
