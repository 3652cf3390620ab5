/*
 * Sends the opChangeUserQuota GraphQL mutation with a required type and amount plus four optional
 * arguments: userId, username, bulkId and reason. The Apollo runtime takes the document, id and
 * name from the companion constants, writes the variables through serializeVariables, and parses
 * the reply into Data through adapter(). rootField() places the selection tree under the top-level
 * "data" key of the response.
 */
package io.zalvovio.graphql.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import io.zalvovio.graphql.model.adapter.OpChangeUserQuotaMutation_ResponseAdapter
import io.zalvovio.graphql.model.adapter.OpChangeUserQuotaMutation_VariablesAdapter
import io.zalvovio.graphql.model.selections.OpChangeUserQuotaMutationSelections

data class OpChangeUserQuotaMutation(
  val type: String,
  val amount: Int,
  val userId: Optional<String?> = Optional.Absent,
  val username: Optional<String?> = Optional.Absent,
  val bulkId: Optional<String?> = Optional.Absent,
  val reason: Optional<String?> = Optional.Absent,
) : Mutation<OpChangeUserQuotaMutation.Data> {
  override fun document(): String = OPERATION_DOCUMENT

  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters) {
    OpChangeUserQuotaMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = OpChangeUserQuotaMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = io.zalvovio.graphql.model.type.Mutation.type
  ).selections(OpChangeUserQuotaMutationSelections.__root).build()

  data class Data(
    val opChangeUserQuota: Any?,
  ) : Mutation.Data

  companion object {
    const val OPERATION_ID: String =
        "07474dd10ed470ef037a4b12584f52d4891966c6ce6d9c1d2fef7b82937e8138"

    const val OPERATION_NAME: String = "opChangeUserQuota"

    val OPERATION_DOCUMENT: String
          get() =
       "mutation opChangeUserQuota(${'$'}type: String!, ${'$'}amount: Int!, ${'$'}userId: ID, ${'$'}username: String, ${'$'}bulkId: String, ${'$'}reason: String) { opChangeUserQuota(type: ${'$'}type, amount: ${'$'}amount, userId: ${'$'}userId, username: ${'$'}username, bulkId: ${'$'}bulkId, reason: ${'$'}reason) }"
  }
}
