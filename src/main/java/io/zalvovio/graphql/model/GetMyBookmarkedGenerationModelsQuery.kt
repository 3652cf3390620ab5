/*
 * Describes a paged GraphQL query for the current user's bookmarked generation models of one model
 * type, built on Apollo Kotlin runtime types. The query object holds four optional paging
 * variables and one required type. The variables adapter turns these into JSON, and the object
 * hands over its id, name and document text. The response adapter then parses the reply into the
 * nested Data, Me, BookmarkedGenerationModels, Edge, Node and PageInfo classes.
 */
package io.zalvovio.graphql.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import io.zalvovio.graphql.model.adapter.GetMyBookmarkedGenerationModelsQuery_ResponseAdapter
import io.zalvovio.graphql.model.adapter.GetMyBookmarkedGenerationModelsQuery_VariablesAdapter
import io.zalvovio.graphql.model.fragment.GenerationModelBase
import io.zalvovio.graphql.model.selections.GetMyBookmarkedGenerationModelsQuerySelections
import io.zalvovio.graphql.model.type.GenerationModelType

/**
 * Each paging argument defaults to Optional.Absent, which Apollo keeps distinct from
 * Optional.Present(null). modelType has no default and is non-null, matching GenerationModelType!
 * in the document.
 */
data class GetMyBookmarkedGenerationModelsQuery(
  val before: Optional<String?> = Optional.Absent,
  val after: Optional<String?> = Optional.Absent,
  val first: Optional<Int?> = Optional.Absent,
  val last: Optional<Int?> = Optional.Absent,
  val modelType: GenerationModelType,
) : Query<GetMyBookmarkedGenerationModelsQuery.Data> {
  /**
   * id, name and document all read constants from the companion object, so they stay paired with
   * one another.
   */
  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  override fun document(): String = OPERATION_DOCUMENT

  /**
   * Serialization is delegated to the variables adapter, which receives this object and reads its
   * five properties.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    GetMyBookmarkedGenerationModelsQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the Data adapter so that it reads Data from a JSON object.
   */
  override fun adapter(): Adapter<Data> = GetMyBookmarkedGenerationModelsQuery_ResponseAdapter.Data.obj()

  /**
   * The root field is named "data" and typed as the schema Query type, with the generated
   * selection tree that mirrors the document text.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = io.zalvovio.graphql.model.type.Query.type
  )
      .selections(GetMyBookmarkedGenerationModelsQuerySelections.__root)
      .build()

  override fun toString(): String = "GetMyBookmarkedGenerationModelsQuery(before=$before, after=$after, first=$first, last=$last, modelType=$modelType)"

  /**
   * Equality compares all five variables, so two queries built with the same arguments are equal.
   */
  override fun equals(other: Any?): Boolean = this === other || other is GetMyBookmarkedGenerationModelsQuery && 
      before == other.before && after == other.after && first == other.first && last == other.last && modelType == other.modelType

  /**
   * The hash combines the same five fields that equals uses, so equal queries get equal hashes.
   */
  override fun hashCode(): Int {
    var result = before.hashCode()
    result = 31 * result + after.hashCode()
    result = 31 * result + first.hashCode()
    result = 31 * result + last.hashCode()
    result = 31 * result + modelType.hashCode()
    return result
  }

  /**
   * me is nullable, so a reply without a current user still parses.
   */
  data class Data(
    val me: Me?,
  ) : Query.Data

  data class Me(
    val bookmarkedGenerationModels: BookmarkedGenerationModels?,
  )

  /**
   * Both the edge list and each edge may be null, while pageInfo is always present.
   */
  data class BookmarkedGenerationModels(
    val edges: List<Edge?>?,
    val pageInfo: PageInfo,
    val totalCount: Int?,
  )

  /**
   * Each edge's cursor can be passed back as before or after to page from that item.
   */
  data class Edge(
    val node: Node?,
    val cursor: String,
  )

  /**
   * __typename is read alongside the fragment fields, which are held as a GenerationModelBase
   * value.
   */
  data class Node(
    val __typename: String,
    val generationModelBase: GenerationModelBase,
  )

  /**
   * To fetch the next page, pass endCursor as after together with first. To fetch the previous
   * page, pass startCursor as before together with last.
   */
  data class PageInfo(
    val hasNextPage: Boolean,
    val hasPreviousPage: Boolean,
    val endCursor: String?,
    val startCursor: String?,
  )

  companion object {
    const val OPERATION_ID: String =
        "7031c55954450d7f466060ed34bdaf97d037b50d6893008ceb9b5816f2f6eba3"

    /**
     * The name must equal the operation name in the document text.
     */
    const val OPERATION_NAME: String = "getMyBookmarkedGenerationModels"

    // Single-line document sent to the server, followed by the fragments it uses
    val OPERATION_DOCUMENT: String
      get() = "query getMyBookmarkedGenerationModels(${'$'}before: String, ${'$'}after: String, ${'$'}first: Int, ${'$'}last: Int, ${'$'}modelType: GenerationModelType!) { me { bookmarkedGenerationModels(before: ${'$'}before, after: ${'$'}after, first: ${'$'}first, last: ${'$'}last, modelType: ${'$'}modelType) { edges { node { __typename ...GenerationModelBase } cursor } pageInfo { hasNextPage hasPreviousPage endCursor startCursor } totalCount } } }  " +
          "fragment MediaBase on Media { id type width height urls { variant url } imageType fileUrl duration thumbnailUrl hlsUrl size }  " +
          "fragment UserBase on User { id email emailVerified username displayName createdAt updatedAt avatarMedia { __typename ...MediaBase } followedByMe followingMe blockedByMe followerCount followingCount isGuest isAdmin }  " +
          "fragment TagBase on Tag { id name mediaId media { __typename ...MediaBase } category weight rootTagId createdAt updatedAt extra }  " +
          "fragment GenerationModelVersionBase on GenerationModelVersion { id modelId name mediaId fileUploadId createdAt updatedAt fileUploadRecord { id fileSize fileType filename asset createdAt updatedAt userId externalId isFinished } }  " +
          "fragment GenerationModelBase on GenerationModel { id authorId author { __typename ...UserBase } title mediaId media { __typename ...MediaBase } type extra createdAt updatedAt tags { __typename ...TagBase } isNsfw isDownloadable downloadUrl likedCount liked commentCount refCount latestVersion { __typename ...GenerationModelVersionBase } }"
  }
}
