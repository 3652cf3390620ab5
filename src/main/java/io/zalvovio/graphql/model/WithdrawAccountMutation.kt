/*
 * Describes the withdrawAccount GraphQL mutation, which takes an optional code and reads back one
 * untyped field. The companion constants give the operation text, name and id, the variables
 * adapter writes code, and the response adapter turns the reply into Data.
 */
package io.zalvovio.graphql.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import io.zalvovio.graphql.model.adapter.WithdrawAccountMutation_ResponseAdapter
import io.zalvovio.graphql.model.adapter.WithdrawAccountMutation_VariablesAdapter
import io.zalvovio.graphql.model.selections.WithdrawAccountMutationSelections

/**
 *
 * Request to withdraw an account
 *
 */
data class WithdrawAccountMutation(
  val code: Optional<String?> = Optional.Absent
) : Mutation<WithdrawAccountMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = io.zalvovio.graphql.model.type.Mutation.type
  ).selections(WithdrawAccountMutationSelections.__root).build()

  /**
   * Code defaults to Optional.Absent, letting the adapter leave the variable out; wrap a value in
   * Optional.Present to send it, including null.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    WithdrawAccountMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = WithdrawAccountMutation_ResponseAdapter.Data.obj()

  /**
   * withdrawAccount is selected without sub-fields, so its value is kept as Any? and may be null.
   */
  data class Data(
    val withdrawAccount: Any?
  ) : Mutation.Data

  companion object {
    const val OPERATION_ID: String =
        "5fc7e85995222216f86b9c7e847239b6e323915f062a381eea198e4b1251dd09"

    val OPERATION_DOCUMENT: String
      get() = "mutation withdrawAccount(\$code: String) { withdrawAccount(code: \$code) }"

    const val OPERATION_NAME: String = "withdrawAccount"
  }
}
