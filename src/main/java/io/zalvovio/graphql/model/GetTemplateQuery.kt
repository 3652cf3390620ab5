/*
 * Describes the getTemplate GraphQL query for the Apollo Kotlin runtime. The instance carries the
 * id variable, and serializeVariables hands the whole query to the variables adapter to write the
 * request variables. adapter() turns the response JSON into Data, whose nullable template wraps
 * the TemplateBase fragment fields.
 */
package io.zalvovio.graphql.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import io.zalvovio.graphql.model.adapter.GetTemplateQuery_ResponseAdapter
import io.zalvovio.graphql.model.adapter.GetTemplateQuery_VariablesAdapter
import io.zalvovio.graphql.model.fragment.TemplateBase
import io.zalvovio.graphql.model.selections.GetTemplateQuerySelections

/**
 * As a data class, two queries with the same id are equal. id fills the non-null ID! variable $id
 * in the document.
 */
data class GetTemplateQuery(
  val id: String,
) : Query<GetTemplateQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters)
      {
    GetTemplateQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = GetTemplateQuery_ResponseAdapter.Data.obj()

  /**
   * The root field is named data and typed as the schema Query type. The generated selections
   * describe the fields requested beneath it.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = io.zalvovio.graphql.model.type.Query.type
  ).selections(GetTemplateQuerySelections.__root).build()

  data class Data(
    val template: Template?,
  ) : Query.Data

  data class Template(
    val __typename: String,
    val templateBase: TemplateBase,
  )

  companion object {
    const val OPERATION_ID: String = "9cc29aa9192712f5de503d58dfa4102e3dd00d21789c27f0255a23091e47b57c"

    /**
     * This is a getter, so the string is produced on each read. ${'$'} is needed because a raw
     * string cannot escape a dollar sign. MediaBase is included because TemplateBase spreads it
     * for previewMedia.
     */
    val OPERATION_DOCUMENT: String
      get() =
        """query getTemplate(${'$'}id: ID!) { template(id: ${'$'}id) { __typename ...TemplateBase } }  fragment MediaBase on Media { id type width height urls { variant url } imageType fileUrl duration thumbnailUrl hlsUrl size }  fragment TemplateBase on Template { id userId recipes { title defaultValue } parameters previewMediaId previewMedia { __typename ...MediaBase } name published extra createdAt updatedAt }"""

    const val OPERATION_NAME: String = "getTemplate"
  }
}
