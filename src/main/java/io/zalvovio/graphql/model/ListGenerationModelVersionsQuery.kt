/*
 * Describes a GraphQL query that lists the versions of one generation model, one page at a time,
 * using cursor pagination. An instance holds the query variables and supplies the operation text,
 * id and name. It hands variable writing and response parsing to separate adapter objects. Parsed
 * results arrive as Data, which nests a connection holding edges, page info and a total count.
 * Each edge's node carries the GenerationModelVersionBase fragment fields.
 */
package io.zalvovio.graphql.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import io.zalvovio.graphql.model.adapter.ListGenerationModelVersionsQuery_ResponseAdapter
import io.zalvovio.graphql.model.adapter.ListGenerationModelVersionsQuery_VariablesAdapter
import io.zalvovio.graphql.model.fragment.GenerationModelVersionBase
import io.zalvovio.graphql.model.selections.ListGenerationModelVersionsQuerySelections

/**
 * Only modelId is required. The four paging arguments default to Optional.Absent, which leaves
 * them unset, while Optional.Present(null) passes an explicit null.
 */
public data class ListGenerationModelVersionsQuery(
  public val modelId: String,
  public val before: Optional<String?> = Optional.Absent,
  public val after: Optional<String?> = Optional.Absent,
  public val first: Optional<Int?> = Optional.Absent,
  public val last: Optional<Int?> = Optional.Absent,
) : Query<ListGenerationModelVersionsQuery.Data> {
  override fun `document`(): String = OPERATION_DOCUMENT

  override fun `id`(): String = OPERATION_ID

  override fun `name`(): String = OPERATION_NAME

  /**
   * The root field is typed as the schema's Query type and carries the prebuilt selection set that
   * mirrors the document's fields.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = io.zalvovio.graphql.model.type.Query.type
  
  ).selections(ListGenerationModelVersionsQuerySelections.__root).build()

  override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters): Unit =
      ListGenerationModelVersionsQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  override fun adapter(): Adapter<Data> = ListGenerationModelVersionsQuery_ResponseAdapter.Data.obj()

  public data class Data(
    public val generationModelVersions: GenerationModelVersions?,
  ) : Query.Data

  public data class GenerationModelVersions(
    public val edges: List<Edge?>?,
    public val pageInfo: PageInfo,
    public val totalCount: Int?,
  )

  public data class Edge(
    public val node: Node?,
    public val cursor: String,
  )

  /**
   * Each node exposes its __typename next to the fragment object, so the fragment's fields are
   * read through generationModelVersionBase.
   */
  public data class Node(
    public val __typename: String,
    public val generationModelVersionBase: GenerationModelVersionBase,
  )

  /**
   * To read the next page, pass endCursor as after together with first. To read the previous page,
   * pass startCursor as before together with last.
   */
  public data class PageInfo(
    public val hasNextPage: Boolean,
    public val hasPreviousPage: Boolean,
    public val endCursor: String?,
    public val startCursor: String?,
  )

  public companion object {
    public const val OPERATION_ID: String =
        "071179f7cf1b8e4c2c0fe4c31a7bb65a363f12ccf2a68febb424e3f725549b20"

    public const val OPERATION_NAME: String = "listGenerationModelVersions"

    /**
     * The text holds the fragment definition after the query, because the query spreads
     * GenerationModelVersionBase and the fragment must be defined in the same document.
     */
    public val OPERATION_DOCUMENT: String
      get() = "query listGenerationModelVersions(${'$'}modelId: ID!, ${'$'}before: String, ${'$'}after: String, ${'$'}first: Int, ${'$'}last: Int) { generationModelVersions(before: ${'$'}before, after: ${'$'}after, first: ${'$'}first, last: ${'$'}last, modelId: ${'$'}modelId) { edges { node { __typename ...GenerationModelVersionBase } cursor } pageInfo { hasNextPage hasPreviousPage endCursor startCursor } totalCount } }  fragment GenerationModelVersionBase on GenerationModelVersion { id modelId name mediaId fileUploadId createdAt updatedAt extra status }"
  }
}
