/*
 * Describes one GraphQL mutation, run through the Apollo Kotlin client, that creates or updates a
 * generation model. An instance holds the variables: an optional id and a required input.
 * serializeVariables passes them to the variables adapter, and adapter() parses the reply into
 * Data. Data wraps the returned object, which carries its __typename and the GenerationModelBase
 * fragment. rootField gives the same selection tree, rooted at the schema's Mutation type, as
 * structured data instead of text.
 */
package io.zalvovio.graphql.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import io.zalvovio.graphql.model.adapter.UpsertGenerationModelMutation_ResponseAdapter
import io.zalvovio.graphql.model.adapter.UpsertGenerationModelMutation_VariablesAdapter
import io.zalvovio.graphql.model.fragment.GenerationModelBase
import io.zalvovio.graphql.model.selections.UpsertGenerationModelMutationSelections
import io.zalvovio.graphql.model.type.UpsertGenerationModelInput

/**
 * Because id defaults to Optional.Absent, the $id variable is left out of the request entirely,
 * whereas Optional.Present(null) sends an explicit null.
 */
public data class UpsertGenerationModelMutation(
  public val id: Optional<String?> = Optional.Absent,
  public val `input`: UpsertGenerationModelInput,
) : Mutation<UpsertGenerationModelMutation.Data> {
  public override fun document(): String = OPERATION_DOCUMENT

  public override fun id(): String = OPERATION_ID

  public override fun name(): String = OPERATION_NAME

  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // The adapter writes each variable as a JSON field, and custom scalars in the input go through
    // customScalarAdapters.
    UpsertGenerationModelMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the Data adapter so it reads and writes a JSON object, here the response's data
   * object.
   */
  public override fun adapter(): Adapter<Data> = UpsertGenerationModelMutation_ResponseAdapter.Data.obj()

  public override fun rootField(): CompiledField =
      CompiledField.Builder(
    name = "data",
    type = io.zalvovio.graphql.model.type.Mutation.type
  )
  .selections(UpsertGenerationModelMutationSelections.__root)
  .build()

  /**
   * upsertGenerationModel is nullable, so callers must handle a reply where the server returned
   * null for that field.
   */
  public data class Data(
    public val upsertGenerationModel: UpsertGenerationModel?,
  ) : Mutation.Data

  /**
   * __typename is selected right before the fragment spread in the document, and the fragment's
   * fields are parsed from that same response object into generationModelBase.
   */
  public data class UpsertGenerationModel(
    public val __typename: String,
    public val generationModelBase: GenerationModelBase,
  )

  public companion object {
    public const val OPERATION_ID: String = "57969b513715953e95982527ba10b55efbe74712feb6713affea60872a17a4b5"

    public const val OPERATION_NAME: String = "upsertGenerationModel"

    /**
     * ${'$'} puts a literal dollar sign into the text, since a bare $ would start a Kotlin string
     * template. GenerationModelBase spreads UserBase, MediaBase, TagBase,
     * GenerationModelVersionWithFile and TrainingTaskBase, and GenerationModelVersionWithFile in
     * turn needs GenerationModelVersionBase and FileUploadRecordBase. Every one of these fragments
     * is defined in this text so that each spread resolves. The getter concatenates the pieces
     * again on each access.
     */
    public val OPERATION_DOCUMENT: String
      get() =
          "mutation upsertGenerationModel(${'$'}id: ID, ${'$'}input: UpsertGenerationModelInput!)" +
          " { upsertGenerationModel(id: ${'$'}id, input: ${'$'}input) { __typename ...GenerationModelBase } } " +
          " fragment MediaBase on Media { id type width height urls { variant url } imageType fileUrl duration thumbnailUrl hlsUrl size } " +
          " fragment UserBase on User { id email emailVerified username displayName createdAt updatedAt avatarMedia { __typename ...MediaBase } coverMedia { __typename ...MediaBase } followedByMe followingMe blockedByMe followerCount followingCount inspiredCount membership { membershipId tier privilege } isGuest isAdmin } " +
          " fragment TagBase on Tag { id name mediaId media { __typename ...MediaBase } category weight rootTagId createdAt updatedAt extra } " +
          " fragment GenerationModelVersionBase on GenerationModelVersion { id modelId name mediaId fileUploadId createdAt updatedAt extra status } " +
          " fragment FileUploadRecordBase on FileUploadRecord { id fileSize fileType filename asset createdAt updatedAt userId externalId isFinished status } " +
          " fragment GenerationModelVersionWithFile on GenerationModelVersion { __typename ...GenerationModelVersionBase fileUploadRecord { __typename ...FileUploadRecordBase } } " +
          " fragment TrainingTaskBase on TrainingTask { id userId status token priority startedAt endAt createdAt updatedAt archived retryCount type refId parameters { title mediaIds } extra { progress estimatedTotalTime } outputs { message } } " +
          " fragment GenerationModelBase on GenerationModel { id authorId author { __typename ...UserBase } title mediaId media { __typename ...MediaBase } type extra createdAt updatedAt tags { __typename ...TagBase } isNsfw isDownloadable isPrivate likedCount liked commentCount refCount refUserCount latestAvailableVersion { __typename ...GenerationModelVersionWithFile } trainingTask { __typename ...TrainingTaskBase } rebateAmount }"
  }
}
