/*
 * Describes the getUserInfoByUsername query, the username counterpart of the lookup by id. It
 * requests the same UserBase selection, but its variable is a String! passed as the username
 * argument of user. Variables go out through the variables adapter, and the response adapter
 * builds Data with a nullable user.
 */
package io.zalvovio.graphql.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import io.zalvovio.graphql.model.adapter.GetUserInfoByUsernameQuery_ResponseAdapter
import io.zalvovio.graphql.model.adapter.GetUserInfoByUsernameQuery_VariablesAdapter
import io.zalvovio.graphql.model.fragment.UserBase
import io.zalvovio.graphql.model.selections.GetUserInfoByUsernameQuerySelections

/**
 * username must be non-null, matching the String! type of $username in the document.
 */
data class GetUserInfoByUsernameQuery(
  val username: String,
) : Query<GetUserInfoByUsernameQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters)
      {
    GetUserInfoByUsernameQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> =
      GetUserInfoByUsernameQuery_ResponseAdapter.Data.obj()

  /**
   * The root field is named data and typed as the schema Query type. Its selections come from this
   * query's own selections object, not from the lookup by id.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = io.zalvovio.graphql.model.type.Query.type
  ).selections(GetUserInfoByUsernameQuerySelections.__root).build()

  data class Data(
    val user: User?,
  ) : Query.Data

  data class User(
    val __typename: String,
    val userBase: UserBase,
  )

  companion object {
    const val OPERATION_ID: String = "93e8b2e15ecb201730a8c3ddac6bd8cd45afdb5c1ee527fefd9cbe481e481211"

    /**
     * This is a getter, so each access yields the string anew. ${'$'} puts a literal dollar sign
     * into the raw string for $username.
     */
    val OPERATION_DOCUMENT: String
      get() =
        """query getUserInfoByUsername(${'$'}username: String!) { user(username: ${'$'}username) { __typename ...UserBase } }  fragment MediaBase on Media { id type width height urls { variant url } imageType fileUrl duration thumbnailUrl hlsUrl size }  fragment UserBase on User { id email emailVerified username displayName createdAt updatedAt avatarMedia { __typename ...MediaBase } coverMedia { __typename ...MediaBase } followedByMe followingMe blockedByMe followerCount followingCount inspiredCount membership { membershipId tier privilege } isGuest isAdmin }"""

    /**
     * Matches the operation name written at the start of the document.
     */
    const val OPERATION_NAME: String = "getUserInfoByUsername"
  }
}
