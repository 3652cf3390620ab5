/*
 * Describes the GraphQL mutation that turns a task into an artwork, in the shape the Apollo Kotlin
 * runtime consumes. It takes a required task id plus two optional inputs: an UpsertArtworkInput
 * and a CreateArtworkFromTaskOption. The runtime reads the id, name and text from the companion
 * constants and writes the three variables through the variables adapter. The response adapter
 * then parses the reply into Data. The created artwork keeps its __typename, and its other fields
 * are grouped under the ArtworkBase fragment, which pulls in several nested fragments.
 */
package io.zalvovio.graphql.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import io.zalvovio.graphql.model.adapter.CreateArtworkFromTaskMutation_ResponseAdapter
import io.zalvovio.graphql.model.adapter.CreateArtworkFromTaskMutation_VariablesAdapter
import io.zalvovio.graphql.model.fragment.ArtworkBase
import io.zalvovio.graphql.model.selections.CreateArtworkFromTaskMutationSelections
import io.zalvovio.graphql.model.type.CreateArtworkFromTaskOption
import io.zalvovio.graphql.model.type.UpsertArtworkInput

/**
 * input and opt default to Optional.Absent, which Apollo keeps apart from Optional.Present(null).
 * For example, passing only taskId leaves both nullable variables in their Absent state.
 */
data class CreateArtworkFromTaskMutation(
    public val taskId: String,
    public val input: Optional<UpsertArtworkInput?> = Optional.Absent,
    public val opt: Optional<CreateArtworkFromTaskOption?> = Optional.Absent,
) : Mutation<CreateArtworkFromTaskMutation.Data> {
    override fun id(): String = OPERATION_ID

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    /**
     * Passes this whole instance, so the adapter reads taskId, input and opt straight from the
     * properties.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
            Unit = CreateArtworkFromTaskMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)

    override fun adapter(): Adapter<Data> = CreateArtworkFromTaskMutation_ResponseAdapter.Data.obj()

    /**
     * Roots the selection tree at a field named data of the schema's Mutation type, with the
     * selections that back the ArtworkBase fields.
     */
    override fun rootField(): CompiledField {
        return CompiledField.Builder(
            name      = "data",
            type      = io.zalvovio.graphql.model.type.Mutation.type
        ).selections(CreateArtworkFromTaskMutationSelections.__root).build()
    }

    /**
     * The field is nullable, so a reply with createArtworkFromTask set to null gives a Data whose
     * artwork is null.
     */
    public data class Data(
        public val createArtworkFromTask: CreateArtworkFromTask?,
    ) : Mutation.Data

    /**
     * Only __typename is held directly. Every other selected field is reached through artworkBase,
     * including author, tags, task and manga.
     */
    public data class CreateArtworkFromTask(
        public val __typename: String,
        public val artworkBase: ArtworkBase,
    )

    public companion object {
        public const val OPERATION_ID: String = "6d2328a2ff8a6f1afc2c42e82a49a908cacff87a488541a5079ab9d6bd6b2488"

        public const val OPERATION_NAME: String = "createArtworkFromTask"

        /**
         * The text holds eight fragment definitions because ArtworkBase reaches each of them
         * through spreads. For example, manga spreads MangaWithFirstChapter, which spreads
         * MangaBase, whose author spreads UserBase, whose avatarMedia spreads MediaBase. The
         * chapter(index: 0) argument limits each manga to one chapter.
         */
        public val OPERATION_DOCUMENT: String = "mutation createArtworkFromTask(\$taskId: ID!, \$input: UpsertArtworkInput, \$opt: CreateArtworkFromTaskOption) { createArtworkFromTask(taskId: \$taskId, input: \$input, opt: \$opt) { __typename ...ArtworkBase } }  fragment MediaBase on Media { id type width height urls { variant url } imageType fileUrl duration thumbnailUrl hlsUrl size }  fragment UserBase on User { id email emailVerified username displayName createdAt updatedAt avatarMedia { __typename ...MediaBase } coverMedia { __typename ...MediaBase } followedByMe followingMe blockedByMe followerCount followingCount inspiredCount membership { membershipId tier privilege } isGuest isAdmin }  fragment TagBase on Tag { id name mediaId media { __typename ...MediaBase } category weight rootTagId createdAt updatedAt extra }  fragment TaskBase on Task { id userId parameters outputs artworkId artworkIds artworks { createdAt hidePrompts id isNsfw mediaId title updatedAt } status priority runnerId startedAt endAt createdAt updatedAt favoritedAt media { __typename ...MediaBase } type { type model } }  fragment MangaBase on Manga { id authorId author { __typename ...UserBase } title description coverMediaId coverMedia { __typename ...MediaBase } isNsfw isPrivate isArchived type extra createdAt updatedAt likedCount liked }  fragment MangaChapterBase on MangaChapter { id mangaId order title coverMediaId coverMedia { __typename ...MediaBase } originalData content createdAt updatedAt }  fragment MangaWithFirstChapter on Manga { __typename ...MangaBase chapter(index: 0) { __typename ...MangaChapterBase } }  fragment ArtworkBase on Artwork { id title authorId authorName author { __typename ...UserBase } mediaId prompts createdAt updatedAt media { __typename ...MediaBase } isNsfw hidePrompts isPrivate tags { __typename ...TagBase } extra likedCount liked views commentCount inspiredCount deriveThemeId rootThemeId type task { __typename ...TaskBase } manga { __typename ...MangaWithFirstChapter } }"
    }
}
