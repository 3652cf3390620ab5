/*
 * Describes the setProfiles GraphQL mutation to the Apollo runtime, with value as its single
 * variable. serializeVariables writes value out through the generated variables adapter. The
 * generated Data adapter parses the response along the selections that rootField() supplies.
 */
package io.zalvovio.graphql.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import io.zalvovio.graphql.model.adapter.SetProfilesMutation_ResponseAdapter
import io.zalvovio.graphql.model.adapter.SetProfilesMutation_VariablesAdapter
import io.zalvovio.graphql.model.selections.SetProfilesMutationSelections

data class SetProfilesMutation(
  val value: Any,
) : Mutation<SetProfilesMutation.Data> {
  override fun document(): String = OPERATION_DOCUMENT

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    SetProfilesMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = SetProfilesMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField =
      CompiledField.Builder(name = "data", type = io.zalvovio.graphql.model.type.Mutation.type)
          .selections(SetProfilesMutationSelections.__root)
          .build()

  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  data class Data(
    val setProfiles: Any?,
  ) : Mutation.Data

  companion object {
    const val OPERATION_ID: String =
        "118c1cccb262f96e38cb942f070833e7d04de6dceb66ea3cf98fe87f8fa82db3"

    val OPERATION_DOCUMENT: String =
        """
        mutation setProfiles(${"$"}value: JSONObject!) { setProfiles(value: ${"$"}value) }
        """.trimIndent()

    const val OPERATION_NAME: String = "setProfiles"
  }
}
