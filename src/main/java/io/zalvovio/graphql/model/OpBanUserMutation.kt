/*
 * Describes the opBanUser GraphQL mutation for the Apollo Kotlin runtime, which takes one required
 * ID. serializeVariables passes the instance to the generated variables adapter, and adapter() and
 * rootField() let the runtime parse and normalize the reply into Data.
 */
package io.zalvovio.graphql.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import io.zalvovio.graphql.model.adapter.OpBanUserMutation_ResponseAdapter
import io.zalvovio.graphql.model.adapter.OpBanUserMutation_VariablesAdapter
import io.zalvovio.graphql.model.selections.OpBanUserMutationSelections
import org.intellij.lang.annotations.Language

data class OpBanUserMutation(
  val id: String,
) : Mutation<OpBanUserMutation.Data> {
  /**
   * Returns the fixed OPERATION_ID, not the id property above. Kotlin allows both names because
   * one is a property and the other is a function.
   */
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    OpBanUserMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = OpBanUserMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = io.zalvovio.graphql.model.type.Mutation.type
  )
    .selections(OpBanUserMutationSelections.__root)
    .build()

  /**
   * opBanUser is selected without sub-fields and kept as Any?, so callers must test or cast the
   * result.
   */
  data class Data(
    val opBanUser: Any?,
  ) : Mutation.Data

  companion object {
    const val OPERATION_ID: String = "06c57e3fe49f39754b0fff5f35bde4c3996882b138dd428ca74d57aa935c9cb1"

    const val OPERATION_NAME: String = "opBanUser"

    @get:Language("GraphQL")
    val OPERATION_DOCUMENT: String
      get() = "mutation opBanUser(${'$'}id: ID!) { opBanUser(id: ${'$'}id) }"
  }
}
