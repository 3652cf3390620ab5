/*
 * Describes the getMedia GraphQL query for the Apollo client, which looks up one media item by its
 * id. The id property is written out as the $id variable through the variables adapter, and the
 * server's reply is parsed by the response adapter into Data. The query text comes from
 * OPERATION_DOCUMENT, and id() and name() return the companion constants. Data.media is null when
 * the reply holds no media; otherwise Media pairs the __typename with the MediaBase fragment
 * fields.
 */
package io.zalvovio.graphql.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import io.zalvovio.graphql.model.adapter.GetMediaQuery_ResponseAdapter
import io.zalvovio.graphql.model.adapter.GetMediaQuery_VariablesAdapter
import io.zalvovio.graphql.model.fragment.MediaBase
import io.zalvovio.graphql.model.selections.GetMediaQuerySelections

data class GetMediaQuery(
  val id: String,
) : Query<GetMediaQuery.Data> {
  data class Data(
    val media: Media?,
  ) : Query.Data

  override fun adapter(): Adapter<Data> = GetMediaQuery_ResponseAdapter.Data.obj()

  /**
   * Root field named data on the Query type, carrying the selection set that describes the shape
   * of the response.
   */
  override fun rootField(): CompiledField =
      CompiledField.Builder("data", io.zalvovio.graphql.model.type.Query.type)
      .selections(GetMediaQuerySelections.__root)
      .build()

  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  override fun document(): String = OPERATION_DOCUMENT

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit {
    GetMediaQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * The fragment's fields sit in mediaBase rather than on Media, so callers read them as
   * media.mediaBase.width and so on.
   */
  data class Media(
    val __typename: String,
    val mediaBase: MediaBase,
  )

  companion object {
    const val OPERATION_ID: String =
        "3666ad96bb6203ec38aab58ce1343ea57a414012d565d2282e826b3dd3cdbbb7"

    const val OPERATION_NAME: String = "getMedia"

    /**
     * Joins the query and the MediaBase fragment definition into one document, because the query
     * spreads ...MediaBase and the fragment must be defined in the same text.
     */
    val OPERATION_DOCUMENT: String
      get() =
        "query getMedia(\$id: String!) { media(id: \$id) { __typename ...MediaBase } } " +
        " fragment MediaBase on Media { id type width height urls { variant url } imageType fileUrl duration thumbnailUrl hlsUrl size }"
  }
}
