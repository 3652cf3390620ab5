/*
 * Declares the GraphQL query that fetches a page of contests, with optional cursor, page-size,
 * published and active filters. The Apollo runtime reads id(), name() and document() to build the
 * request and writes the variables through the variables adapter. It then parses the reply with
 * the response adapter into the nested Data, Contests, Edge and Node types.
 */
package io.zalvovio.graphql.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import io.zalvovio.graphql.model.adapter.ListContestsQuery_ResponseAdapter
import io.zalvovio.graphql.model.adapter.ListContestsQuery_VariablesAdapter
import io.zalvovio.graphql.model.fragment.ContestBase
import io.zalvovio.graphql.model.selections.ListContestsQuerySelections

/**
 * Variables left as Optional.Absent are not written by the Apollo variables adapter, while
 * Optional.Present(null) sends an explicit null.
 */
data class ListContestsQuery(
  val before: Optional<String?> = Optional.Absent,
  val after: Optional<String?> = Optional.Absent,
  val first: Optional<Int?> = Optional.Absent,
  val last: Optional<Int?> = Optional.Absent,
  val published: Optional<Boolean?> = Optional.Absent,
  val active: Optional<Boolean?> = Optional.Absent,
) : Query<ListContestsQuery.Data> {
  override fun id(): String {
    return OPERATION_ID
  }

  override fun document(): String {
    return OPERATION_DOCUMENT
  }

  override fun name(): String {
    return OPERATION_NAME
  }

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    ListContestsQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = ListContestsQuery_ResponseAdapter.Data.obj()

  /**
   * Describes the selection tree under the "data" root, which Apollo uses to normalize the
   * response into its cache.
   */
  override fun rootField(): CompiledField =
      CompiledField.Builder(name = "data", type = io.zalvovio.graphql.model.type.Query.type)
      .selections(ListContestsQuerySelections.__root)
      .build()

  data class Data(
    val contests: Contests?,
  ) : Query.Data

  /**
   * Follows connection-style paging: pageInfo and each edge's cursor are non-null, while edges,
   * the items in it and totalCount may be null.
   */
  data class Contests(
    val edges: List<Edge?>?,
    val pageInfo: PageInfo,
    val totalCount: Int?,
  )

  data class Edge(
    val node: Node?,
    val cursor: String,
  )

  /**
   * The contest fields are read from the same JSON object as __typename through the ContestBase
   * fragment.
   */
  data class Node(
    val __typename: String,
    val contestBase: ContestBase,
  )

  data class PageInfo(
    val hasNextPage: Boolean,
    val hasPreviousPage: Boolean,
    val endCursor: String?,
    val startCursor: String?,
  )

  companion object {
    const val OPERATION_ID: String = "03c3ea9c276fcf88272ac3940ebabc4471edb952c965456f386354c838c13582"

    const val OPERATION_NAME: String = "listContests"

    /**
     * Each ${'$'} yields a literal dollar sign, since a bare $ would start a Kotlin string
     * template. Both fragments are appended because ContestBase spreads MediaBase.
     */
    val OPERATION_DOCUMENT: String
      get() = "query listContests(${'$'}before: String, ${'$'}after: String, ${'$'}first: Int, ${'$'}last: Int, ${'$'}published: Boolean, ${'$'}active: Boolean) { contests(before: ${'$'}before, after: ${'$'}after, first: ${'$'}first, last: ${'$'}last, published: ${'$'}published, active: ${'$'}active) { edges { node { __typename ...ContestBase } cursor } pageInfo { hasNextPage hasPreviousPage endCursor startCursor } totalCount } }  fragment MediaBase on Media { id type width height urls { variant url } imageType fileUrl duration thumbnailUrl hlsUrl size }  fragment ContestBase on Contest { id userId name mediaId media { __typename ...MediaBase } startAt endAt cid description prize rule locales published extra createdAt updatedAt }"
  }
}
