/*
 * Describes the setBlockState GraphQL mutation for the Apollo Kotlin client. serializeVariables
 * writes userId and target as the operation variables, and adapter() parses the reply into Data.
 * The companion object holds the fixed document, name and id that are sent with each request.
 */
package io.zalvovio.graphql.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import io.zalvovio.graphql.model.adapter.SetBlockStateMutation_ResponseAdapter
import io.zalvovio.graphql.model.adapter.SetBlockStateMutation_VariablesAdapter
import io.zalvovio.graphql.model.selections.SetBlockStateMutationSelections

public data class SetBlockStateMutation(
  public val userId: String,
  public val target: Boolean,
) : Mutation<SetBlockStateMutation.Data> {
  public override fun document(): String = OPERATION_DOCUMENT

  public override fun id(): String = OPERATION_ID

  public override fun name(): String = OPERATION_NAME

  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit = SetBlockStateMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  public override fun adapter(): Adapter<Data> = SetBlockStateMutation_ResponseAdapter.Data.obj()

  /**
   * The root field is named data, sits on the schema's Mutation type and carries the generated
   * selection tree of this operation.
   */
  public override fun rootField(): CompiledField = CompiledField.Builder("data", io.zalvovio.graphql.model.type.Mutation.type).
      selections(SetBlockStateMutationSelections.__root).build()

  public data class Data(
    public val setBlockState: Any?,
  ) : Mutation.Data

  public companion object {
    /**
     * Returned by id(). Apollo can send this id instead of the full document when persisted
     * queries are in use.
     */
    public const val OPERATION_ID: String = "b7b1f97fe107ec799c13eea98635fa6d748fb5e8b1dda12f41a8d4c039451659"

    public const val OPERATION_NAME: String = "setBlockState"

    public val OPERATION_DOCUMENT: String = """
    mutation setBlockState(${'$'}userId: ID!, ${'$'}target: Boolean!) { setBlockState(userId: ${'$'}userId, target: ${'$'}target) }
    """.trimIndent()
  }
}
