/*
 * Describes the getUserInfoById query. The userId property fills the $userId variable through the
 * variables adapter, and the document is sent with both fragments it uses. The response adapter
 * yields Data, whose user is null when the response's user field is null.
 */
package io.zalvovio.graphql.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import io.zalvovio.graphql.model.adapter.GetUserInfoByIdQuery_ResponseAdapter
import io.zalvovio.graphql.model.adapter.GetUserInfoByIdQuery_VariablesAdapter
import io.zalvovio.graphql.model.fragment.UserBase
import io.zalvovio.graphql.model.selections.GetUserInfoByIdQuerySelections

/**
 * userId must be non-null, matching the ID! type of $userId. Equality compares only this value.
 */
data class GetUserInfoByIdQuery(
  val userId: String,
) : Query<GetUserInfoByIdQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters)
      {
    GetUserInfoByIdQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the generated Data adapter as an object adapter, so a whole JSON object is read
   * into Data.
   */
  override fun adapter(): Adapter<Data> = GetUserInfoByIdQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = io.zalvovio.graphql.model.type.Query.type
  ).selections(GetUserInfoByIdQuerySelections.__root).build()

  data class Data(
    val user: User?,
  ) : Query.Data

  /**
   * __typename is kept beside the UserBase fragment, which is read from the same JSON object
   * rather than a nested one.
   */
  data class User(
    val __typename: String,
    val userBase: UserBase,
  )

  companion object {
    const val OPERATION_ID: String = "edf7a5aea98d5af1229e0025b3f8800b9315b892c12d9b7ab3251e9a09edf5bd"

    /**
     * UserBase spreads MediaBase twice, for avatarMedia and coverMedia, so MediaBase is defined
     * once after the query. ${'$'} writes the literal dollar sign of the variable.
     */
    val OPERATION_DOCUMENT: String
      get() =
        """query getUserInfoById(${'$'}userId: ID!) { user(id: ${'$'}userId) { __typename ...UserBase } }  fragment MediaBase on Media { id type width height urls { variant url } imageType fileUrl duration thumbnailUrl hlsUrl size }  fragment UserBase on User { id email emailVerified username displayName createdAt updatedAt avatarMedia { __typename ...MediaBase } coverMedia { __typename ...MediaBase } followedByMe followingMe blockedByMe followerCount followingCount inspiredCount membership { membershipId tier privilege } isGuest isAdmin }"""

    const val OPERATION_NAME: String = "getUserInfoById"
  }
}
