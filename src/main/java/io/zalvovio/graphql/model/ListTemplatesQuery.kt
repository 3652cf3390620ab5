/*
 * Defines a GraphQL query that fetches one cursor-paginated page of templates, optionally filtered
 * by category. An instance carries five optional variables; serializeVariables passes them to the
 * variables adapter, and the response adapter parses the JSON reply into the nested Data,
 * Templates, Edge, Node and PageInfo classes. rootField describes the selection tree under the
 * root data field, while id, document and name return companion constants.
 */
package io.zalvovio.graphql.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter

import io.zalvovio.graphql.model.adapter.ListTemplatesQuery_ResponseAdapter
import io.zalvovio.graphql.model.adapter.ListTemplatesQuery_VariablesAdapter
import io.zalvovio.graphql.model.fragment.TemplateBase
import io.zalvovio.graphql.model.selections.ListTemplatesQuerySelections

/**
 * Optional.Absent omits a variable from the request entirely, unlike Optional.Present(null), which
 * sends an explicit null.
 */
data class ListTemplatesQuery(
  val before: Optional<String?> = Optional.Absent,
  val after: Optional<String?> = Optional.Absent,
  val first: Optional<Int?> = Optional.Absent,
  val last: Optional<Int?> = Optional.Absent,
  val category: Optional<String?> = Optional.Absent,
) : Query<ListTemplatesQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    ListTemplatesQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = ListTemplatesQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField =
      CompiledField.Builder(
        name = "data",
        type = io.zalvovio.graphql.model.type.Query.type
      ).selections(ListTemplatesQuerySelections.__root).build()

  data class Data(
    val templates: Templates,
  ) : Query.Data

  data class Templates(
    val edges: List<Edge?>?,
    val totalCount: Int?,
    val pageInfo: PageInfo,
  )

  data class Edge(
    val cursor: String,
    val node: Node?,
  )

  /**
   * The document selects __typename alongside the TemplateBase fragment, so the template's own
   * fields are reached through templateBase.
   */
  data class Node(
    val __typename: String,
    val templateBase: TemplateBase,
  )

  /**
   * Following Relay conventions, endCursor can be passed as after to get the next page, and
   * startCursor as before to get the previous page.
   */
  data class PageInfo(
    val hasNextPage: Boolean,
    val hasPreviousPage: Boolean,
    val endCursor: String?,
    val startCursor: String?,
  )

  companion object {
    const val OPERATION_ID: String =
        "f5141e1a099741f86df05c8cbe86ea5a08bf68784934258401fdcd185fed5e45"

    /**
     * Each ${'$'} emits a literal dollar sign. The MediaBase fragment is included because the
     * TemplateBase fragment spreads it.
     */
    val OPERATION_DOCUMENT: String
      get() =
        "query listTemplates(${'$'}before: String, ${'$'}after: String, ${'$'}first: Int, ${'$'}last: Int, ${'$'}category: String) { templates(before: ${'$'}before, after: ${'$'}after, first: ${'$'}first, last: ${'$'}last, category: ${'$'}category) { edges { cursor node { __typename ...TemplateBase } } totalCount pageInfo { hasNextPage hasPreviousPage endCursor startCursor } } }  fragment MediaBase on Media { id type width height urls { variant url } imageType fileUrl duration thumbnailUrl hlsUrl size }  fragment TemplateBase on Template { id userId recipes { title defaultValue } parameters previewMediaId previewMedia { __typename ...MediaBase } name published extra createdAt updatedAt }"

    const val OPERATION_NAME: String = "listTemplates"
  }
}
