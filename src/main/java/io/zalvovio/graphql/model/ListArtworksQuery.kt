/*
 * Describes one paged GraphQL query over artworks and how to read its reply. The constructor holds
 * every query variable. serializeVariables hands them to the variables adapter when a request is
 * built, and adapter() turns the response JSON into the nested Data, Artworks, Edge, Node and
 * PageInfo classes. id(), name() and document() return the constants in the companion object, so
 * two instances built with different variables still share one operation identity and text.
 */
package io.zalvovio.graphql.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter

import io.zalvovio.graphql.model.adapter.ListArtworksQuery_ResponseAdapter
import io.zalvovio.graphql.model.adapter.ListArtworksQuery_VariablesAdapter
import io.zalvovio.graphql.model.fragment.ArtworkBase
import io.zalvovio.graphql.model.selections.ListArtworksQuerySelections
import io.zalvovio.graphql.model.type.ArtworkType
import io.zalvovio.graphql.model.type.RankMediaType

/**
 * Each variable defaults to Optional.Absent, which Apollo treats as leaving the variable out,
 * while Optional.Present(null) sends an explicit null. For example, ListArtworksQuery(first =
 * Optional.Present(20)) supplies only first, and the server applies its own defaults to the rest.
 */
@Suppress("ClassName", "ClassNaming")
data class ListArtworksQuery(
  val before: Optional<String?> = Optional.Absent,
  val after: Optional<String?> = Optional.Absent,
  val first: Optional<Int?> = Optional.Absent,
  val last: Optional<Int?> = Optional.Absent,
  val isNsfw: Optional<Boolean?> = Optional.Absent,
  val isPrivate: Optional<Boolean?> = Optional.Absent,
  val orderBy: Optional<String?> = Optional.Absent,
  val tag: Optional<String?> = Optional.Absent,
  val q: Optional<String?> = Optional.Absent,
  val relevantArtworkId: Optional<String?> = Optional.Absent,
  val keyword: Optional<String?> = Optional.Absent,
  val text: Optional<String?> = Optional.Absent,
  val hidePrompts: Optional<Boolean?> = Optional.Absent,
  val authorName: Optional<String?> = Optional.Absent,
  val isSafeSearch: Optional<Boolean?> = Optional.Absent,
  val rankMediaType: Optional<RankMediaType?> = Optional.Absent,
  val feed: Optional<String?> = Optional.Absent,
  val authorId: Optional<String?> = Optional.Absent,
  val challenge: Optional<Int?> = Optional.Absent,
  val archived: Optional<Boolean?> = Optional.Absent,
  val isTheme: Optional<Boolean?> = Optional.Absent,
  val themeId: Optional<String?> = Optional.Absent,
  val modelId: Optional<String?> = Optional.Absent,
  val modelVersionId: Optional<String?> = Optional.Absent,
  val loraId: Optional<String?> = Optional.Absent,
  val loraVersionId: Optional<String?> = Optional.Absent,
  val type: Optional<ArtworkType?> = Optional.Absent,
  val animated: Optional<Boolean?> = Optional.Absent,
) : Query<ListArtworksQuery.Data> {
  // Returns the fixed OPERATION_ID string, whatever the variables are.
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  // Only this instance's variables are written here; the query text itself comes from document().
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    ListArtworksQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  // obj() wraps the response adapter so it reads the Data value as a JSON object.
  override fun adapter(): Adapter<Data> = ListArtworksQuery_ResponseAdapter.Data.obj()

  // The root is a field named "data" typed by the schema's Query type, with the selection tree
  // from ListArtworksQuerySelections. It lets the client walk the response field by field without
  // reparsing OPERATION_DOCUMENT.
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = io.zalvovio.graphql.model.type.Query.type
  )
      .selections(ListArtworksQuerySelections.__root)
      .build()

  companion object {
    // A fixed identifier for the operation, kept in step with OPERATION_DOCUMENT; editing the
    // document without changing this value leaves the two out of step.
    const val OPERATION_ID: String =
        "37a47c634bed670434b159b799b0199c802d4e5f9393cac5cacdc4cd9320acc2"

    const val OPERATION_NAME: String = "listArtworks"

    // The query requests edges, each with a node and a cursor, plus pageInfo and totalCount. It
    // also carries every fragment that ArtworkBase pulls in, so the server can resolve the whole
    // text from this string alone.
    val OPERATION_DOCUMENT: String
      get() = "query listArtworks(\$before: String, \$after: String, \$first: Int, \$last: Int, \$isNsfw: Boolean, \$isPrivate: Boolean, \$orderBy: String, \$tag: String, \$q: String, \$relevantArtworkId: ID, \$keyword: String, \$text: String, \$hidePrompts: Boolean, \$authorName: String, \$isSafeSearch: Boolean, \$rankMediaType: RankMediaType, \$feed: String, \$authorId: ID, \$challenge: Int, \$archived: Boolean, \$isTheme: Boolean, \$themeId: ID, \$modelId: ID, \$modelVersionId: ID, \$loraId: ID, \$loraVersionId: ID, \$type: ArtworkType, \$animated: Boolean) { artworks(before: \$before, after: \$after, first: \$first, last: \$last, isNsfw: \$isNsfw, isPrivate: \$isPrivate, orderBy: \$orderBy, tag: \$tag, q: \$q, relevantArtworkId: \$relevantArtworkId, keyword: \$keyword, text: \$text, hidePrompts: \$hidePrompts, authorName: \$authorName, isSafeSearch: \$isSafeSearch, rankMediaType: \$rankMediaType, feed: \$feed, authorId: \$authorId, challenge: \$challenge, archived: \$archived, isTheme: \$isTheme, themeId: \$themeId, modelId: \$modelId, modelVersionId: \$modelVersionId, loraId: \$loraId, loraVersionId: \$loraVersionId, type: \$type, animated: \$animated) { edges { node { __typename ...ArtworkBase } cursor } pageInfo { hasNextPage hasPreviousPage endCursor startCursor } totalCount } }  fragment MediaBase on Media { id type width height urls { variant url } imageType fileUrl duration thumbnailUrl hlsUrl size }  fragment UserBase on User { id email emailVerified username displayName createdAt updatedAt avatarMedia { __typename ...MediaBase } coverMedia { __typename ...MediaBase } followedByMe followingMe blockedByMe followerCount followingCount inspiredCount membership { membershipId tier privilege } isGuest isAdmin }  fragment TagBase on Tag { id name mediaId media { __typename ...MediaBase } category weight rootTagId createdAt updatedAt extra }  fragment TaskBase on Task { id userId parameters outputs artworkId artworkIds artworks { createdAt hidePrompts id isNsfw mediaId title updatedAt } status priority runnerId startedAt endAt createdAt updatedAt favoritedAt media { __typename ...MediaBase } type { type model } }  fragment MangaBase on Manga { id authorId author { __typename ...UserBase } title description coverMediaId coverMedia { __typename ...MediaBase } isNsfw isPrivate isArchived type extra createdAt updatedAt likedCount liked }  fragment MangaChapterBase on MangaChapter { id mangaId order title coverMediaId coverMedia { __typename ...MediaBase } originalData content createdAt updatedAt }  fragment MangaWithFirstChapter on Manga { __typename ...MangaBase chapter(index: 0) { __typename ...MangaChapterBase } }  fragment ArtworkBase on Artwork { id title authorId authorName author { __typename ...UserBase } mediaId prompts createdAt updatedAt media { __typename ...MediaBase } isNsfw hidePrompts isPrivate tags { __typename ...TagBase } extra likedCount liked views commentCount inspiredCount deriveThemeId rootThemeId type task { __typename ...TaskBase } manga { __typename ...MangaWithFirstChapter } }"

  }

  // Top-level result; artworks is non-null here, so a null artworks field in the response cannot
  // be read into this class.
  data class Data(
    val artworks: Artworks,
  ) : Query.Data

  // edges may be null, and so may any entry in it, so callers must filter both before reading
  // nodes; pageInfo is always present.
  data class Artworks(
    val edges: List<Edge?>?,
    val pageInfo: PageInfo,
    val totalCount: Int?,
  )

  // cursor is non-null and marks this edge's position for the before and after variables.
  data class Edge(
    val node: Node?,
    val cursor: String,
  )

  // The node's fields are held in the ArtworkBase fragment rather than copied here, and __typename
  // records the concrete type the server returned.
  data class Node(
    val __typename: String,
    val artworkBase: ArtworkBase,
  )

  // Pass endCursor as after to fetch the next page while hasNextPage is true; both cursors may be
  // null, as on an empty page.
  data class PageInfo(
    val hasNextPage: Boolean,
    val hasPreviousPage: Boolean,
    val endCursor: String?,
    val startCursor: String?,
  )
}
