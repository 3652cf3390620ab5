/*
 * Describes the register mutation, which sends a RegisterOrLoginInput and reads back user data
 * through the UserBase fragment. serializeVariables writes `input` through the variables adapter.
 * adapter() parses the response into Data and Register, where Register keeps __typename beside the
 * fragment's fields, which are grouped as one UserBase value rather than flattened.
 */
package io.zalvovio.graphql.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import io.zalvovio.graphql.model.adapter.RegisterMutation_ResponseAdapter
import io.zalvovio.graphql.model.adapter.RegisterMutation_VariablesAdapter
import io.zalvovio.graphql.model.fragment.UserBase
import io.zalvovio.graphql.model.selections.RegisterMutationSelections
import io.zalvovio.graphql.model.type.RegisterOrLoginInput

data class RegisterMutation(
  val input: RegisterOrLoginInput,
) : Mutation<RegisterMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit = RegisterMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  override fun adapter(): Adapter<Data> = RegisterMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = io.zalvovio.graphql.model.type.Mutation.type
  ).selections(RegisterMutationSelections.__root).build()

  /**
   * Nullable, so the response may carry no register result.
   */
  data class Data(
    val register: Register?,
  ) : Mutation.Data

  data class Register(
    @Suppress("PropertyName")
    val __typename: String,
    val userBase: UserBase,
  )

  companion object {
    const val OPERATION_ID: String = "8e1b43ea250e952cef52d0ae0dbe6dca3ab2f6c05541309d4035ca702a1a4367"

    val OPERATION_DOCUMENT: String
        get() = "mutation register(${'$'}input: RegisterOrLoginInput!) { register(input: ${'$'}input) { __typename ...UserBase } }  fragment MediaBase on Media { id type width height urls { variant url } imageType fileUrl duration thumbnailUrl hlsUrl size }  fragment UserBase on User { id email emailVerified username displayName createdAt updatedAt avatarMedia { __typename ...MediaBase } coverMedia { __typename ...MediaBase } followedByMe followingMe blockedByMe followerCount followingCount inspiredCount membership { membershipId tier privilege } isGuest isAdmin }"

    const val OPERATION_NAME: String = "register"
  }
}
