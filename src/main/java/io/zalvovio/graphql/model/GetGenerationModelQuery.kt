package io.zalvovio.graphql.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import io.zalvovio.graphql.model.adapter.GetGenerationModelQuery_ResponseAdapter
import io.zalvovio.graphql.model.adapter.GetGenerationModelQuery_VariablesAdapter
import io.zalvovio.graphql.model.fragment.GenerationModelBase
import io.zalvovio.graphql.model.selections.GetGenerationModelQuerySelections

/**
 * As a data class, two queries with the same id are equal.
 */
data class GetGenerationModelQuery(
  val id: String,
) : Query<GetGenerationModelQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Writes the id property as the $id variable.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    GetGenerationModelQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = GetGenerationModelQuery_ResponseAdapter.Data.obj()

  /**
   * These root selections drive cache normalization and must match the document's field set.
   */
  override fun rootField(): CompiledField =
      CompiledField.Builder(
        name = "data",
        type = io.zalvovio.graphql.model.type.Query.type
      )
      .selections(GetGenerationModelQuerySelections.__root)
      .build()

  /**
   * generationModel is nullable, so a null model must be handled by callers.
   */
  data class Data(
    val generationModel: GenerationModel?,
  ) : Query.Data

  /**
   * __typename is kept beside the fragment data, which stays nested in generationModelBase.
   */
  data class GenerationModel(
    val __typename: String,
    val generationModelBase: GenerationModelBase,
  )

  companion object {
    /**
     * Returned by id(). Apollo can send it in place of the document for persisted queries, so it
     * must change whenever OPERATION_DOCUMENT does.
     */
    const val OPERATION_ID: String =
        "7035b465f1aa8deb7810c816f8e99aa5ea9f29a98e5c6685dca5f4979c4fb77b"

    /**
     * All fragments that GenerationModelBase reaches are included because GraphQL requires every
     * spread fragment to be defined in the same document. The escaped dollar signs avoid Kotlin
     * interpolation.
     */
    val OPERATION_DOCUMENT: String
      get() =
        "query getGenerationModel(\$id: ID!) { generationModel(id: \$id) { __typename ...GenerationModelBase } }  fragment MediaBase on Media { id type width height urls { variant url } imageType fileUrl duration thumbnailUrl hlsUrl size }  fragment UserBase on User { id email emailVerified username displayName createdAt updatedAt avatarMedia { __typename ...MediaBase } coverMedia { __typename ...MediaBase } followedByMe followingMe blockedByMe followerCount followingCount inspiredCount membership { membershipId tier privilege } isGuest isAdmin }  fragment TagBase on Tag { id name mediaId media { __typename ...MediaBase } category weight rootTagId createdAt updatedAt extra }  fragment GenerationModelVersionBase on GenerationModelVersion { id modelId name mediaId fileUploadId createdAt updatedAt extra status }  fragment FileUploadRecordBase on FileUploadRecord { id fileSize fileType filename asset createdAt updatedAt userId externalId isFinished status }  fragment GenerationModelVersionWithFile on GenerationModelVersion { __typename ...GenerationModelVersionBase fileUploadRecord { __typename ...FileUploadRecordBase } }  fragment TrainingTaskBase on TrainingTask { id userId status token priority startedAt endAt createdAt updatedAt archived retryCount type refId parameters { title mediaIds } extra { progress estimatedTotalTime } outputs { message } }  fragment GenerationModelBase on GenerationModel { id authorId author { __typename ...UserBase } title mediaId media { __typename ...MediaBase } type extra createdAt updatedAt tags { __typename ...TagBase } isNsfw isDownloadable isPrivate likedCount liked commentCount refCount refUserCount latestAvailableVersion { __typename ...GenerationModelVersionWithFile } trainingTask { __typename ...TrainingTaskBase } rebateAmount }"

    const val OPERATION_NAME: String = "getGenerationModel"
  }
}
