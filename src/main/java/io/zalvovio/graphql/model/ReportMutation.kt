/*
 * Describes the report GraphQL mutation for the Apollo Kotlin client. serializeVariables writes
 * the three constructor values as the operation variables, and adapter() parses the reply into
 * Data. The companion object holds the fixed document, name and id that are sent with each
 * request.
 */
package io.zalvovio.graphql.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import io.zalvovio.graphql.model.adapter.ReportMutation_ResponseAdapter
import io.zalvovio.graphql.model.adapter.ReportMutation_VariablesAdapter
import io.zalvovio.graphql.model.selections.ReportMutationSelections
import io.zalvovio.graphql.model.type.RefType
import io.zalvovio.graphql.model.type.ReportReason

public data class ReportMutation(
  public val refId: String,
  public val refType: RefType,
  public val reason: ReportReason,
) : Mutation<ReportMutation.Data> {
  public override fun document(): String = OPERATION_DOCUMENT

  public override fun id(): String = OPERATION_ID

  public override fun name(): String = OPERATION_NAME

  /**
   * Writes refId, refType and reason as the JSON variables object that matches the $refId,
   * $refType and $reason declarations in the document.
   */
  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit = ReportMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  public override fun adapter(): Adapter<Data> = ReportMutation_ResponseAdapter.Data.obj()

  /**
   * The name is fully qualified because a bare Mutation here would mean the imported Apollo
   * interface, not the schema's root type.
   */
  public override fun rootField(): CompiledField = CompiledField.Builder("data", io.zalvovio.graphql.model.type.Mutation.type).
      selections(ReportMutationSelections.__root).build()

  public data class Data(
    public val report: Any?,
  ) : Mutation.Data

  public companion object {
    public const val OPERATION_ID: String = "5e011fbb0e2c74d4d8d7d21dec58861c52331dc29e61b576ccb0ec16c1b3aede"

    public const val OPERATION_NAME: String = "report"

    public val OPERATION_DOCUMENT: String = """
    mutation report(${'$'}refId: ID!, ${'$'}refType: RefType!, ${'$'}reason: ReportReason!) { report(refId: ${'$'}refId, refType: ${'$'}refType, reason: ${'$'}reason) }
    """.trimIndent()
  }
}
