/*
 * Describes a GraphQL query that fetches one page of notifications, optionally filtered by type,
 * and the typed tree its response is parsed into. The query object holds five optional arguments,
 * which serializeVariables writes out through the variables adapter. The runtime sends the
 * operation text or its id and reads the response through adapter(), building Data, then
 * Notifications, then each Edge and its Node. Each Node wraps the NotificationBase fragment.
 * rootField exposes the same selection tree under "data" for the normalized cache.
 */
package io.zalvovio.graphql.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import io.zalvovio.graphql.model.adapter.ListNotificationsQuery_ResponseAdapter
import io.zalvovio.graphql.model.adapter.ListNotificationsQuery_VariablesAdapter
import io.zalvovio.graphql.model.fragment.NotificationBase
import io.zalvovio.graphql.model.selections.ListNotificationsQuerySelections
import io.zalvovio.graphql.model.type.NotificationType

/**
 * Each argument defaults to Optional.Absent, which is distinct from Optional.Present(null), so a
 * caller can leave an argument out rather than set it to null.
 */
data class ListNotificationsQuery(
  val before: Optional<String?> = Optional.Absent,
  val after: Optional<String?> = Optional.Absent,
  val first: Optional<Int?> = Optional.Absent,
  val last: Optional<Int?> = Optional.Absent,
  val type: Optional<List<NotificationType>?> = Optional.Absent
) : Query<ListNotificationsQuery.Data> {
  /**
   * Returns a fixed identifier for the operation text, usable when the server matches operations
   * by id instead of by the full document.
   */
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    ListNotificationsQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the generated response adapter so it reads a whole JSON object into Data.
   */
  override fun adapter(): Adapter<Data> = ListNotificationsQuery_ResponseAdapter.Data.obj()

  /**
   * Roots the compiled selections at the schema's Query type under the "data" key, mirroring the
   * top level of a GraphQL response.
   */
  override fun rootField(): CompiledField =
      CompiledField.Builder(name = "data", type = io.zalvovio.graphql.model.type.Query.type).selections(
      ListNotificationsQuerySelections.__root
  ).build()

  companion object {
    const val OPERATION_ID: String =
        "059398649c4c11c3cea62928972d67209123cd1517f17da232a3d8d17df91c93"

    // The document has to define every fragment it spreads, directly or through other fragments,
    // so it also carries fragments such as MediaBase, UserBase, ArtworkBase and their
    // dependencies. Each ${'$'} yields a literal dollar sign, because a bare $ would start a
    // Kotlin string template.
    val OPERATION_DOCUMENT: String
      get() = "query listNotifications(${'$'}before: String, ${'$'}after: String, ${'$'}first: Int, ${'$'}last: Int, ${'$'}type: [NotificationType!]) { notifications(before: ${'$'}before, after: ${'$'}after, first: ${'$'}first, last: ${'$'}last, type: ${'$'}type) { totalCount pageInfo { hasNextPage hasPreviousPage endCursor startCursor } edges { cursor node { __typename ...NotificationBase } } } }  fragment MediaBase on Media { id type width height urls { variant url } imageType fileUrl duration thumbnailUrl hlsUrl size }  fragment UserBase on User { id email emailVerified username displayName createdAt updatedAt avatarMedia { __typename ...MediaBase } coverMedia { __typename ...MediaBase } followedByMe followingMe blockedByMe followerCount followingCount inspiredCount membership { membershipId tier privilege } isGuest isAdmin }  fragment TagBase on Tag { id name mediaId media { __typename ...MediaBase } category weight rootTagId createdAt updatedAt extra }  fragment TaskBase on Task { id userId parameters outputs artworkId artworkIds artworks { createdAt hidePrompts id isNsfw mediaId title updatedAt } status priority runnerId startedAt endAt createdAt updatedAt favoritedAt media { __typename ...MediaBase } type { type model } }  fragment MangaBase on Manga { id authorId author { __typename ...UserBase } title description coverMediaId coverMedia { __typename ...MediaBase } isNsfw isPrivate isArchived type extra createdAt updatedAt likedCount liked }  fragment MangaChapterBase on MangaChapter { id mangaId order title coverMediaId coverMedia { __typename ...MediaBase } originalData content createdAt updatedAt }  fragment MangaWithFirstChapter on Manga { __typename ...MangaBase chapter(index: 0) { __typename ...MangaChapterBase } }  fragment ArtworkBase on Artwork { id title authorId authorName author { __typename ...UserBase } mediaId prompts createdAt updatedAt media { __typename ...MediaBase } isNsfw hidePrompts isPrivate tags { __typename ...TagBase } extra likedCount liked views commentCount inspiredCount deriveThemeId rootThemeId type task { __typename ...TaskBase } manga { __typename ...MangaWithFirstChapter } }  fragment NotificationBase on Notification { id type userId extra data { memberGift { isNewPurchase percentage value } rank { mediaType rankNumber } } relatedUserIds relatedUsers { __typename ...UserBase } refId refType refTitle refMedia { __typename ...MediaBase } artwork { __typename ...ArtworkBase } artworkId createdAt updatedAt title content locales iconMedia { __typename ...MediaBase } unread }"

    // Matches the operation name written in the document, "query listNotifications".
    const val OPERATION_NAME: String = "listNotifications"
  }

  data class Data(
    val notifications: Notifications?
  ) : Query.Data

  /**
   * Nullability follows the selections: totalCount and edges may be null, and so may each entry in
   * edges, but pageInfo is always present.
   */
  data class Notifications(
    val totalCount: Int?,
    val pageInfo: PageInfo,
    val edges: List<Edge?>?
  )

  /**
   * endCursor and startCursor are strings that a following request can pass as after or before.
   */
  data class PageInfo(
    val hasNextPage: Boolean,
    val hasPreviousPage: Boolean,
    val endCursor: String?,
    val startCursor: String?
  )

  data class Edge(
    val cursor: String,
    val node: Node?
  )

  /**
   * __typename is selected next to the fragment spread, so the concrete type of each node is read
   * along with the fields of NotificationBase.
   */
  data class Node(
    val __typename: String,
    val notificationBase: NotificationBase
  )
}
