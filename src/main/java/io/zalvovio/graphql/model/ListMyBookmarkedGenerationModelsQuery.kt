package io.zalvovio.graphql.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import io.zalvovio.graphql.model.adapter.ListMyBookmarkedGenerationModelsQuery_ResponseAdapter
import io.zalvovio.graphql.model.adapter.ListMyBookmarkedGenerationModelsQuery_VariablesAdapter
import io.zalvovio.graphql.model.fragment.GenerationModelBase
import io.zalvovio.graphql.model.selections.ListMyBookmarkedGenerationModelsQuerySelections
import io.zalvovio.graphql.model.type.GenerationModelType

/**
 * List my bookmarked generation models
 */
public data class ListMyBookmarkedGenerationModelsQuery(
  public val before: Optional<String?> = Optional.Absent,
  public val after: Optional<String?> = Optional.Absent,
  public val first: Optional<Int?> = Optional.Absent,
  public val last: Optional<Int?> = Optional.Absent,
  public val modelType: Optional<GenerationModelType?> = Optional.Absent,
  public val modelTypes: Optional<List<GenerationModelType?>?> = Optional.Absent,
) : Query<ListMyBookmarkedGenerationModelsQuery.Data> {
  /**
   * The document declares the same six variables as the constructor. Adding or renaming a
   * parameter needs a matching change in both places.
   */
  public override fun document(): String = OPERATION_DOCUMENT

  public override fun name(): String = OPERATION_NAME

  public override fun id(): String = OPERATION_ID

  /**
   * obj() wraps the generated adapter so it reads Data from a JSON object.
   */
  public override fun adapter(): Adapter<Data> =
      ListMyBookmarkedGenerationModelsQuery_ResponseAdapter.Data.obj()

  /**
   * Describes the response shape from the selections, rooted at a field named "data" of the Query
   * type. The field layout comes from ListMyBookmarkedGenerationModelsQuerySelections, not from
   * the Data classes.
   */
  public override fun rootField(): CompiledField {
    val builder_ = CompiledField.Builder(
        name = "data",
        type = io.zalvovio.graphql.model.type.Query.type
      )
      .selections(ListMyBookmarkedGenerationModelsQuerySelections.__root)

    return builder_.build()
  }

  /**
   * Absent parameters are left out of the variables JSON, while Optional.Present(null) sends an
   * explicit null. The server can treat these two cases differently.
   */
  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    ListMyBookmarkedGenerationModelsQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * me is nullable, so callers must handle a response where it is null and no bookmark list is
   * present.
   */
  public data class Data(
    public val me: Me?,
  ) : Query.Data

  public data class Me(
    public val bookmarkedGenerationModels: BookmarkedGenerationModels?,
  )

  /**
   * edges and totalCount may each be null, but pageInfo is always present. Pagination state can
   * therefore be read even when no edges come back.
   */
  public data class BookmarkedGenerationModels(
    public val edges: List<Edge?>?,
    public val pageInfo: PageInfo,
    public val totalCount: Int?,
  )

  /**
   * A non-null cursor is kept even when node is null. This lets a caller page past an edge whose
   * node could not be returned.
   */
  public data class Edge(
    public val node: Node?,
    /**
     * Cursor
     */
    public val cursor: String,
  )

  /**
   * __typename is read because the document requests it next to the GenerationModelBase spread.
   * The fragment's fields are reached through generationModelBase.
   */
  public data class Node(
    public val __typename: String,
    public val generationModelBase: GenerationModelBase,
  )

  /**
   * To fetch the next page, pass endCursor as `after` together with `first`, while hasNextPage is
   * true. To go backwards, use startCursor as `before` with `last`.
   */
  public data class PageInfo(
    public val hasNextPage: Boolean,
    public val hasPreviousPage: Boolean,
    /**
     * Cursor of the last edge
     */
    public val endCursor: String?,
    /**
     * Cursor of the first edge
     */
    public val startCursor: String?,
  )

  /**
   * The document, its id and its name are constants shared by every instance. Only the variables
   * differ from one query object to the next.
   */
  public companion object {
    /**
     * Returned by id(). This value is tied to the exact text of OPERATION_DOCUMENT, so it has to
     * be regenerated together with any edit to that text.
     */
    public const val OPERATION_ID: String =
        "0c0ac3e26dfccaec98e2587518a9a5a7646f03415777eba8e74f2021e7263098"

    /**
     * The minimized GraphQL document being sent to the server to save a few bytes.
     * The un-minimized version is:
     *
     * query listMyBookmarkedGenerationModels($before: String, $after: String, $first: Int, $last: Int, $modelType: GenerationModelType, $modelTypes: [GenerationModelType]) {
     *   me {
     *     bookmarkedGenerationModels(before: $before, after: $after, first: $first, last: $last, modelType: $modelType, modelTypes: $modelTypes) {
     *       edges {
     *         node {
     *           __typename
     *           ...GenerationModelBase
     *         }
     *         cursor
     *       }
     *       pageInfo {
     *         hasNextPage
     *         hasPreviousPage
     *         endCursor
     *         startCursor
     *       }
     *       totalCount
     *     }
     *   }
     * }
     *
     * fragment MediaBase on Media {
     *   id
     *   type
     *   width
     *   height
     *   urls {
     *     variant
     *     url
     *   }
     *   imageType
     *   fileUrl
     *   duration
     *   thumbnailUrl
     *   hlsUrl
     *   size
     * }
     *
     * fragment UserBase on User {
     *   id
     *   email
     *   emailVerified
     *   username
     *   displayName
     *   createdAt
     *   updatedAt
     *   avatarMedia {
     *     __typename
     *     ...MediaBase
     *   }
     *   coverMedia {
     *     __typename
     *     ...MediaBase
     *   }
     *   followedByMe
     *   followingMe
     *   blockedByMe
     *   followerCount
     *   followingCount
     *   inspiredCount
     *   membership {
     *     membershipId
     *     tier
     *     privilege
     *   }
     *   isGuest
     *   isAdmin
     * }
     *
     * fragment TagBase on Tag {
     *   id
     *   name
     *   mediaId
     *   media {
     *     __typename
     *     ...MediaBase
     *   }
     *   category
     *   weight
     *   rootTagId
     *   createdAt
     *   updatedAt
     *   extra
     * }
     *
     * fragment GenerationModelVersionBase on GenerationModelVersion {
     *   id
     *   modelId
     *   name
     *   mediaId
     *   fileUploadId
     *   createdAt
     *   updatedAt
     *   extra
     *   status
     * }
     *
     * fragment FileUploadRecordBase on FileUploadRecord {
     *   id
     *   fileSize
     *   fileType
     *   filename
     *   asset
     *   createdAt
     *   updatedAt
     *   userId
     *   externalId
     *   isFinished
     *   status
     * }
     *
     * fragment GenerationModelVersionWithFile on GenerationModelVersion {
     *   __typename
     *   ...GenerationModelVersionBase
     *   fileUploadRecord {
     *     __typename
     *     ...FileUploadRecordBase
     *   }
     * }
     *
     * fragment TrainingTaskBase on TrainingTask {
     *   id
     *   userId
     *   status
     *   token
     *   priority
     *   startedAt
     *   endAt
     *   createdAt
     *   updatedAt
     *   archived
     *   retryCount
     *   type
     *   refId
     *   parameters {
     *     title
     *     mediaIds
     *   }
     *   extra {
     *     progress
     *     estimatedTotalTime
     *   }
     *   outputs {
     *     message
     *   }
     * }
     *
     * fragment GenerationModelBase on GenerationModel {
     *   id
     *   authorId
     *   author {
     *     __typename
     *     ...UserBase
     *   }
     *   title
     *   mediaId
     *   media {
     *     __typename
     *     ...MediaBase
     *   }
     *   type
     *   extra
     *   createdAt
     *   updatedAt
     *   tags {
     *     __typename
     *     ...TagBase
     *   }
     *   isNsfw
     *   isDownloadable
     *   isPrivate
     *   likedCount
     *   liked
     *   commentCount
     *   refCount
     *   refUserCount
     *   latestAvailableVersion {
     *     __typename
     *     ...GenerationModelVersionWithFile
     *   }
     *   trainingTask {
     *     __typename
     *     ...TrainingTaskBase
     *   }
     *   rebateAmount
     * }
     */
    public val OPERATION_DOCUMENT: String =
        """
        query listMyBookmarkedGenerationModels(${'$'}before: String, ${'$'}after: String, ${'$'}first: Int, ${'$'}last: Int, ${'$'}modelType: GenerationModelType, ${'$'}modelTypes: [GenerationModelType]) { me { bookmarkedGenerationModels(before: ${'$'}before, after: ${'$'}after, first: ${'$'}first, last: ${'$'}last, modelType: ${'$'}modelType, modelTypes: ${'$'}modelTypes) { edges { node { __typename ...GenerationModelBase } cursor } pageInfo { hasNextPage hasPreviousPage endCursor startCursor } totalCount } } }  fragment MediaBase on Media { id type width height urls { variant url } imageType fileUrl duration thumbnailUrl hlsUrl size }  fragment UserBase on User { id email emailVerified username displayName createdAt updatedAt avatarMedia { __typename ...MediaBase } coverMedia { __typename ...MediaBase } followedByMe followingMe blockedByMe followerCount followingCount inspiredCount membership { membershipId tier privilege } isGuest isAdmin }  fragment TagBase on Tag { id name mediaId media { __typename ...MediaBase } category weight rootTagId createdAt updatedAt extra }  fragment GenerationModelVersionBase on GenerationModelVersion { id modelId name mediaId fileUploadId createdAt updatedAt extra status }  fragment FileUploadRecordBase on FileUploadRecord { id fileSize fileType filename asset createdAt updatedAt userId externalId isFinished status }  fragment GenerationModelVersionWithFile on GenerationModelVersion { __typename ...GenerationModelVersionBase fileUploadRecord { __typename ...FileUploadRecordBase } }  fragment TrainingTaskBase on TrainingTask { id userId status token priority startedAt endAt createdAt updatedAt archived retryCount type refId parameters { title mediaIds } extra { progress estimatedTotalTime } outputs { message } }  fragment GenerationModelBase on GenerationModel { id authorId author { __typename ...UserBase } title mediaId media { __typename ...MediaBase } type extra createdAt updatedAt tags { __typename ...TagBase } isNsfw isDownloadable isPrivate likedCount liked commentCount refCount refUserCount latestAvailableVersion { __typename ...GenerationModelVersionWithFile } trainingTask { __typename ...TrainingTaskBase } rebateAmount }
        """.trimIndent()

    /**
     * Has to equal the operation name inside OPERATION_DOCUMENT
     * ("listMyBookmarkedGenerationModels"). name() and the document would otherwise disagree.
     */
    public const val OPERATION_NAME: String = "listMyBookmarkedGenerationModels"
  }
}
