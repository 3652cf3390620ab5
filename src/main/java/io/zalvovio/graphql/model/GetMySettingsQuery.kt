/*
 * Describes the getMySettings GraphQL query, which fetches one cursor-paginated page of the
 * current user's settings of a given type. Apollo writes the variables through the generated
 * variables adapter and sends the text from document(). It parses the reply with adapter() into
 * the nested Data, Me, Settings, Edge and Node classes. rootField() gives the same selection tree,
 * rooted at the schema's Query type.
 */
package io.zalvovio.graphql.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import io.zalvovio.graphql.model.adapter.GetMySettingsQuery_ResponseAdapter
import io.zalvovio.graphql.model.adapter.GetMySettingsQuery_VariablesAdapter
import io.zalvovio.graphql.model.selections.GetMySettingsQuerySelections
import io.zalvovio.graphql.model.type.UserSettingType

/**
 * An Optional.Absent argument is left out of the variables JSON, while Optional.Present(null)
 * sends an explicit null; the document declares all four paging variables as nullable.
 */
data class GetMySettingsQuery(
  val type: UserSettingType,
  val before: Optional<String?> = Optional.Absent,
  val after: Optional<String?> = Optional.Absent,
  val first: Optional<Int?> = Optional.Absent,
  val last: Optional<Int?> = Optional.Absent,
) : Query<GetMySettingsQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    GetMySettingsQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the generated Data adapter so it reads and writes a JSON object.
   */
  override fun adapter(): Adapter<Data> = GetMySettingsQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = io.zalvovio.graphql.model.type.Query.type
  )
    .selections(selections = GetMySettingsQuerySelections.__root)
    .build()

  /**
   * Each hop, me and then settings, is nullable, so callers must null-check both before reaching
   * edges.
   */
  data class Data(
    val me: Me?,
  ) : Query.Data

  data class Me(
    val settings: Settings?,
  )

  /**
   * Both the edges list and each element in it may be null, whereas pageInfo is non-null.
   */
  data class Settings(
    val edges: List<Edge?>?,
    val pageInfo: PageInfo,
    val totalCount: Int?,
  )

  data class Edge(
    val node: Node?,
    val cursor: String,
  )

  /**
   * The data value has the static type Any, so callers must check its runtime type before use.
   */
  data class Node(
    val id: String,
    val type: UserSettingType,
    val `data`: Any,
  )

  /**
   * Information about pagination in a connection.
   */
  data class PageInfo(
    /**
     * Indicates whether more edges exist following the set defined by the clients arguments.
     */
    val hasNextPage: Boolean,
    /**
     * Indicates whether more edges exist prior the set defined by the clients arguments.
     */
    val hasPreviousPage: Boolean,
    /**
     * When paginating forwards, the cursor to continue.
     */
    val endCursor: String?,
    /**
     * When paginating backwards, the cursor to continue.
     */
    val startCursor: String?,
  )

  companion object {
    const val OPERATION_ID: String = "ac9d88f8f915d3b70b8ad9d3a7633e67f160e2edd39d7243ea8fbd0b99eeb090"

    const val OPERATION_NAME: String = "getMySettings"

    /**
     * The getter builds the string on every access; each ${'$'} produces the literal dollar sign
     * that marks a GraphQL variable.
     */
    val OPERATION_DOCUMENT: String
      get() =
          "query getMySettings(${'$'}type: UserSettingType!, ${'$'}before: String, ${'$'}after: String, ${'$'}first: Int, ${'$'}last: Int) { me { settings(before: ${'$'}before, after: ${'$'}after, first: ${'$'}first, last: ${'$'}last, type: ${'$'}type) { edges { node { id type data } cursor } pageInfo { hasNextPage hasPreviousPage endCursor startCursor } totalCount } } }"
  }
}
