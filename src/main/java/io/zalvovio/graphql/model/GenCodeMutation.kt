/*
 * Describes the genCode mutation. The GenCodeInput held by the instance is written as $input by
 * the variables adapter, and the reply is parsed into Data by the response adapter. rootField
 * gives the same selections as a tree rooted at the schema's Mutation type, which Apollo's
 * normalized cache walks to store the result.
 */
package io.zalvovio.graphql.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter

import io.zalvovio.graphql.model.adapter.GenCodeMutation_ResponseAdapter
import io.zalvovio.graphql.model.adapter.GenCodeMutation_VariablesAdapter
import io.zalvovio.graphql.model.selections.GenCodeMutationSelections
import io.zalvovio.graphql.model.type.GenCodeInput

data class GenCodeMutation(
  val input: GenCodeInput,
) : Mutation<GenCodeMutation.Data> {
  /**
   * genCode has no subfield selection, so its value arrives untyped and may be null.
   */
  data class Data(
    val genCode: Any?,
  ) : Mutation.Data

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    GenCodeMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = GenCodeMutation_ResponseAdapter.Data.obj()

  /**
   * The root is named "data" because that is the key under which a GraphQL reply carries the
   * operation result.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = io.zalvovio.graphql.model.type.Mutation.type
  ).selections(GenCodeMutationSelections.__root).build()

  companion object {
    const val OPERATION_ID: String =
        "c20aa6bcfc39719ddcde979b4a22d1f6101eb051e2372f8e5c3087332d3496f0"

    // Editing this text also needs a new OPERATION_ID, or id and document would no longer agree.
    val OPERATION_DOCUMENT: String = "mutation genCode(\$input: GenCodeInput!) { genCode(input: \$input) }"

    const val OPERATION_NAME: String = "genCode"
  }
}
