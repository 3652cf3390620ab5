/*
 * Describes the updateUserInfo GraphQL mutation, which sends one required UpdateUserInfoInput
 * variable and reads the changed user back through the UserBase fragment. That fragment in turn
 * spreads MediaBase for the avatar and cover media. serializeVariables hands the input to the
 * variables adapter, the response adapter builds Data, and UpdateUserInfo nests the fragment
 * result as userBase. id(), document() and name() return the companion constants.
 */
package io.zalvovio.graphql.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import io.zalvovio.graphql.model.adapter.UpdateUserInfoMutation_ResponseAdapter
import io.zalvovio.graphql.model.adapter.UpdateUserInfoMutation_VariablesAdapter
import io.zalvovio.graphql.model.fragment.UserBase
import io.zalvovio.graphql.model.selections.UpdateUserInfoMutationSelections
import io.zalvovio.graphql.model.type.UpdateUserInfoInput

data class UpdateUserInfoMutation(
  val input: UpdateUserInfoInput,
) : Mutation<UpdateUserInfoMutation.Data> {
  /**
   * updateUserInfo is nullable, so Data may hold no user when the server returns null for the
   * field.
   */
  data class Data(
    val updateUserInfo: UpdateUserInfo?,
  ) : Mutation.Data

  data class UpdateUserInfo(
    val __typename: String,
    val userBase: UserBase,
  )

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit =
      UpdateUserInfoMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  /**
   * obj() wraps the Data object adapter so it can be returned as Adapter<Data>.
   */
  override fun adapter(): Adapter<Data> = UpdateUserInfoMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = io.zalvovio.graphql.model.type.Mutation.type
  )
      .selections(UpdateUserInfoMutationSelections.__root)
      .build()

  companion object {
    const val OPERATION_ID: String = "00531a39087c5aa3e23a1f76cc5e5c3380348e05a50ea3651349bb9c3305a9e1"

    // Both fragment definitions follow the operation because GraphQL requires every spread
    // fragment to be defined in the same document, including MediaBase, which is reached only
    // through UserBase.
    val OPERATION_DOCUMENT: String
      get() = "mutation updateUserInfo(\$input: UpdateUserInfoInput!) { updateUserInfo(input: \$input) { __typename ...UserBase } }  fragment MediaBase on Media { id type width height urls { variant url } imageType fileUrl duration thumbnailUrl hlsUrl size }  fragment UserBase on User { id email emailVerified username displayName createdAt updatedAt avatarMedia { __typename ...MediaBase } coverMedia { __typename ...MediaBase } followedByMe followingMe blockedByMe followerCount followingCount inspiredCount membership { membershipId tier privilege } isGuest isAdmin }"

    const val OPERATION_NAME: String = "updateUserInfo"
  }
}
