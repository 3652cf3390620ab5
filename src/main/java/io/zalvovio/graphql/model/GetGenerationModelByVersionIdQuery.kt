package io.zalvovio.graphql.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import io.zalvovio.graphql.model.adapter.GetGenerationModelByVersionIdQuery_ResponseAdapter
import io.zalvovio.graphql.model.adapter.GetGenerationModelByVersionIdQuery_VariablesAdapter
import io.zalvovio.graphql.model.fragment.GenerationModelBase
import io.zalvovio.graphql.model.selections.GetGenerationModelByVersionIdQuerySelections

data class GetGenerationModelByVersionIdQuery(
  val id: String,
) : Query<GetGenerationModelByVersionIdQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Writes the id property as the $id variable that the document declares.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    GetGenerationModelByVersionIdQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = GetGenerationModelByVersionIdQuery_ResponseAdapter.Data.obj()

  /**
   * These root selections are what Apollo's normalized cache uses to read and write this response,
   * so they must match the document's fields.
   */
  override fun rootField(): CompiledField =
      CompiledField.Builder(
        name = "data",
        type = io.zalvovio.graphql.model.type.Query.type
      )
      .selections(GetGenerationModelByVersionIdQuerySelections.__root)
      .build()

  /**
   * generationModelVersion is nullable, so callers must handle a response with no version.
   */
  data class Data(
    val generationModelVersion: GenerationModelVersion?,
  ) : Query.Data

  /**
   * createdAt and updatedAt are typed Any because their custom scalar has no mapped Kotlin type,
   * so callers must cast them.
   */
  data class GenerationModelVersion(
    val id: String,
    val modelId: String,
    val model: Model?,
    val name: String,
    val mediaId: String,
    val fileUploadId: String,
    val createdAt: Any,
    val updatedAt: Any,
  )

  /**
   * The GenerationModelBase fields stay nested in generationModelBase rather than flattened, and
   * __typename is selected next to the spread.
   */
  data class Model(
    val __typename: String,
    val generationModelBase: GenerationModelBase,
  )

  companion object {
    /**
     * Returned by id(). Apollo can send this identifier instead of the full text when persisted
     * queries are in use, so it must stay paired with OPERATION_DOCUMENT.
     */
    const val OPERATION_ID: String =
        "40d6e9c742635261d3f512119020c489149340c7c6b959cde16fa3155e6fb824"

    /**
     * Every fragment reachable from the spreads is included, because GraphQL rejects a document
     * that spreads an undefined fragment. The escaped dollar signs stop Kotlin from interpolating
     * the variable.
     */
    val OPERATION_DOCUMENT: String
      get() =
        "query getGenerationModelByVersionId(\$id: ID!) { generationModelVersion(id: \$id) { id modelId model { __typename ...GenerationModelBase } name mediaId fileUploadId createdAt updatedAt } }  fragment MediaBase on Media { id type width height urls { variant url } imageType fileUrl duration thumbnailUrl hlsUrl size }  fragment UserBase on User { id email emailVerified username displayName createdAt updatedAt avatarMedia { __typename ...MediaBase } coverMedia { __typename ...MediaBase } followedByMe followingMe blockedByMe followerCount followingCount inspiredCount membership { membershipId tier privilege } isGuest isAdmin }  fragment TagBase on Tag { id name mediaId media { __typename ...MediaBase } category weight rootTagId createdAt updatedAt extra }  fragment GenerationModelVersionBase on GenerationModelVersion { id modelId name mediaId fileUploadId createdAt updatedAt extra status }  fragment FileUploadRecordBase on FileUploadRecord { id fileSize fileType filename asset createdAt updatedAt userId externalId isFinished status }  fragment GenerationModelVersionWithFile on GenerationModelVersion { __typename ...GenerationModelVersionBase fileUploadRecord { __typename ...FileUploadRecordBase } }  fragment TrainingTaskBase on TrainingTask { id userId status token priority startedAt endAt createdAt updatedAt archived retryCount type refId parameters { title mediaIds } extra { progress estimatedTotalTime } outputs { message } }  fragment GenerationModelBase on GenerationModel { id authorId author { __typename ...UserBase } title mediaId media { __typename ...MediaBase } type extra createdAt updatedAt tags { __typename ...TagBase } isNsfw isDownloadable isPrivate likedCount liked commentCount refCount refUserCount latestAvailableVersion { __typename ...GenerationModelVersionWithFile } trainingTask { __typename ...TrainingTaskBase } rebateAmount }"

    const val OPERATION_NAME: String = "getGenerationModelByVersionId"
  }
}
