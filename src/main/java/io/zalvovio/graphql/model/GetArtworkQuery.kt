/*
 * Describes a GraphQL query for one artwork by its id to the Apollo Kotlin runtime, which calls
 * its methods to build and read a request. The `id` property is the only variable.
 * `serializeVariables` writes it as JSON through the variables adapter. The response JSON is
 * parsed by `adapter()` into `Data`. `rootField()` gives the runtime the selection tree under
 * `data`.
 */
package io.zalvovio.graphql.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter

import io.zalvovio.graphql.model.adapter.GetArtworkQuery_ResponseAdapter
import io.zalvovio.graphql.model.adapter.GetArtworkQuery_VariablesAdapter
import io.zalvovio.graphql.model.fragment.ArtworkBase
import io.zalvovio.graphql.model.selections.GetArtworkQuerySelections

/**
 * Data class equality means two instances with the same `id` compare equal, so they describe the
 * same request.
 */
data class GetArtworkQuery(
  val id: String,
) : Query<GetArtworkQuery.Data> {
  /**
   * Holds the concrete `__typename` beside the `ArtworkBase` fragment object, so fragment fields
   * are reached through `artworkBase` and are not flattened onto this class.
   */
  data class Artwork(
    val __typename: String,
    val artworkBase: ArtworkBase,
  )

  /**
   * `artwork` is nullable, so callers must handle a response whose `artwork` field is null.
   */
  data class Data(
    val artwork: Artwork?,
  ) : Query.Data

  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  override fun document(): String = OPERATION_DOCUMENT

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Writes this query's `id` into the request's variables object.
    GetArtworkQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = GetArtworkQuery_ResponseAdapter.Data.obj()

  /**
   * The root is named `data` and typed as the schema's `Query` type, matching the top-level key of
   * a GraphQL response.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(name="data",
      type=io.zalvovio.graphql.model.type.Query.type).selections(GetArtworkQuerySelections.__root).build()

  companion object {
    const val OPERATION_ID: String =
        "429f35750142dafae5d802e4819f89d1c6d80c180edde0f5a4273cfc002920ad"

    const val OPERATION_NAME: String = "getArtwork"

    val OPERATION_DOCUMENT: String
      get() {
        // `"$" + "id"` is split so Kotlin does not read `$id` as a string template. The text must
        // define every fragment it spreads, directly or through other fragments. `ArtworkBase`
        // pulls in `MediaBase`, `UserBase`, `TagBase`, `TaskBase` and `MangaWithFirstChapter`,
        // which in turn needs `MangaBase` and `MangaChapterBase`. `chapter(index: 0)` asks for one
        // chapter by index.
        return "query getArtwork($" + "id: ID!) { artwork(id: $" + "id) { __typename ...ArtworkBase } }  fragment MediaBase on Media { id type width height urls { variant url } imageType fileUrl duration thumbnailUrl hlsUrl size }  fragment UserBase on User { id email emailVerified username displayName createdAt updatedAt avatarMedia { __typename ...MediaBase } coverMedia { __typename ...MediaBase } followedByMe followingMe blockedByMe followerCount followingCount inspiredCount membership { membershipId tier privilege } isGuest isAdmin }  fragment TagBase on Tag { id name mediaId media { __typename ...MediaBase } category weight rootTagId createdAt updatedAt extra }  fragment TaskBase on Task { id userId parameters outputs artworkId artworkIds artworks { createdAt hidePrompts id isNsfw mediaId title updatedAt } status priority runnerId startedAt endAt createdAt updatedAt favoritedAt media { __typename ...MediaBase } type { type model } }  fragment MangaBase on Manga { id authorId author { __typename ...UserBase } title description coverMediaId coverMedia { __typename ...MediaBase } isNsfw isPrivate isArchived type extra createdAt updatedAt likedCount liked }  fragment MangaChapterBase on MangaChapter { id mangaId order title coverMediaId coverMedia { __typename ...MediaBase } originalData content createdAt updatedAt }  fragment MangaWithFirstChapter on Manga { __typename ...MangaBase chapter(index: 0) { __typename ...MangaChapterBase } }  fragment ArtworkBase on Artwork { id title authorId authorName author { __typename ...UserBase } mediaId prompts createdAt updatedAt media { __typename ...MediaBase } isNsfw hidePrompts isPrivate tags { __typename ...TagBase } extra likedCount liked views commentCount inspiredCount deriveThemeId rootThemeId type task { __typename ...TaskBase } manga { __typename ...MangaWithFirstChapter } }"
      }
  }
}
