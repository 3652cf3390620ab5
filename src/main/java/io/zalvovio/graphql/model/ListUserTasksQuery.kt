/*
 * Describes a GraphQL query that fetches one user's tasks a page at a time, for the Apollo
 * runtime. The constructor arguments become the query variables, which serializeVariables writes
 * out through the variables adapter. The response JSON is read back through the response adapter
 * into the nested Data, User, Tasks, Edge and Node classes.
 */
package io.zalvovio.graphql.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import io.zalvovio.graphql.model.adapter.ListUserTasksQuery_ResponseAdapter
import io.zalvovio.graphql.model.adapter.ListUserTasksQuery_VariablesAdapter
import io.zalvovio.graphql.model.fragment.TaskBase
import io.zalvovio.graphql.model.selections.ListUserTasksQuerySelections

data class ListUserTasksQuery(
  val userId: String,
  val status: Optional<String?> = Optional.Absent,
  val before: Optional<String?> = Optional.Absent,
  val after: Optional<String?> = Optional.Absent,
  val first: Optional<Int?> = Optional.Absent,
  val last: Optional<Int?> = Optional.Absent,
) : Query<ListUserTasksQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    ListUserTasksQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the Data adapter so it reads and writes the response as a JSON object.
   */
  override fun adapter(): Adapter<Data> = ListUserTasksQuery_ResponseAdapter.Data.obj()

  /**
   * Builds a root field named data, of the schema's Query type, whose selections are the ones
   * generated for this operation.
   */
  override fun rootField(): CompiledField = CompiledField.Builder( name =
      "data", type = io.zalvovio.graphql.model.type.Query.type )
      .selections(
          ListUserTasksQuerySelections.__root
      ).build()

  data class Data(
    val user: User?,
  ) : Query.Data

  data class User(
    val tasks: Tasks?,
  )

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
   * __typename sits beside the TaskBase fragment data, whose fields follow the TaskBase fragment
   * in the operation text.
   */
  data class Node(
    val __typename: String,
    val taskBase: TaskBase,
  )

  companion object {
    const val OPERATION_ID: String =
        "784e0b76fc6e586183e00504932222327cbd3ed981b06965e49ae58d726c46ae"

    /**
     * ${'$'} puts a literal dollar sign into the text, because a bare $ would start a Kotlin
     * string template. MediaBase is included because TaskBase spreads it on media.
     */
    val OPERATION_DOCUMENT: String
      get() = "query listUserTasks(${'$'}userId: ID!, ${'$'}status: String, ${'$'}before: String, ${'$'}after: String, ${'$'}first: Int, ${'$'}last: Int) { user(id: ${'$'}userId) { tasks(status: ${'$'}status, before: ${'$'}before, after: ${'$'}after, first: ${'$'}first, last: ${'$'}last) { pageInfo { hasNextPage hasPreviousPage endCursor startCursor } totalCount edges { node { __typename ...TaskBase } } } } }  fragment MediaBase on Media { id type width height urls { variant url } imageType fileUrl duration thumbnailUrl hlsUrl size }  fragment TaskBase on Task { id userId parameters outputs artworkId artworkIds artworks { createdAt hidePrompts id isNsfw mediaId title updatedAt } status priority runnerId startedAt endAt createdAt updatedAt favoritedAt media { __typename ...MediaBase } type { type model } }"

    const val OPERATION_NAME: String = "listUserTasks"
  }
}
