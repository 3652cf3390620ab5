/*
 * Describes the listTags GraphQL operation for the Apollo Kotlin runtime: its ten optional
 * arguments, its query text and Kotlin classes for the response shape. Apollo calls
 * serializeVariables to write the arguments to JSON through ListTagsQuery_VariablesAdapter, and
 * reads the reply through ListTagsQuery_ResponseAdapter into Data. The response nests Data, Tags,
 * Edge and Node, with PageInfo and totalCount for cursor paging. Each Node carries its tag fields
 * as a TagWithRoot fragment. The companion holds the id, text and name that the operation reports.
 */
package io.zalvovio.graphql.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import io.zalvovio.graphql.model.adapter.ListTagsQuery_ResponseAdapter
import io.zalvovio.graphql.model.adapter.ListTagsQuery_VariablesAdapter
import io.zalvovio.graphql.model.fragment.TagWithRoot
import io.zalvovio.graphql.model.selections.ListTagsQuerySelections
import io.zalvovio.graphql.model.type.FloatRange

/**
 * Every argument defaults to Optional.Absent, so a caller sets only the filters or paging values
 * it needs.
 */
data class ListTagsQuery(
  val before: Optional<String?> = Optional.Absent,
  val after: Optional<String?> = Optional.Absent,
  val first: Optional<Int?> = Optional.Absent,
  val last: Optional<Int?> = Optional.Absent,
  val category: Optional<String?> = Optional.Absent,
  val q: Optional<String?> = Optional.Absent,
  val orderBy: Optional<String?> = Optional.Absent,
  val rootTagId: Optional<String?> = Optional.Absent,
  val health: Optional<FloatRange?> = Optional.Absent,
  val mediaId: Optional<String?> = Optional.Absent,
) : Query<ListTagsQuery.Data> {
  override fun id(): String  = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * The variables adapter writes this instance's argument values.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    ListTagsQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the Data object adapter so that it reads the response's JSON object.
   */
  override fun adapter(): Adapter<Data> = ListTagsQuery_ResponseAdapter.Data.obj()

  /**
   * The root is a field named data of the schema's Query type, and its selection tree comes from
   * ListTagsQuerySelections.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = io.zalvovio.graphql.model.type.Query.type
  ).selections(ListTagsQuerySelections.__root).build()

  data class Data(
    val tags: Tags,
  ) : Query.Data

  /**
   * Both the edges list and its elements may be null, but pageInfo is always present.
   */
  data class Tags(
    val edges: List<Edge?>?,
    val pageInfo: PageInfo,
    val totalCount: Int?,
  )

  /**
   * The cursor is non-null even when node is null.
   */
  data class Edge(
    val cursor: String,
    val node: Node?,
  )

  /**
   * __typename is kept beside the fragment data because the query selects it before the
   * ...TagWithRoot spread.
   */
  data class Node(
    val __typename: String,
    val tagWithRoot: TagWithRoot,
  )

  data class PageInfo(
    val hasNextPage: Boolean,
    val hasPreviousPage: Boolean,
    val endCursor: String?,
    val startCursor: String?,
  )

  /**
   * ${'$'} puts a literal dollar sign into the raw string, where a bare $ would start a Kotlin
   * template. The MediaBase, TagBase and TagWithRoot fragment definitions are appended because the
   * query spreads TagWithRoot.
   */
  companion object {
    const val OPERATION_ID: String = "9ae1bdf4a1f45cee221098c7ecbd06f7d3d6f993cc2ed28392f72daf5a808a73"

    /**
     * query listTags($before: String, $after: String, $first: Int, $last: Int, $category: String, $q: String, $orderBy: String, $rootTagId: ID, $health: FloatRange, $mediaId: String) {
     * tags(before: $before, after: $after, first: $first, last: $last, category: $category, q: $q, orderBy: $orderBy, rootTagId: $rootTagId, health: $health, mediaId: $mediaId) {
     * edges {
     * cursor
     * node {
     * __typename
     * ...TagWithRoot
     * }
     * }
     * pageInfo {
     * hasNextPage
     * hasPreviousPage
     * endCursor
     * startCursor
     * }
     * totalCount
     * }
     * }
     */
    val OPERATION_DOCUMENT: String = """
    query listTags(${'$'}before: String, ${'$'}after: String, ${'$'}first: Int, ${'$'}last: Int, ${'$'}category: String, ${'$'}q: String, ${'$'}orderBy: String, ${'$'}rootTagId: ID, ${'$'}health: FloatRange, ${'$'}mediaId: String) { tags(before: ${'$'}before, after: ${'$'}after, first: ${'$'}first, last: ${'$'}last, category: ${'$'}category, q: ${'$'}q, orderBy: ${'$'}orderBy, rootTagId: ${'$'}rootTagId, health: ${'$'}health, mediaId: ${'$'}mediaId) { edges { cursor node { __typename ...TagWithRoot } } pageInfo { hasNextPage hasPreviousPage endCursor startCursor } totalCount } }  fragment MediaBase on Media { id type width height urls { variant url } imageType fileUrl duration thumbnailUrl hlsUrl size }  fragment TagBase on Tag { id name mediaId media { __typename ...MediaBase } category weight rootTagId createdAt updatedAt extra }  fragment TagWithRoot on Tag { __typename ...TagBase rootTag { __typename ...TagBase } }
    """.trimIndent()

    /**
     * This must match the operation name listTags in OPERATION_DOCUMENT.
     */
    const val OPERATION_NAME: String = "listTags"
  }
}
