/*
 * Describes the tokenSignIn GraphQL mutation to the Apollo runtime. An optional token goes out as
 * the input variable through the generated variables adapter. The generated Data adapter reads the
 * response into TokenSignIn, which wraps the UserBase fragment.
 */
package io.zalvovio.graphql.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import io.zalvovio.graphql.model.adapter.TokenSignInMutation_ResponseAdapter
import io.zalvovio.graphql.model.adapter.TokenSignInMutation_VariablesAdapter
import io.zalvovio.graphql.model.fragment.UserBase
import io.zalvovio.graphql.model.selections.TokenSignInMutationSelections

data class TokenSignInMutation(
  val input: Optional<String?> = Optional.Absent,
) : Mutation<TokenSignInMutation.Data> {
  override fun document(): String = OPERATION_DOCUMENT

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    TokenSignInMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = TokenSignInMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField =
      CompiledField.Builder(name = "data", type = io.zalvovio.graphql.model.type.Mutation.type)
          .selections(TokenSignInMutationSelections.__root)
          .build()

  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  data class Data(
    val tokenSignIn: TokenSignIn?,
  ) : Mutation.Data

  /**
   * Holds the server-reported __typename next to the fields of the UserBase fragment, which the
   * document spreads into this selection.
   */
  data class TokenSignIn(
    val __typename: String,
    val userBase: UserBase,
  )

  companion object {
    const val OPERATION_ID: String =
        "abeb8289ace72cc4fe0422dfefd6d980347c432bbcf576783a0cc6f71694739d"

    /**
     * Passes input to the googleToken argument and appends the MediaBase and UserBase definitions,
     * because GraphQL requires every spread fragment to be defined in the same document and
     * UserBase itself spreads MediaBase.
     */
    val OPERATION_DOCUMENT: String =
        """
        mutation tokenSignIn(${"$"}input: String) { tokenSignIn(googleToken: ${"$"}input) { __typename ...UserBase } }  fragment MediaBase on Media { id type width height urls { variant url } imageType fileUrl duration thumbnailUrl hlsUrl size }  fragment UserBase on User { id email emailVerified username displayName createdAt updatedAt avatarMedia { __typename ...MediaBase } coverMedia { __typename ...MediaBase } followedByMe followingMe blockedByMe followerCount followingCount inspiredCount membership { membershipId tier privilege } isGuest isAdmin }
        """.trimIndent()

    const val OPERATION_NAME: String = "tokenSignIn"
  }
}
