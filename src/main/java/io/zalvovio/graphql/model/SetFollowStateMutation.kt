/*
 * Describes the setFollowState GraphQL mutation to the Apollo runtime. The instance's fields are
 * the variables, and document() and id() give the query text and its identifier.
 * serializeVariables passes this instance to the generated variables adapter, while adapter() and
 * rootField() say how to parse and walk the response.
 */
package io.zalvovio.graphql.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import io.zalvovio.graphql.model.adapter.SetFollowStateMutation_ResponseAdapter
import io.zalvovio.graphql.model.adapter.SetFollowStateMutation_VariablesAdapter
import io.zalvovio.graphql.model.selections.SetFollowStateMutationSelections

data class SetFollowStateMutation(
  val userId: String,
  val target: Boolean,
  val private: Optional<Boolean?> = Optional.Absent,
) : Mutation<SetFollowStateMutation.Data> {
  override fun document(): String = OPERATION_DOCUMENT

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    SetFollowStateMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = SetFollowStateMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField =
      CompiledField.Builder(name = "data", type = io.zalvovio.graphql.model.type.Mutation.type)
          .selections(SetFollowStateMutationSelections.__root)
          .build()

  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  /**
   * The mutation field is selected with no sub-fields, so its scalar result is held untyped as
   * Any? and may be null.
   */
  data class Data(
    val setFollowState: Any?,
  ) : Mutation.Data

  companion object {
    const val OPERATION_ID: String =
        "8caf3ef2934b7851a3440c61ce0756ef209887472db371a6ae4f8e8673076199"

    /**
     * A raw string cannot escape a dollar sign, so each ${"$"} inserts a literal one before a
     * variable name.
     */
    val OPERATION_DOCUMENT: String =
        """
        mutation setFollowState(${"$"}userId: ID!, ${"$"}target: Boolean!, ${"$"}private: Boolean) { setFollowState(userId: ${"$"}userId, target: ${"$"}target, private: ${"$"}private) }
        """.trimIndent()

    const val OPERATION_NAME: String = "setFollowState"
  }
}
