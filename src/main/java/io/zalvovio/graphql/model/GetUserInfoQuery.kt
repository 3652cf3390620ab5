/*
 * Defines the parameterless Apollo query that fetches the signed-in user's UserBase fields plus
 * passwordEnabled. To send it, the client reads document(), name() and id(). serializeVariables
 * writes nothing because the query takes no arguments. The response JSON is parsed into Data
 * through the response adapter returned by adapter(). rootField() gives the compiled selection
 * tree that the normalized cache uses to read and write the same fields.
 */
package io.zalvovio.graphql.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import io.zalvovio.graphql.model.adapter.GetUserInfoQuery_ResponseAdapter
import io.zalvovio.graphql.model.fragment.UserBase
import io.zalvovio.graphql.model.selections.GetUserInfoQuerySelections

class GetUserInfoQuery() : Query<GetUserInfoQuery.Data> {
    /**
     * With no properties, any two instances are interchangeable, so equality checks only the
     * runtime class, and hashCode hashes that same class to stay consistent.
     */
    override fun equals(other: Any?): Boolean = other!=null && other::class==this::class

    override fun hashCode(): Int = this::class.hashCode()

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    override fun id(): String = OPERATION_ID

    override fun adapter(): Adapter<Data> = GetUserInfoQuery_ResponseAdapter.Data.obj()

    /**
     * The query declares no variables, so nothing is written.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    }

    override fun rootField(): CompiledField {
        return CompiledField.Builder(
            name = "data",
            type = io.zalvovio.graphql.model.type.Query.type,
        ).selections(GetUserInfoQuerySelections.__root)
                .build()
    }

    /**
     * me is nullable, so a response may parse with no user at all.
     */
    data class Data(
        val me: Me?,
    ) : Query.Data

    /**
     * __typename is selected so the UserBase fragment can be matched against the object's type,
     * and userBase holds that fragment's fields read from the same JSON object as passwordEnabled.
     */
    data class Me(
        val __typename: String,
        val passwordEnabled: Boolean?,
        val userBase: UserBase,
    )

    companion object {
        const val OPERATION_NAME: String = "getUserInfo"

        const val OPERATION_ID: String = "0f5876b6566ed723858e5ea8451fa950504863613df50a858b8ee0216a451d7f"

        /**
         * The document carries the UserBase and MediaBase fragment definitions it spreads, since a
         * GraphQL document must define every fragment it uses.
         */
        val OPERATION_DOCUMENT: String
            get() = "query getUserInfo { me { __typename ...UserBase passwordEnabled } }  fragment MediaBase on Media { id type width height urls { variant url } imageType fileUrl duration thumbnailUrl hlsUrl size }  fragment UserBase on User { id email emailVerified username displayName createdAt updatedAt avatarMedia { __typename ...MediaBase } coverMedia { __typename ...MediaBase } followedByMe followingMe blockedByMe followerCount followingCount inspiredCount membership { membershipId tier privilege } isGuest isAdmin }"
    }
}
