/*
 * Describes the getMySetting GraphQL query, which fetches one setting by its id for the Apollo
 * client. The companion constants provide the operation text, name and id. The id variable is
 * written out through the variables adapter, and the response adapter builds Data and Setting from
 * the reply.
 */
package io.zalvovio.graphql.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import io.zalvovio.graphql.model.adapter.GetMySettingQuery_ResponseAdapter
import io.zalvovio.graphql.model.adapter.GetMySettingQuery_VariablesAdapter
import io.zalvovio.graphql.model.selections.GetMySettingQuerySelections
import io.zalvovio.graphql.model.type.UserSettingType

data class GetMySettingQuery(
  val id: String,
) : Query<GetMySettingQuery.Data> {
  /**
   * The id stays fixed even if OPERATION_DOCUMENT is edited, so the two constants have to be
   * updated together.
   */
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters)
      = GetMySettingQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  override fun adapter(): Adapter<Data> = GetMySettingQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField =
    CompiledField.Builder(
      name = "data",
      type = io.zalvovio.graphql.model.type.Query.type
    ).selections(GetMySettingQuerySelections.__root).build()

  /**
   * setting is null when the reply carries no setting for the given id.
   */
  data class Data(
    val setting: Setting?,
  ) : Query.Data

  /**
   * data is typed Any, so its runtime shape depends on what the response adapter produces, and
   * callers must cast it before use.
   */
  data class Setting(
    val id: String,
    val type: UserSettingType,
    val `data`: Any,
  )

  companion object {
    const val OPERATION_ID: String =
        "d85d525152ac017dbc76e953c94e25a5ada225d5bc758624ecf7f866b6c0e7dd"

    const val OPERATION_NAME: String = "getMySetting"

    /**
     * The variable is declared ID!, so the id property, which is a non-null String, fills it
     * directly.
     */
    val OPERATION_DOCUMENT: String =
        "query getMySetting(${'$'}id: ID!) { setting(id: ${'$'}id) { id type data } }"
  }
}
