/*
 * Describes the setReferrer GraphQL mutation to the Apollo runtime, with code as its one variable.
 * serializeVariables writes code through the generated variables adapter. adapter() and
 * rootField() parse and describe the response, whose single scalar field ends up in Data.
 */
package io.zalvovio.graphql.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import io.zalvovio.graphql.model.adapter.SetReferrerMutation_ResponseAdapter
import io.zalvovio.graphql.model.adapter.SetReferrerMutation_VariablesAdapter
import io.zalvovio.graphql.model.selections.SetReferrerMutationSelections

data class SetReferrerMutation(
  val code: String,
) : Mutation<SetReferrerMutation.Data> {
  override fun document(): String = OPERATION_DOCUMENT

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    SetReferrerMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = SetReferrerMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField =
      CompiledField.Builder(name = "data", type = io.zalvovio.graphql.model.type.Mutation.type)
          .selections(SetReferrerMutationSelections.__root)
          .build()

  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  data class Data(
    val setReferrer: Any?,
  ) : Mutation.Data

  companion object {
    const val OPERATION_ID: String =
        "da2c0684e63b90738c2922fcdd00a011c233257547707912964a87077f10eb6c"

    /**
     * trimIndent strips the blank first and last lines and the shared indentation, so document()
     * returns just the single mutation line.
     */
    val OPERATION_DOCUMENT: String =
        """
        mutation setReferrer(${"$"}code: String!) { setReferrer(code: ${"$"}code) }
        """.trimIndent()

    const val OPERATION_NAME: String = "setReferrer"
  }
}
