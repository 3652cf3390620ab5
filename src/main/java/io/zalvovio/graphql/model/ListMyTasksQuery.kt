/*
 * Describes the listMyTasks GraphQL query for the Apollo Kotlin runtime: the data class carries
 * five optional filter and paging variables, and the overrides give the runtime the query text,
 * name and identifier. Variables go to JSON through ListMyTasksQuery_VariablesAdapter, and the
 * response comes back through ListMyTasksQuery_ResponseAdapter into the nested Data, Me, Tasks,
 * Edge and Node classes. rootField supplies the compiled selection tree rooted at the schema's
 * Query type.
 */
package io.zalvovio.graphql.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter

import io.zalvovio.graphql.model.adapter.ListMyTasksQuery_ResponseAdapter
import io.zalvovio.graphql.model.adapter.ListMyTasksQuery_VariablesAdapter
import io.zalvovio.graphql.model.fragment.TaskBase
import io.zalvovio.graphql.model.selections.ListMyTasksQuerySelections

/**
 * Each variable defaults to Optional.Absent, which the adapter leaves out of the variables JSON,
 * while Optional.Present(null) sends an explicit null.
 */
data class ListMyTasksQuery(
  val status: Optional<String?> = Optional.Absent,
  val before: Optional<String?> = Optional.Absent,
  val after: Optional<String?> = Optional.Absent,
  val first: Optional<Int?> = Optional.Absent,
  val last: Optional<Int?> = Optional.Absent,
) : Query<ListMyTasksQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    ListMyTasksQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the generated Data adapter so it reads and writes a whole JSON object.
   */
  override fun adapter(): Adapter<Data> = ListMyTasksQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = io.zalvovio.graphql.model.type.Query.type
  ).
      selections(ListMyTasksQuerySelections.__root).
      build()

  data class Data(
    val me: Me?,
  ) : Query.Data

  data class Me(
    val tasks: Tasks?,
  )

  /**
   * pageInfo is required, but totalCount, the edges list and any single edge may be null.
   */
  data class Tasks(
    val pageInfo: PageInfo,
    val totalCount: Int?,
    val edges: List<Edge?>?,
  )

  data class PageInfo(
    val hasNextPage: Boolean,
    val hasPreviousPage: Boolean,
    val endCursor: String?,
    val startCursor: String?,
  )

  data class Edge(
    val node: Node?,
  )

  /**
   * __typename is read alongside the fragment fields, which are parsed together into taskBase.
   */
  data class Node(
    val __typename: String,
    val taskBase: TaskBase,
  )

  companion object {
    const val OPERATION_ID: String =
        "4f0d61b774a4cb148f64e4ee7afabe05b47842c308fe1cbc3d2d0f63efc4a6cb"

    /**
     * The getter rebuilds the string on each access. Each ${'$'} emits a literal dollar sign for a
     * GraphQL variable, and the text also defines the TaskBase and MediaBase fragments that the
     * query spreads.
     */
    val OPERATION_DOCUMENT: String
      get() =
        "query listMyTasks(${'$'}status: String, ${'$'}before: String, ${'$'}after: String, ${'$'}first: Int, ${'$'}last: Int) { me { tasks(status: ${'$'}status, before: ${'$'}before, after: ${'$'}after, first: ${'$'}first, last: ${'$'}last) { pageInfo { hasNextPage hasPreviousPage endCursor startCursor } totalCount edges { node { __typename ...TaskBase } } } } }  fragment MediaBase on Media { id type width height urls { variant url } imageType fileUrl duration thumbnailUrl hlsUrl size }  fragment TaskBase on Task { id userId parameters outputs artworkId artworkIds artworks { createdAt hidePrompts id isNsfw mediaId title updatedAt } status priority runnerId startedAt endAt createdAt updatedAt favoritedAt media { __typename ...MediaBase } type { type model } }"

    const val OPERATION_NAME: String = "listMyTasks"
  }
}
