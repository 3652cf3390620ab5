/*
 * Describes the variable-free getDailyClaimAvailable operation for the Apollo Kotlin runtime,
 * reading whether the current user's daily claim is available and its amount. The runtime takes
 * the id, name and query text from the companion constants and writes no variables. It parses
 * responses through GetDailyClaimAvailableQuery_ResponseAdapter into Data, whose me field may be
 * null.
 */
package io.zalvovio.graphql.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import io.zalvovio.graphql.model.adapter.GetDailyClaimAvailableQuery_ResponseAdapter
import io.zalvovio.graphql.model.selections.GetDailyClaimAvailableQuerySelections

public class GetDailyClaimAvailableQuery() : Query<GetDailyClaimAvailableQuery.Data> {
  // The query has no variables, so all instances are equal.
  public override fun equals(other: Any?): Boolean = other != null && other::class == this::class

  public override fun hashCode(): Int = this::class.hashCode()

  public data class Data(
    public val me: Me?,
  ) : Query.Data

  /**
   * Both fields are nullable types, so callers must handle a null availability flag or a null
   * amount.
   */
  public data class Me(
    public val dailyClaimAvailable: Boolean?,
    public val dailyClaimAmount: Int?,
  )

  public companion object {
    public const val OPERATION_ID: String =
        "6da8de79017832efaee3841071ff60ee69d9888f4053e686bdc497cf6086bde3"

    public const val OPERATION_NAME: String = "getDailyClaimAvailable"

    public val OPERATION_DOCUMENT: String =
        "query getDailyClaimAvailable { me { dailyClaimAvailable dailyClaimAmount } }"
  }

  public override fun id(): String = OPERATION_ID

  public override fun document(): String = OPERATION_DOCUMENT

  public override fun name(): String = OPERATION_NAME

  /**
   * Left empty because the operation declares no variables, so nothing is written.
   */
  public override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters) {
  }

  public override fun adapter(): Adapter<Data> =
      GetDailyClaimAvailableQuery_ResponseAdapter.Data.obj()

  /**
   * Builds the root field named data of the schema's Query type, carrying the selections from
   * GetDailyClaimAvailableQuerySelections.
   */
  public override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data", type = io.zalvovio.graphql.model.type.Query.type
  )
    .selections(GetDailyClaimAvailableQuerySelections.__root)
    .build()
}
