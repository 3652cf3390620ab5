/*
 * Describes the sendMessage GraphQL mutation for the Apollo Kotlin client. serializeVariables
 * writes topicId and input as the operation variables, and adapter() parses the reply into Data.
 * The sendMessage field of Data carries the typename and the MessageBase fragment data. The
 * companion object holds the fixed document, name and id that are sent with each request.
 */
package io.zalvovio.graphql.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import io.zalvovio.graphql.model.adapter.SendMessageMutation_ResponseAdapter
import io.zalvovio.graphql.model.adapter.SendMessageMutation_VariablesAdapter
import io.zalvovio.graphql.model.fragment.MessageBase
import io.zalvovio.graphql.model.selections.SendMessageMutationSelections
import io.zalvovio.graphql.model.type.MessageInput

public data class SendMessageMutation(
  public val topicId: String,
  public val input: MessageInput,
) : Mutation<SendMessageMutation.Data> {
  public override fun document(): String = OPERATION_DOCUMENT

  public override fun id(): String = OPERATION_ID

  public override fun name(): String = OPERATION_NAME

  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit = SendMessageMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  /**
   * obj() wraps the field-by-field response adapter so that it reads a whole JSON object into
   * Data.
   */
  public override fun adapter(): Adapter<Data> = SendMessageMutation_ResponseAdapter.Data.obj()

  public override fun rootField(): CompiledField = CompiledField.Builder("data", io.zalvovio.graphql.model.type.Mutation.type).
      selections(SendMessageMutationSelections.__root).build()

  public data class Data(
    public val sendMessage: SendMessage,
  ) : Mutation.Data

  /**
   * Mirrors the selection __typename ...MessageBase: the typename comes back alongside the fields
   * the fragment selects, and messageBase holds those fields.
   */
  public data class SendMessage(
    public val __typename: String,
    public val messageBase: MessageBase,
  )

  public companion object {
    public const val OPERATION_ID: String = "cf1b495fbad52b313225273b583c2107bf43067d2b42be07b2b902c953021912"

    public const val OPERATION_NAME: String = "sendMessage"

    /**
     * The document also defines MediaBase and UserBase because MessageBase spreads them, and
     * GraphQL rejects a document that uses a fragment it does not define. Each ${'$'} emits a
     * literal dollar sign inside the Kotlin raw string.
     */
    public val OPERATION_DOCUMENT: String = """
    mutation sendMessage(${'$'}topicId: ID!, ${'$'}input: MessageInput!) { sendMessage(topicId: ${'$'}topicId, input: ${'$'}input) { __typename ...MessageBase } }  fragment MediaBase on Media { id type width height urls { variant url } imageType fileUrl duration thumbnailUrl hlsUrl size }  fragment UserBase on User { id email emailVerified username displayName createdAt updatedAt avatarMedia { __typename ...MediaBase } coverMedia { __typename ...MediaBase } followedByMe followingMe blockedByMe followerCount followingCount inspiredCount membership { membershipId tier privilege } isGuest isAdmin }  fragment MessageBase on Message { id topicId authorId author { __typename ...UserBase } createdAt updatedAt type content mediaId media { __typename ...MediaBase } extra nonce replyToMessageId }
    """.trimIndent()
  }
}
