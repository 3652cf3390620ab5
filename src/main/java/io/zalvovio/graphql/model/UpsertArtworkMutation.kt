/*
 * Represents the upsertArtwork GraphQL mutation, where input is required and id is an optional
 * nullable variable, and serializeVariables writes both through the variables adapter. The reply
 * is parsed by adapter() into Data, whose upsertArtwork holds __typename plus the ArtworkBase
 * fragment. The operation text carries every fragment that ArtworkBase reaches, and rootField()
 * ties the selection tree to the Mutation root type.
 */
package io.zalvovio.graphql.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import io.zalvovio.graphql.model.adapter.UpsertArtworkMutation_ResponseAdapter
import io.zalvovio.graphql.model.adapter.UpsertArtworkMutation_VariablesAdapter
import io.zalvovio.graphql.model.fragment.ArtworkBase
import io.zalvovio.graphql.model.selections.UpsertArtworkMutationSelections
import io.zalvovio.graphql.model.type.UpsertArtworkInput

data class UpsertArtworkMutation(
  val input: UpsertArtworkInput,
  val id: Optional<String?> = Optional.Absent,
) : Mutation<UpsertArtworkMutation.Data> {
  data class Data(
    val upsertArtwork: UpsertArtwork?,
  ) : Mutation.Data

  data class UpsertArtwork(
    val __typename: String,
    val artworkBase: ArtworkBase,
  )

  /**
   * Returns a fixed constant that does not depend on OPERATION_DOCUMENT, so editing the document
   * text leaves this id unchanged.
   */
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    UpsertArtworkMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = UpsertArtworkMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = io.zalvovio.graphql.model.type.Mutation.type
  ).selections(UpsertArtworkMutationSelections.__root).build()

  companion object {
    const val OPERATION_ID: String = "29df3bc4b207988f7457e77bb9733f69f0d7489aed066b5654c8e6b001855661"

    const val OPERATION_NAME: String = "upsertArtwork"

    // ArtworkBase pulls in UserBase, TagBase, TaskBase and MangaWithFirstChapter, and
    // MangaWithFirstChapter in turn needs MangaBase and MangaChapterBase. Most of these fragments
    // spread MediaBase, so every one of those definitions must appear here. MangaWithFirstChapter
    // asks only for chapter index 0, so a manga arrives with at most its first chapter.
    val OPERATION_DOCUMENT: String
      get() = "mutation upsertArtwork(\$input: UpsertArtworkInput!, \$id: ID) { upsertArtwork(input: \$input, id: \$id) { __typename ...ArtworkBase } }  fragment MediaBase on Media { id type width height urls { variant url } imageType fileUrl duration thumbnailUrl hlsUrl size }  fragment UserBase on User { id email emailVerified username displayName createdAt updatedAt avatarMedia { __typename ...MediaBase } coverMedia { __typename ...MediaBase } followedByMe followingMe blockedByMe followerCount followingCount inspiredCount membership { membershipId tier privilege } isGuest isAdmin }  fragment TagBase on Tag { id name mediaId media { __typename ...MediaBase } category weight rootTagId createdAt updatedAt extra }  fragment TaskBase on Task { id userId parameters outputs artworkId artworkIds artworks { createdAt hidePrompts id isNsfw mediaId title updatedAt } status priority runnerId startedAt endAt createdAt updatedAt favoritedAt media { __typename ...MediaBase } type { type model } }  fragment MangaBase on Manga { id authorId author { __typename ...UserBase } title description coverMediaId coverMedia { __typename ...MediaBase } isNsfw isPrivate isArchived type extra createdAt updatedAt likedCount liked }  fragment MangaChapterBase on MangaChapter { id mangaId order title coverMediaId coverMedia { __typename ...MediaBase } originalData content createdAt updatedAt }  fragment MangaWithFirstChapter on Manga { __typename ...MangaBase chapter(index: 0) { __typename ...MangaChapterBase } }  fragment ArtworkBase on Artwork { id title authorId authorName author { __typename ...UserBase } mediaId prompts createdAt updatedAt media { __typename ...MediaBase } isNsfw hidePrompts isPrivate tags { __typename ...TagBase } extra likedCount liked views commentCount inspiredCount deriveThemeId rootThemeId type task { __typename ...TaskBase } manga { __typename ...MangaWithFirstChapter } }"
  }
}
