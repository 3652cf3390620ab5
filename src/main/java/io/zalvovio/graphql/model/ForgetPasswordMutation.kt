/*
 * Describes the forgetPassword mutation for the Apollo client. The caller builds it with a
 * ForgetPasswordInput, which the variables adapter writes as $input. The client sends either the
 * document or its id, and the response adapter reads the reply into Data. id, document and name
 * only return the companion constants, so instances differ only by input.
 */
package io.zalvovio.graphql.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter

import io.zalvovio.graphql.model.adapter.ForgetPasswordMutation_ResponseAdapter
import io.zalvovio.graphql.model.adapter.ForgetPasswordMutation_VariablesAdapter
import io.zalvovio.graphql.model.selections.ForgetPasswordMutationSelections
import io.zalvovio.graphql.model.type.ForgetPasswordInput

data class ForgetPasswordMutation(
  val input: ForgetPasswordInput,
) : Mutation<ForgetPasswordMutation.Data> {
  /**
   * The field selects no subfields, so its value is kept as an untyped Any? and is null when the
   * server returns null.
   */
  data class Data(
    val forgetPassword: Any?,
  ) : Mutation.Data

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // The adapter receives the whole operation and reads its input to write the single $input
    // variable.
    ForgetPasswordMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = ForgetPasswordMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = io.zalvovio.graphql.model.type.Mutation.type
  ).selections(ForgetPasswordMutationSelections.__root).build()

  companion object {
    // Returned by id(). It must be regenerated together with OPERATION_DOCUMENT, since both name
    // the same operation.
    const val OPERATION_ID: String =
        "758658324d5e32ce9fff20e8e9a364656324e7a28ae20ab49adbd6c1a861db8e"

    val OPERATION_DOCUMENT: String =
        "mutation forgetPassword(\$input: ForgetPasswordInput!) { forgetPassword(input: \$input) }"

    const val OPERATION_NAME: String = "forgetPassword"
  }
}
