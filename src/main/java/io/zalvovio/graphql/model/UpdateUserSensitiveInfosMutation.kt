/*
 * Describes the updateUserSensitiveInfos GraphQL mutation, which sends one required
 * UpdateUserSensitiveInfosInput and returns the affected user through the UserBase fragment. The
 * runtime calls serializeVariables to write input and sends the document or its id. It then parses
 * the reply into Data with adapter() and can walk it using rootField(). Its shape matches
 * UpdateUserInfoMutation; only the input type, field name, selections and constants differ.
 */
package io.zalvovio.graphql.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import io.zalvovio.graphql.model.adapter.UpdateUserSensitiveInfosMutation_ResponseAdapter
import io.zalvovio.graphql.model.adapter.UpdateUserSensitiveInfosMutation_VariablesAdapter
import io.zalvovio.graphql.model.fragment.UserBase
import io.zalvovio.graphql.model.selections.UpdateUserSensitiveInfosMutationSelections
import io.zalvovio.graphql.model.type.UpdateUserSensitiveInfosInput

data class UpdateUserSensitiveInfosMutation(
  val input: UpdateUserSensitiveInfosInput,
) : Mutation<UpdateUserSensitiveInfosMutation.Data> {
  data class Data(
    val updateUserSensitiveInfos: UpdateUserSensitiveInfos?,
  ) : Mutation.Data

  /**
   * Holds __typename, which the document requests beside the spread, and the UserBase fragment
   * read from the same response object as userBase.
   */
  data class UpdateUserSensitiveInfos(
    val __typename: String,
    val userBase: UserBase,
  )

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit =
      UpdateUserSensitiveInfosMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  override fun adapter(): Adapter<Data> = UpdateUserSensitiveInfosMutation_ResponseAdapter.Data.obj()

  /**
   * The root field is named data and typed as the schema's Mutation root, so the selections start
   * at the top level of the response.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = io.zalvovio.graphql.model.type.Mutation.type
  )
      .selections(UpdateUserSensitiveInfosMutationSelections.__root)
      .build()

  companion object {
    // id() returns this fixed string, which Apollo can send in place of the full document when
    // persisted queries are in use.
    const val OPERATION_ID: String = "5aea55c6775ce3666aac7fb3d6001c70c8146f976a9b1536e4e32f86fe72dff8"

    val OPERATION_DOCUMENT: String
      get() = "mutation updateUserSensitiveInfos(\$input: UpdateUserSensitiveInfosInput!) { updateUserSensitiveInfos(input: \$input) { __typename ...UserBase } }  fragment MediaBase on Media { id type width height urls { variant url } imageType fileUrl duration thumbnailUrl hlsUrl size }  fragment UserBase on User { id email emailVerified username displayName createdAt updatedAt avatarMedia { __typename ...MediaBase } coverMedia { __typename ...MediaBase } followedByMe followingMe blockedByMe followerCount followingCount inspiredCount membership { membershipId tier privilege } isGuest isAdmin }"

    const val OPERATION_NAME: String = "updateUserSensitiveInfos"
  }
}
