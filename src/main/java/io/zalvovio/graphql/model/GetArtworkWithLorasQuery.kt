package io.zalvovio.graphql.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter

import io.zalvovio.graphql.model.adapter.GetArtworkWithLorasQuery_ResponseAdapter
import io.zalvovio.graphql.model.adapter.GetArtworkWithLorasQuery_VariablesAdapter
import io.zalvovio.graphql.model.fragment.ArtworkWithLorasBase
import io.zalvovio.graphql.model.selections.GetArtworkWithLorasQuerySelections

/**
 * Same lookup as GetArtworkQuery, but the selection also includes the artwork's loras. The `id`
 * property maps to the non-null `ID!` variable.
 */
data class GetArtworkWithLorasQuery(
  val id: String,
) : Query<GetArtworkWithLorasQuery.Data> {
  /**
   * Holds __typename beside the ArtworkWithLorasBase fragment, matching the `__typename
   * ...ArtworkWithLorasBase` selection.
   */
  data class Artwork(
    val __typename: String,
    val artworkWithLorasBase: ArtworkWithLorasBase,
  )

  /**
   * artwork is null when the response has no artwork for the given id.
   */
  data class Data(
    val artwork: Artwork?,
  ) : Query.Data

  /**
   * Returns the operation id, not the artwork id in the `id` property; it differs from
   * GetArtworkQuery.OPERATION_ID.
   */
  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  override fun document(): String = OPERATION_DOCUMENT

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Writes the variables object; for example, id "42" gives {"id":"42"}.
    GetArtworkWithLorasQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> =
      GetArtworkWithLorasQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(name="data",
      type=io.zalvovio.graphql.model.type.Query.type).selections(GetArtworkWithLorasQuerySelections.__root).build()

  companion object {
    const val OPERATION_ID: String =
        "fb294713460b330440a365ddc5ca22092ae154aa23849db1689ae9f531d9d88a"

    // Matches the operation named in OPERATION_DOCUMENT.
    const val OPERATION_NAME: String = "getArtworkWithLoras"

    val OPERATION_DOCUMENT: String
      get() {
        // "$" is split from "id" to stop Kotlin string templating. ArtworkWithLorasBase spreads
        // ArtworkBase, so ArtworkBase and every fragment it reaches must also be defined here.
        // chapter(index: 0) fetches only the first manga chapter.
        return "query getArtworkWithLoras($" + "id: ID!) { artwork(id: $" + "id) { __typename ...ArtworkWithLorasBase } }  fragment MediaBase on Media { id type width height urls { variant url } imageType fileUrl duration thumbnailUrl hlsUrl size }  fragment UserBase on User { id email emailVerified username displayName createdAt updatedAt avatarMedia { __typename ...MediaBase } coverMedia { __typename ...MediaBase } followedByMe followingMe blockedByMe followerCount followingCount inspiredCount membership { membershipId tier privilege } isGuest isAdmin }  fragment TagBase on Tag { id name mediaId media { __typename ...MediaBase } category weight rootTagId createdAt updatedAt extra }  fragment TaskBase on Task { id userId parameters outputs artworkId artworkIds artworks { createdAt hidePrompts id isNsfw mediaId title updatedAt } status priority runnerId startedAt endAt createdAt updatedAt favoritedAt media { __typename ...MediaBase } type { type model } }  fragment MangaBase on Manga { id authorId author { __typename ...UserBase } title description coverMediaId coverMedia { __typename ...MediaBase } isNsfw isPrivate isArchived type extra createdAt updatedAt likedCount liked }  fragment MangaChapterBase on MangaChapter { id mangaId order title coverMediaId coverMedia { __typename ...MediaBase } originalData content createdAt updatedAt }  fragment MangaWithFirstChapter on Manga { __typename ...MangaBase chapter(index: 0) { __typename ...MangaChapterBase } }  fragment ArtworkBase on Artwork { id title authorId authorName author { __typename ...UserBase } mediaId prompts createdAt updatedAt media { __typename ...MediaBase } isNsfw hidePrompts isPrivate tags { __typename ...TagBase } extra likedCount liked views commentCount inspiredCount deriveThemeId rootThemeId type task { __typename ...TaskBase } manga { __typename ...MangaWithFirstChapter } }  fragment ArtworkWithLorasBase on Artwork { __typename ...ArtworkBase loras { id title authorId mediaId media { __typename ...MediaBase } type createdAt updatedAt isNsfw isDownloadable likedCount liked } }"
      }
  }
}
