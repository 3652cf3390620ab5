/*
 * Describes a paginated GraphQL query for the artworks a user has liked, plus the typed classes
 * its response is parsed into. The runtime writes the variables through serializeVariables and
 * sends the text from document() under the name from name(). It then reads the reply with
 * adapter() into the chain Data → User → LikedArtworks → Edge → Node, where each node's fields sit
 * in the ArtworkBase fragment. The shape the response adapter parses must match the selection set
 * in OPERATION_DOCUMENT.
 */
package io.zalvovio.graphql.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import io.zalvovio.graphql.model.adapter.ListUserLikedArtworksQuery_ResponseAdapter
import io.zalvovio.graphql.model.adapter.ListUserLikedArtworksQuery_VariablesAdapter
import io.zalvovio.graphql.model.fragment.ArtworkBase
import io.zalvovio.graphql.model.selections.ListUserLikedArtworksQuerySelections

/**
 * Only userId is required; the other variables form the cursor pagination window and an NSFW
 * filter that are passed into likedArtworks.
 */
data class ListUserLikedArtworksQuery(
  val userId: String,
  val before: Optional<String?> = Optional.Absent,
  val after: Optional<String?> = Optional.Absent,
  val first: Optional<Int?> = Optional.Absent,
  val last: Optional<Int?> = Optional.Absent,
  val isNsfw: Optional<Boolean?> = Optional.Absent,
) : Query<ListUserLikedArtworksQuery.Data> {
  override fun document(): String = OPERATION_DOCUMENT

  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // The variables adapter writes this instance's fields as the JSON variables object, keyed by
    // the $-names declared in the operation text.
    ListUserLikedArtworksQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = ListUserLikedArtworksQuery_ResponseAdapter.Data.obj()

  /**
   * Roots the compiled selections at the schema's Query type under the "data" field, mirroring
   * what the response adapter reads.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = io.zalvovio.graphql.model.type.Query.type
  ).selections(ListUserLikedArtworksQuerySelections.__root).build()

  /**
   * user is nullable, so a missing user yields null rather than a parse failure.
   */
  data class Data(
    val user: User?,
  ) : Query.Data

  data class User(
    val likedArtworks: LikedArtworks?,
  )

  /**
   * Both edges and each edge inside it may be null, so callers have to filter nulls before reading
   * nodes.
   */
  data class LikedArtworks(
    val edges: List<Edge?>?,
    val pageInfo: PageInfo,
    val totalCount: Int?,
  )

  /**
   * The cursor is non-null and identifies this edge's position, so it can be used as a before or
   * after value in a later query.
   */
  data class Edge(
    val node: Node?,
    val cursor: String,
  )

  /**
   * __typename is selected alongside the fragment spread, and the fragment's fields are parsed
   * into artworkBase.
   */
  data class Node(
    val __typename: String,
    val artworkBase: ArtworkBase,
  )

  /**
   * To page forward, pass endCursor as after while hasNextPage is true; to page backward, pass
   * startCursor as before.
   */
  data class PageInfo(
    val hasNextPage: Boolean,
    val hasPreviousPage: Boolean,
    val endCursor: String?,
    val startCursor: String?,
  )

  companion object {
    const val OPERATION_ID: String = "0f92a831a729e52266f3b4bd062dede0785325a739e9581d06d9c6c30ff73899"

    const val OPERATION_NAME: String = "listUserLikedArtworks"

    /**
     * The text is built by a getter, so it is rebuilt on each access. ${'$'} yields a literal
     * dollar sign for GraphQL variables. Every fragment reachable from ArtworkBase is included,
     * because a GraphQL document must define each fragment it spreads.
     */
    val OPERATION_DOCUMENT: String
      get() = "query listUserLikedArtworks(${'$'}userId: ID!, ${'$'}before: String, ${'$'}after: String, ${'$'}first: Int, ${'$'}last: Int, ${'$'}isNsfw: Boolean) { user(id: ${'$'}userId) { likedArtworks(before: ${'$'}before, after: ${'$'}after, first: ${'$'}first, last: ${'$'}last, isNsfw: ${'$'}isNsfw) { edges { node { __typename ...ArtworkBase } cursor } pageInfo { hasNextPage hasPreviousPage endCursor startCursor } totalCount } } }  fragment MediaBase on Media { id type width height urls { variant url } imageType fileUrl duration thumbnailUrl hlsUrl size }  fragment UserBase on User { id email emailVerified username displayName createdAt updatedAt avatarMedia { __typename ...MediaBase } coverMedia { __typename ...MediaBase } followedByMe followingMe blockedByMe followerCount followingCount inspiredCount membership { membershipId tier privilege } isGuest isAdmin }  fragment TagBase on Tag { id name mediaId media { __typename ...MediaBase } category weight rootTagId createdAt updatedAt extra }  fragment TaskBase on Task { id userId parameters outputs artworkId artworkIds artworks { createdAt hidePrompts id isNsfw mediaId title updatedAt } status priority runnerId startedAt endAt createdAt updatedAt favoritedAt media { __typename ...MediaBase } type { type model } }  fragment MangaBase on Manga { id authorId author { __typename ...UserBase } title description coverMediaId coverMedia { __typename ...MediaBase } isNsfw isPrivate isArchived type extra createdAt updatedAt likedCount liked }  fragment MangaChapterBase on MangaChapter { id mangaId order title coverMediaId coverMedia { __typename ...MediaBase } originalData content createdAt updatedAt }  fragment MangaWithFirstChapter on Manga { __typename ...MangaBase chapter(index: 0) { __typename ...MangaChapterBase } }  fragment ArtworkBase on Artwork { id title authorId authorName author { __typename ...UserBase } mediaId prompts createdAt updatedAt media { __typename ...MediaBase } isNsfw hidePrompts isPrivate tags { __typename ...TagBase } extra likedCount liked views commentCount inspiredCount deriveThemeId rootThemeId type task { __typename ...TaskBase } manga { __typename ...MangaWithFirstChapter } }"
  }
}
