/*
 * Describes the getMySettingLimit GraphQL query for the Apollo client. The companion constants
 * supply its text, name and id. The type variable is written out through the variables adapter,
 * and the response adapter parses the reply into Data and Me.
 */
package io.zalvovio.graphql.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import io.zalvovio.graphql.model.adapter.GetMySettingLimitQuery_ResponseAdapter
import io.zalvovio.graphql.model.adapter.GetMySettingLimitQuery_VariablesAdapter
import io.zalvovio.graphql.model.selections.GetMySettingLimitQuerySelections
import io.zalvovio.graphql.model.type.UserSettingType

data class GetMySettingLimitQuery(
    val type: UserSettingType,
) : Query<GetMySettingLimitQuery.Data> {
  /**
   * Returns the fixed constant, so a change to OPERATION_DOCUMENT must be matched by a new
   * OPERATION_ID.
   */
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters)
      = GetMySettingLimitQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  override fun adapter(): Adapter<Data> = GetMySettingLimitQuery_ResponseAdapter.Data.obj()

  /**
   * Roots the selection tree at the schema's Query type under the field "data", with the
   * selections taken from the generated selections object.
   */
  override fun rootField(): CompiledField =
    CompiledField.Builder(
      name = "data",
      type = io.zalvovio.graphql.model.type.Query.type
    ).selections(GetMySettingLimitQuerySelections.__root).build()

  /**
   * Both me and its settingLimit are nullable, so a reply without either parses to null and
   * callers must handle that case.
   */
  data class Data(
    val me: Me?,
  ) : Query.Data

  data class Me(
    val settingLimit: Int?,
  )

  companion object {
    const val OPERATION_ID: String =
        "f71e859db1680d7dc9201d1cc166b89c4d613d6450ec5b3492d0c7b2e0589082"

    const val OPERATION_NAME: String = "getMySettingLimit"

    /**
     * ${'$'} yields a literal dollar sign so Kotlin does not read $type as a string template.
     */
    val OPERATION_DOCUMENT: String =
        "query getMySettingLimit(${'$'}type: UserSettingType!) { me { settingLimit(type: ${'$'}type) } }"
  }
}
