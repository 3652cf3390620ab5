package io.zalvovio.graphql.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import io.zalvovio.graphql.model.adapter.ListMyNotificationsQuery_ResponseAdapter
import io.zalvovio.graphql.model.adapter.ListMyNotificationsQuery_VariablesAdapter
import io.zalvovio.graphql.model.fragment.NotificationBase
import io.zalvovio.graphql.model.selections.ListMyNotificationsQuerySelections
import io.zalvovio.graphql.model.type.NotificationType

/**
 * Each argument defaults to Optional.Absent, which leaves the variable out of the request.
 * Optional.Present(null) sends an explicit null instead, and the server may treat that
 * differently.
 */
data class ListMyNotificationsQuery(
  val before: Optional<String?> = Optional.Absent,
  val after: Optional<String?> = Optional.Absent,
  val `first`: Optional<Int?> = Optional.Absent,
  val last: Optional<Int?> = Optional.Absent,
  val type: Optional<List<NotificationType>?> = Optional.Absent,
) : Query<ListMyNotificationsQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    ListMyNotificationsQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = ListMyNotificationsQuery_ResponseAdapter.Data.obj()

  /**
   * These compiled selections must mirror the fields in OPERATION_DOCUMENT. If the two drift
   * apart, response handling and the document disagree on which fields exist.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = io.zalvovio.graphql.model.type.Query.type
  )
  .selections(ListMyNotificationsQuerySelections.__root)
  .build()

  /**
   * A null me is a valid response, not an error, so callers must handle it.
   */
  data class Data(
    val me: Me?,
  ) : Query.Data

  data class Me(
    val notifications: Notifications?,
  )

  /**
   * Only pageInfo is guaranteed non-null. A null edges value is not the same as an empty list, and
   * totalCount may be absent even when edges are present.
   */
  data class Notifications(
    val edges: List<Edge?>?,
    val pageInfo: PageInfo,
    val totalCount: Int?,
  )

  /**
   * The cursor is non-null even when node is null, so paging can continue past an entry that
   * failed to resolve.
   */
  data class Edge(
    val node: Node?,
    val cursor: String,
  )

  /**
   * The cursors can be null, so check them before passing them back as after or before. Stop
   * paging forward when hasNextPage is false.
   */
  data class PageInfo(
    val hasNextPage: Boolean,
    val hasPreviousPage: Boolean,
    val endCursor: String?,
    val startCursor: String?,
  )

  /**
   * The document selects __typename next to the NotificationBase spread, so it is always present
   * in a well-formed response.
   */
  data class Node(
    val __typename: String,
    val notificationBase: NotificationBase,
  )

  companion object {
    /**
     * Must always describe the same operation as OPERATION_DOCUMENT, because id() and document()
     * are both reported for this query. Edit one without the other and the two no longer match.
     */
    const val OPERATION_ID: String = "b76c93c8fb1f81e7ddc145130a744522bf0600b102f7622a2558a79724323799"

    /**
     * The minimized GraphQL document being sent to the server to save a few bytes.
     * The un-minimized version is:
     *
     * query listMyNotifications($before: String, $after: String, $first: Int, $last: Int, $type: [NotificationType!]) {
     *   me {
     *     notifications(before: $before, after: $after, first: $first, last: $last, type: $type) {
     *       edges {
     *         node {
     *           __typename
     *           ...NotificationBase
     *         }
     *         cursor
     *       }
     *       pageInfo {
     *         hasNextPage
     *         hasPreviousPage
     *         endCursor
     *         startCursor
     *       }
     *       totalCount
     *     }
     *   }
     * }
     * fragment MediaBase on Media {
     *   id
     *   type
     *   width
     *   height
     *   urls {
     *     variant
     *     url
     *   }
     *   imageType
     *   fileUrl
     *   duration
     *   thumbnailUrl
     *   hlsUrl
     *   size
     * }
     * fragment UserBase on User {
     *   id
     *   email
     *   emailVerified
     *   username
     *   displayName
     *   createdAt
     *   updatedAt
     *   avatarMedia {
     *     __typename
     *     ...MediaBase
     *   }
     *   coverMedia {
     *     __typename
     *     ...MediaBase
     *   }
     *   followedByMe
     *   followingMe
     *   blockedByMe
     *   followerCount
     *   followingCount
     *   inspiredCount
     *   membership {
     *     membershipId
     *     tier
     *     privilege
     *   }
     *   isGuest
     *   isAdmin
     * }
     * fragment TagBase on Tag {
     *   id
     *   name
     *   mediaId
     *   media {
     *     __typename
     *     ...MediaBase
     *   }
     *   category
     *   weight
     *   rootTagId
     *   createdAt
     *   updatedAt
     *   extra
     * }
     * fragment TaskBase on Task {
     *   id
     *   userId
     *   parameters
     *   outputs
     *   artworkId
     *   artworkIds
     *   artworks {
     *     createdAt
     *     hidePrompts
     *     id
     *     isNsfw
     *     mediaId
     *     title
     *     updatedAt
     *   }
     *   status
     *   priority
     *   runnerId
     *   startedAt
     *   endAt
     *   createdAt
     *   updatedAt
     *   favoritedAt
     *   media {
     *     __typename
     *     ...MediaBase
     *   }
     *   type {
     *     type
     *     model
     *   }
     * }
     * fragment MangaBase on Manga {
     *   id
     *   authorId
     *   author {
     *     __typename
     *     ...UserBase
     *   }
     *   title
     *   description
     *   coverMediaId
     *   coverMedia {
     *     __typename
     *     ...MediaBase
     *   }
     *   isNsfw
     *   isPrivate
     *   isArchived
     *   type
     *   extra
     *   createdAt
     *   updatedAt
     *   likedCount
     *   liked
     * }
     * fragment MangaChapterBase on MangaChapter {
     *   id
     *   mangaId
     *   order
     *   title
     *   coverMediaId
     *   coverMedia {
     *     __typename
     *     ...MediaBase
     *   }
     *   originalData
     *   content
     *   createdAt
     *   updatedAt
     * }
     * fragment MangaWithFirstChapter on Manga {
     *   __typename
     *   ...MangaBase
     *   chapter(index: 0) {
     *     __typename
     *     ...MangaChapterBase
     *   }
     * }
     * fragment ArtworkBase on Artwork {
     *   id
     *   title
     *   authorId
     *   authorName
     *   author {
     *     __typename
     *     ...UserBase
     *   }
     *   mediaId
     *   prompts
     *   createdAt
     *   updatedAt
     *   media {
     *     __typename
     *     ...MediaBase
     *   }
     *   isNsfw
     *   hidePrompts
     *   isPrivate
     *   tags {
     *     __typename
     *     ...TagBase
     *   }
     *   extra
     *   likedCount
     *   liked
     *   views
     *   commentCount
     *   inspiredCount
     *   deriveThemeId
     *   rootThemeId
     *   type
     *   task {
     *     __typename
     *     ...TaskBase
     *   }
     *   manga {
     *     __typename
     *     ...MangaWithFirstChapter
     *   }
     * }
     * fragment NotificationBase on Notification {
     *   id
     *   type
     *   userId
     *   extra
     *   data {
     *     memberGift {
     *       isNewPurchase
     *       percentage
     *       value
     *     }
     *     rank {
     *       mediaType
     *       rankNumber
     *     }
     *   }
     *   relatedUserIds
     *   relatedUsers {
     *     __typename
     *     ...UserBase
     *   }
     *   refId
     *   refType
     *   refTitle
     *   refMedia {
     *     __typename
     *     ...MediaBase
     *   }
     *   artwork {
     *     __typename
     *     ...ArtworkBase
     *   }
     *   artworkId
     *   createdAt
     *   updatedAt
     *   title
     *   content
     *   locales
     *   iconMedia {
     *     __typename
     *     ...MediaBase
     *   }
     *   unread
     * }
     */
    val OPERATION_DOCUMENT: String
      get() = "query listMyNotifications(\$before: String, \$after: String, \$first: Int, \$last: Int, \$type: [NotificationType!]) { me { notifications(before: \$before, after: \$after, first: \$first, last: \$last, type: \$type) { edges { node { __typename ...NotificationBase } cursor } pageInfo { hasNextPage hasPreviousPage endCursor startCursor } totalCount } } }  fragment MediaBase on Media { id type width height urls { variant url } imageType fileUrl duration thumbnailUrl hlsUrl size }  fragment UserBase on User { id email emailVerified username displayName createdAt updatedAt avatarMedia { __typename ...MediaBase } coverMedia { __typename ...MediaBase } followedByMe followingMe blockedByMe followerCount followingCount inspiredCount membership { membershipId tier privilege } isGuest isAdmin }  fragment TagBase on Tag { id name mediaId media { __typename ...MediaBase } category weight rootTagId createdAt updatedAt extra }  fragment TaskBase on Task { id userId parameters outputs artworkId artworkIds artworks { createdAt hidePrompts id isNsfw mediaId title updatedAt } status priority runnerId startedAt endAt createdAt updatedAt favoritedAt media { __typename ...MediaBase } type { type model } }  fragment MangaBase on Manga { id authorId author { __typename ...UserBase } title description coverMediaId coverMedia { __typename ...MediaBase } isNsfw isPrivate isArchived type extra createdAt updatedAt likedCount liked }  fragment MangaChapterBase on MangaChapter { id mangaId order title coverMediaId coverMedia { __typename ...MediaBase } originalData content createdAt updatedAt }  fragment MangaWithFirstChapter on Manga { __typename ...MangaBase chapter(index: 0) { __typename ...MangaChapterBase } }  fragment ArtworkBase on Artwork { id title authorId authorName author { __typename ...UserBase } mediaId prompts createdAt updatedAt media { __typename ...MediaBase } isNsfw hidePrompts isPrivate tags { __typename ...TagBase } extra likedCount liked views commentCount inspiredCount deriveThemeId rootThemeId type task { __typename ...TaskBase } manga { __typename ...MangaWithFirstChapter } }  fragment NotificationBase on Notification { id type userId extra data { memberGift { isNewPurchase percentage value } rank { mediaType rankNumber } } relatedUserIds relatedUsers { __typename ...UserBase } refId refType refTitle refMedia { __typename ...MediaBase } artwork { __typename ...ArtworkBase } artworkId createdAt updatedAt title content locales iconMedia { __typename ...MediaBase } unread }"

    const val OPERATION_NAME: String = "listMyNotifications"
  }
}
