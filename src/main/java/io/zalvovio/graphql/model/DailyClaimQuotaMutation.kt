/*
 * Describes the dailyClaimQuota mutation, which takes no arguments. Its serializeVariables writes
 * nothing, and it has no properties, so equality and hashing depend on the class alone.
 */
package io.zalvovio.graphql.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import io.zalvovio.graphql.model.adapter.DailyClaimQuotaMutation_ResponseAdapter
import io.zalvovio.graphql.model.selections.DailyClaimQuotaMutationSelections

class DailyClaimQuotaMutation : Mutation<DailyClaimQuotaMutation.Data> {
  override fun document(): String = OPERATION_DOCUMENT

  override fun adapter(): Adapter<Data> = DailyClaimQuotaMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
        "data", io.zalvovio.graphql.model.type.Mutation.type
    ).selections(DailyClaimQuotaMutationSelections.__root
    ).build()

  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  /**
   * Every two instances compare equal, since nothing distinguishes one call from another.
   */
  override fun equals(other: Any?): Boolean = other != null && other::class == this::class

  /**
   * Matches equals: all instances share the class's hash code.
   */
  override fun hashCode(): Int = this::class.hashCode()

  /**
   * Left empty because the operation declares no variables.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
  }

  data class Data(
    val dailyClaimQuota: Any?,
  ) : Mutation.Data

  companion object {
    const val OPERATION_ID: String = "dc7645aaa807a29e26fadcd13590654aa8f78564b7f4b3e04c7c756c974d5bd3"

    const val OPERATION_NAME: String = "dailyClaimQuota"

    val OPERATION_DOCUMENT: String = "mutation dailyClaimQuota { dailyClaimQuota }"
  }
}
