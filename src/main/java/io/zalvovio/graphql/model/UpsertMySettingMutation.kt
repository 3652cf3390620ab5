/*
 * Describes a GraphQL mutation that creates or updates one of the current user's settings, chosen
 * by a UserSettingType, through the Apollo Kotlin client. The variables adapter serializes the
 * optional id, the type and a free-form data value, and the response adapter reads the saved
 * setting back as Data. The document selects plain fields only, with no fragments.
 */
package io.zalvovio.graphql.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import io.zalvovio.graphql.model.adapter.UpsertMySettingMutation_ResponseAdapter
import io.zalvovio.graphql.model.adapter.UpsertMySettingMutation_VariablesAdapter
import io.zalvovio.graphql.model.selections.UpsertMySettingMutationSelections
import io.zalvovio.graphql.model.type.UserSettingType

/**
 * data is typed Any because the schema declares it as the JSONObject scalar. How it is written
 * depends on the variables adapter and the CustomScalarAdapters it receives.
 */
public data class UpsertMySettingMutation(
  public val id: Optional<String?> = Optional.Absent,
  public val type: UserSettingType,
  public val `data`: Any,
) : Mutation<UpsertMySettingMutation.Data> {
  public override fun document(): String = OPERATION_DOCUMENT

  public override fun id(): String = OPERATION_ID

  public override fun name(): String = OPERATION_NAME

  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    UpsertMySettingMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  public override fun adapter(): Adapter<Data> = UpsertMySettingMutation_ResponseAdapter.Data.obj()

  public override fun rootField(): CompiledField =
      CompiledField.Builder(
    name = "data",
    type = io.zalvovio.graphql.model.type.Mutation.type
  )
  .selections(UpsertMySettingMutationSelections.__root)
  .build()

  /**
   * upsertSetting is null when the server returns null for the mutation field.
   */
  public data class Data(
    public val upsertSetting: UpsertSetting?,
  ) : Mutation.Data

  /**
   * The three fields match the selection { id type data }, with data again an untyped JSONObject
   * value.
   */
  public data class UpsertSetting(
    public val id: String,
    public val type: UserSettingType,
    public val `data`: Any,
  )

  public companion object {
    public const val OPERATION_ID: String = "ea7b320e5f243fcb9771ad1847101e51e128523ebc4c1d6edf621d6444912ad2"

    public const val OPERATION_NAME: String = "upsertMySetting"

    /**
     * The ${'$'} escapes produce literal $ variable markers, and id stays nullable (ID) while type
     * and data are non-null.
     */
    public val OPERATION_DOCUMENT: String
      get() =
          "mutation upsertMySetting(${'$'}id: ID, ${'$'}type: UserSettingType!, ${'$'}data: JSONObject!) { upsertSetting(id: ${'$'}id, type: ${'$'}type, data: ${'$'}data) { id type data } }"
  }
}
