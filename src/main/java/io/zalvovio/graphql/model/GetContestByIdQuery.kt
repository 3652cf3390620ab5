/*
 * Describes the getContestById GraphQL operation for the Apollo Kotlin runtime. It supplies the
 * operation id, name and query text, and writes the single id variable through
 * GetContestByIdQuery_VariablesAdapter. It parses the response through
 * GetContestByIdQuery_ResponseAdapter into Data. The selected contest fields come from the
 * ContestBase fragment, held whole in Contest.contestBase alongside __typename, and rootField
 * gives the runtime the compiled selection tree rooted at the Query type.
 */
package io.zalvovio.graphql.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import io.zalvovio.graphql.model.adapter.GetContestByIdQuery_ResponseAdapter
import io.zalvovio.graphql.model.adapter.GetContestByIdQuery_VariablesAdapter
import io.zalvovio.graphql.model.fragment.ContestBase
import io.zalvovio.graphql.model.selections.GetContestByIdQuerySelections

/**
 * Being a data class, two instances with the same id compare equal and share a hash code.
 */
data class GetContestByIdQuery(
  val id: String,
) : Query<GetContestByIdQuery.Data> {
  data class Data(
    val contest: Contest?,
  ) : Query.Data

  data class Contest(
    val __typename: String,
    val contestBase: ContestBase,
  )

  companion object {
    const val OPERATION_ID: String =
        "8100f71476c6978ff781a2edd1cfe548f0a0459f02445264c0c018ed51e3135d"

    const val OPERATION_NAME: String = "getContestById"

    /**
     * ${'$'} puts a literal dollar sign into the text, so the sent query reads $id instead of
     * Kotlin trying to interpolate a variable named id.
     */
    val OPERATION_DOCUMENT: String =
        "query getContestById(${'$'}id: ID!) { contest(id: ${'$'}id) { __typename ...ContestBase } }  fragment MediaBase on Media { id type width height urls { variant url } imageType fileUrl duration thumbnailUrl hlsUrl size }  fragment ContestBase on Contest { id userId name mediaId media { __typename ...MediaBase } startAt endAt cid description prize rule locales published extra createdAt updatedAt }"
  }

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    GetContestByIdQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = GetContestByIdQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data", type = io.zalvovio.graphql.model.type.Query.type
  )
    .selections(GetContestByIdQuerySelections.__root)
    .build()
}
