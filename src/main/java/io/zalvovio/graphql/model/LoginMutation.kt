/*
 * Describes the login GraphQL mutation as an Apollo Mutation. Its single RegisterOrLoginInput is
 * written to the variables JSON by LoginMutation_VariablesAdapter, and the reply is parsed by
 * LoginMutation_ResponseAdapter into Data. The operation text, name and id are companion
 * constants. The returned user is read through the UserBase fragment, which itself pulls in
 * MediaBase for the avatar and cover media.
 */
package io.zalvovio.graphql.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import io.zalvovio.graphql.model.adapter.LoginMutation_ResponseAdapter
import io.zalvovio.graphql.model.adapter.LoginMutation_VariablesAdapter
import io.zalvovio.graphql.model.fragment.UserBase
import io.zalvovio.graphql.model.selections.LoginMutationSelections
import io.zalvovio.graphql.model.type.RegisterOrLoginInput

data class LoginMutation(
    val input: RegisterOrLoginInput,
) : Mutation<LoginMutation.Data> {
    override fun id(): String = OPERATION_ID

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
            ) {
        LoginMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun adapter(): Adapter<Data> = LoginMutation_ResponseAdapter.Data.obj()

    /**
     * The schema's Mutation type is written fully qualified because the simple name Mutation
     * already refers to the imported Apollo interface.
     */
    override fun rootField(): CompiledField = CompiledField.Builder(
            name = "data",
            type = io.zalvovio.graphql.model.type.Mutation.type
        ).selections(selections = LoginMutationSelections.__root).build()

    /**
     * login is nullable, so a null login field in the reply leaves Data without a Login.
     */
    data class Data(
        val login: Login?,
    ) : Mutation.Data

    data class Login(
        val __typename: String,
        val userBase: UserBase,
    )

    companion object {
        const val OPERATION_ID: String =
                "eccd35d7d58da4fcc21cf487f1dcd0196e0f0faee4ad78f23c5e0297906a3ed8"

        const val OPERATION_NAME: String = "login"

        /**
         * Each ${'$'} emits a literal dollar sign, so the GraphQL variable $input is not read as a
         * Kotlin string template; being a getter, the text is rebuilt on every access.
         */
        val OPERATION_DOCUMENT: String
            get() =
                "mutation login(${'$'}input: RegisterOrLoginInput!) "+
                    "{ login(input: ${'$'}input) "+
                    "{ __typename ...UserBase } }  "+
                    "fragment MediaBase on Media "+
                    "{ id type width height urls { variant url } imageType fileUrl duration thumbnailUrl hlsUrl size }  "+
                    "fragment UserBase on User "+
                    "{ id email emailVerified username displayName createdAt updatedAt avatarMedia { __typename ...MediaBase } coverMedia { __typename ...MediaBase } followedByMe followingMe blockedByMe followerCount followingCount inspiredCount membership { membershipId tier privilege } isGuest isAdmin }"
    }
}
