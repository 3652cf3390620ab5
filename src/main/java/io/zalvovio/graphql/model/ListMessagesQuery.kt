/*
 * Describes a GraphQL query that fetches one page of messages for a topic, together with the typed
 * result it decodes into. The constructor's fields are the query variables, and serializeVariables
 * hands them to a variables adapter. adapter() supplies the response adapter that builds Data from
 * the server's JSON. Data wraps Messages, whose edges pair a Node of MessageBase fragment data
 * with a cursor, and PageInfo reports paging state. The companion's constants back id(),
 * document() and name().
 */
package io.zalvovio.graphql.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import io.zalvovio.graphql.model.adapter.ListMessagesQuery_ResponseAdapter
import io.zalvovio.graphql.model.adapter.ListMessagesQuery_VariablesAdapter
import io.zalvovio.graphql.model.fragment.MessageBase
import io.zalvovio.graphql.model.selections.ListMessagesQuerySelections
import io.zalvovio.graphql.model.type.DateRange
import io.zalvovio.graphql.model.type.IDRange

/**
 * Only topicId is required; the rest default to Optional.Absent, which lets a variable be left
 * out, unlike Optional.Present(null), which carries an explicit null.
 */
data class ListMessagesQuery(
  val topicId: String,
  val before: Optional<String?> = Optional.Absent,
  val after: Optional<String?> = Optional.Absent,
  val first: Optional<Int?> = Optional.Absent,
  val last: Optional<Int?> = Optional.Absent,
  val messagesId: Optional<IDRange?> = Optional.Absent,
  val time: Optional<DateRange?> = Optional.Absent,
) : Query<ListMessagesQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit = ListMessagesQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  /**
   * obj() wraps the Data adapter so it reads and writes Data as a JSON object.
   */
  override fun adapter(): Adapter<Data> = ListMessagesQuery_ResponseAdapter.Data.obj()

  /**
   * The selection tree is rooted at a "data" field of the schema's Query type.
   */
  override fun rootField(): CompiledField = CompiledField.Builder("data",
      io.zalvovio.graphql.model.type.Query.type)
      .selections(ListMessagesQuerySelections.__root)
      .build()

  data class Data(
    val messages: Messages,
  ) : Query.Data

  data class Messages(
    val edges: List<Edge?>?,
    val pageInfo: PageInfo,
  )

  data class Edge(
    val node: Node?,
    val cursor: String,
  )

  /**
   * __typename and messageBase are both read from the same node object.
   */
  data class Node(
    val __typename: String,
    val messageBase: MessageBase,
  )

  /**
   * The cursors are nullable, so a page with no edges can still be represented.
   */
  data class PageInfo(
    val hasNextPage: Boolean,
    val hasPreviousPage: Boolean,
    val endCursor: String?,
    val startCursor: String?,
  )

  companion object {
    const val OPERATION_ID: String =
        "5f08d0465df4b241fc36ef158dc28815fb3cf0804774638d7dff9b18801cce76"

    /**
     * The text also carries the MediaBase and UserBase fragments, because MessageBase spreads
     * them. The $messagesId variable feeds the server argument named id.
     */
    val OPERATION_DOCUMENT: String
      get() = "query listMessages(\$topicId: ID!, \$before: String, \$after: String, \$first: Int, \$last: Int, \$messagesId: IDRange, \$time: DateRange) { messages(topicId: \$topicId, before: \$before, after: \$after, first: \$first, last: \$last, id: \$messagesId, time: \$time) { edges { node { __typename ...MessageBase } cursor } pageInfo { hasNextPage hasPreviousPage endCursor startCursor } } }  fragment MediaBase on Media { id type width height urls { variant url } imageType fileUrl duration thumbnailUrl hlsUrl size }  fragment UserBase on User { id email emailVerified username displayName createdAt updatedAt avatarMedia { __typename ...MediaBase } coverMedia { __typename ...MediaBase } followedByMe followingMe blockedByMe followerCount followingCount inspiredCount membership { membershipId tier privilege } isGuest isAdmin }  fragment MessageBase on Message { id topicId authorId author { __typename ...UserBase } createdAt updatedAt type content mediaId media { __typename ...MediaBase } extra nonce replyToMessageId }"

    const val OPERATION_NAME: String = "listMessages"
  }
}
