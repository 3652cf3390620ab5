/*
 * Describes the verifyEmail GraphQL mutation for an Apollo Kotlin client. The client takes the
 * operation text, name and id from the companion constants, writes the optional code through the
 * variables adapter, and parses the reply into Data with the response adapter.
 */
package io.zalvovio.graphql.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import io.zalvovio.graphql.model.adapter.VerifyEmailMutation_ResponseAdapter
import io.zalvovio.graphql.model.adapter.VerifyEmailMutation_VariablesAdapter
import io.zalvovio.graphql.model.selections.VerifyEmailMutationSelections

/**
 *
 * Request to verify the user's email.
 *
 */
data class VerifyEmailMutation(
  val code: Optional<String?> = Optional.Absent
) : Mutation<VerifyEmailMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Wraps the root selections in a field named "data" of the schema's Mutation type, mirroring the
   * top of the response.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = io.zalvovio.graphql.model.type.Mutation.type
  ).selections(VerifyEmailMutationSelections.__root).build()

  /**
   * An Absent code lets the adapter leave the variable out rather than send null.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    VerifyEmailMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = VerifyEmailMutation_ResponseAdapter.Data.obj()

  /**
   * verifyEmail is selected with no sub-fields, so its value stays untyped and nullable.
   */
  data class Data(
    val verifyEmail: Any?
  ) : Mutation.Data

  companion object {
    const val OPERATION_ID: String =
        "e9f71c295955d1ba0755091f6542e8e009f796aa881f6e58f380dd094e30a50d"

    val OPERATION_DOCUMENT: String
      get() = "mutation verifyEmail(\$code: String) { verifyEmail(code: \$code) }"

    const val OPERATION_NAME: String = "verifyEmail"
  }
}
