/*
 * Describes one GraphQL query operation for the Apollo Kotlin runtime: the constructor holds the
 * query's variables, and the overrides give the runtime the operation text, name and id. Before a
 * request, serializeVariables hands the variables to the variables adapter. After it, the response
 * adapter turns the JSON into nested Data, GenerationModels, Edge and Node objects. Node keeps
 * each model's fields in the GenerationModelBase fragment type, and PageInfo carries the cursors
 * for fetching further pages.
 */
package io.zalvovio.graphql.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import io.zalvovio.graphql.model.adapter.ListGenerationModelsQuery_ResponseAdapter
import io.zalvovio.graphql.model.adapter.ListGenerationModelsQuery_VariablesAdapter
import io.zalvovio.graphql.model.fragment.GenerationModelBase
import io.zalvovio.graphql.model.selections.ListGenerationModelsQuerySelections
import io.zalvovio.graphql.model.type.DateRange
import io.zalvovio.graphql.model.type.GenerationModelType

/**
 * Every variable defaults to Optional.Absent, so a caller sets only the filters it needs. The
 * Optional wrapper tells a variable that was left out apart from one passed as an explicit null
 * (Optional.Present(null)).
 */
data class ListGenerationModelsQuery(
  val before: Optional<String?> = Optional.Absent,
  val after: Optional<String?> = Optional.Absent,
  val first: Optional<Int?> = Optional.Absent,
  val last: Optional<Int?> = Optional.Absent,
  val orderBy: Optional<String?> = Optional.Absent,
  val isNsfw: Optional<Boolean?> = Optional.Absent,
  val isPrivate: Optional<Boolean?> = Optional.Absent,
  val tag: Optional<String?> = Optional.Absent,
  val type: Optional<GenerationModelType?> = Optional.Absent,
  val timeRange: Optional<DateRange?> = Optional.Absent,
  val keyword: Optional<String?> = Optional.Absent,
  val authorName: Optional<String?> = Optional.Absent,
  val isSafeSearch: Optional<Boolean?> = Optional.Absent,
  val feed: Optional<String?> = Optional.Absent,
  val authorId: Optional<String?> = Optional.Absent,
) : Query<ListGenerationModelsQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  override fun document(): String = OPERATION_DOCUMENT

  /**
   * obj() wraps the generated Data adapter so it reads and writes a JSON object; Data is the type
   * that execute() results carry.
   */
  override fun adapter(): Adapter<Data> = ListGenerationModelsQuery_ResponseAdapter.Data.obj()

  /**
   * A new CompiledField is built on each call, describing the response root typed as the schema's
   * Query type, with the generated selection tree that must mirror OPERATION_DOCUMENT.
   */
  override fun rootField(): CompiledField =
      CompiledField.Builder(
        name = "data",
        type = io.zalvovio.graphql.model.type.Query.type
      )
      .selections(ListGenerationModelsQuerySelections.__root)
      .build()

  /**
   * The variables adapter reads the Optional properties of this instance directly.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit =
      ListGenerationModelsQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  data class Data(
    val generationModels: GenerationModels,
  ) : Query.Data

  /**
   * edges and each of its entries may be null, so callers must null-check twice; pageInfo is
   * always present.
   */
  data class GenerationModels(
    val edges: List<Edge?>?,
    val pageInfo: PageInfo,
    val totalCount: Int?,
  )

  /**
   * cursor is non-null and marks this edge's position for use as a before or after variable.
   */
  data class Edge(
    val node: Node?,
    val cursor: String,
  )

  /**
   * __typename is read alongside the fragment spread, so the concrete type name travels with the
   * fragment data.
   */
  data class Node(
    val __typename: String,
    val generationModelBase: GenerationModelBase,
  )

  /**
   * To fetch the next page, pass after = Optional.Present(endCursor) while hasNextPage is true;
   * going backward uses startCursor with before.
   */
  data class PageInfo(
    val hasNextPage: Boolean,
    val hasPreviousPage: Boolean,
    val endCursor: String?,
    val startCursor: String?,
  )

  companion object {
    const val OPERATION_ID: String =
        "69fdf53af46046f647fd1592e3f3ebe8bc6b6f175177af45a9830ac2cc65428e"

    const val OPERATION_NAME: String = "listGenerationModels"

    /**
     * Holds the full query plus every fragment it reaches, directly or through other fragments,
     * because GraphQL requires fragments to be sent with the operation. ${'$'} yields a literal
     * dollar sign so variable names are not read as Kotlin templates. authorId is declared as ID
     * here but held as String in Kotlin.
     */
    val OPERATION_DOCUMENT: String =
        "query listGenerationModels(${'$'}before: String, ${'$'}after: String, ${'$'}first: Int, ${'$'}last: Int, ${'$'}orderBy: String, ${'$'}isNsfw: Boolean, ${'$'}isPrivate: Boolean, ${'$'}tag: String, ${'$'}type: GenerationModelType, ${'$'}timeRange: DateRange, ${'$'}keyword: String, ${'$'}authorName: String, ${'$'}isSafeSearch: Boolean, ${'$'}feed: String, ${'$'}authorId: ID) { generationModels(before: ${'$'}before, after: ${'$'}after, first: ${'$'}first, last: ${'$'}last, orderBy: ${'$'}orderBy, isNsfw: ${'$'}isNsfw, isPrivate: ${'$'}isPrivate, tag: ${'$'}tag, type: ${'$'}type, timeRange: ${'$'}timeRange, keyword: ${'$'}keyword, authorName: ${'$'}authorName, isSafeSearch: ${'$'}isSafeSearch, feed: ${'$'}feed, authorId: ${'$'}authorId) { edges { node { __typename ...GenerationModelBase } cursor } pageInfo { hasNextPage hasPreviousPage endCursor startCursor } totalCount } }  fragment MediaBase on Media { id type width height urls { variant url } imageType fileUrl duration thumbnailUrl hlsUrl size }  fragment UserBase on User { id email emailVerified username displayName createdAt updatedAt avatarMedia { __typename ...MediaBase } coverMedia { __typename ...MediaBase } followedByMe followingMe blockedByMe followerCount followingCount inspiredCount membership { membershipId tier privilege } isGuest isAdmin }  fragment TagBase on Tag { id name mediaId media { __typename ...MediaBase } category weight rootTagId createdAt updatedAt extra }  fragment GenerationModelVersionBase on GenerationModelVersion { id modelId name mediaId fileUploadId createdAt updatedAt extra status }  fragment FileUploadRecordBase on FileUploadRecord { id fileSize fileType filename asset createdAt updatedAt userId externalId isFinished status }  fragment GenerationModelVersionWithFile on GenerationModelVersion { __typename ...GenerationModelVersionBase fileUploadRecord { __typename ...FileUploadRecordBase } }  fragment TrainingTaskBase on TrainingTask { id userId status token priority startedAt endAt createdAt updatedAt archived retryCount type refId parameters { title mediaIds } extra { progress estimatedTotalTime } outputs { message } }  fragment GenerationModelBase on GenerationModel { id authorId author { __typename ...UserBase } title mediaId media { __typename ...MediaBase } type extra createdAt updatedAt tags { __typename ...TagBase } isNsfw isDownloadable isPrivate likedCount liked commentCount refCount refUserCount latestAvailableVersion { __typename ...GenerationModelVersionWithFile } trainingTask { __typename ...TrainingTaskBase } rebateAmount }"
  }
}
