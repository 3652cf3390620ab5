/*
 * Defines a GraphQL query for the current user's quota log entries, with optional type filtering
 * and cursor paging, built on Apollo Kotlin's Query contract. The constructor properties hold the
 * variables, and serializeVariables passes them to the variables adapter. adapter() supplies the
 * response adapter that reads the reply into nested classes: Data, then Me, QuotaLogs, Edge and
 * Node. rootField() links the selection set to the schema's Query type.
 */
package io.zalvovio.graphql.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import io.zalvovio.graphql.model.adapter.ListMyQuotaLogsQuery_ResponseAdapter
import io.zalvovio.graphql.model.adapter.ListMyQuotaLogsQuery_VariablesAdapter
import io.zalvovio.graphql.model.selections.ListMyQuotaLogsQuerySelections

/**
 * Each variable defaults to Optional.Absent, which leaves it out of the request, while
 * Optional.Present(null) sends an explicit null.
 */
public data class ListMyQuotaLogsQuery(
  public val type: Optional<String?> = Optional.Absent,
  public val before: Optional<String?> = Optional.Absent,
  public val after: Optional<String?> = Optional.Absent,
  public val first: Optional<Int?> = Optional.Absent,
  public val last: Optional<Int?> = Optional.Absent,
) : Query<ListMyQuotaLogsQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * obj() wraps the Data adapter so that it reads a whole JSON object rather than bare fields.
   */
  override fun adapter(): Adapter<Data> = ListMyQuotaLogsQuery_ResponseAdapter.Data.obj()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit = ListMyQuotaLogsQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = io.zalvovio.graphql.model.type.Query.type
    )
      .selections(ListMyQuotaLogsQuerySelections.__root)
      .build()

  public data class Data(
    val me: Me?,
  ) : Query.Data

  public data class Me(
    val quotaLogs: QuotaLogs?,
  )

  /**
   * pageInfo is non-null, but totalCount and edges may be null, and edges may also contain null
   * entries.
   */
  public data class QuotaLogs(
    val totalCount: Int?,
    val pageInfo: PageInfo,
    val edges: List<Edge?>?,
  )

  public data class PageInfo(
    val hasNextPage: Boolean,
    val hasPreviousPage: Boolean,
    val endCursor: String?,
    val startCursor: String?,
  )

  public data class Edge(
    val node: Node?,
    val cursor: String,
  )

  /**
   * extra, createdAt and updatedAt are typed Any, so callers must cast them to use them.
   */
  public data class Node(
    val userId: String,
    val amount: Int,
    val type: String,
    val extra: Any?,
    val createdAt: Any,
    val updatedAt: Any,
  )

  public companion object {
    public const val OPERATION_ID: String =
        "9c2f47e08b77da276f4a6afa58d786ca40e55322fb67481761afadec37154013"

    public const val OPERATION_NAME: String = "listMyQuotaLogs"

    /**
     * The \$ escapes keep Kotlin from treating the variable names as string templates.
     */
    public val OPERATION_DOCUMENT: String
      get() = "query listMyQuotaLogs(\$type: String, \$before: String, \$after: String, \$first: Int, \$last: Int) { me { quotaLogs(type: \$type, before: \$before, after: \$after, first: \$first, last: \$last) { totalCount pageInfo { hasNextPage hasPreviousPage endCursor startCursor } edges { node { userId amount type extra createdAt updatedAt } cursor } } } }"
  }
}
