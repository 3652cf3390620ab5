/*
 * Holds a training task's fields from a GraphQL fragment as Apollo Fragment.Data; timestamps are
 * untyped Any, while parameters, extra and outputs are non-null nested objects.
 */
package io.zalvovio.graphql.model.fragment

import com.apollographql.apollo3.api.Fragment

data class TrainingTaskBase(
    val id: String,
    val userId: String,
    val status: String,
    val token: String,
    val priority: Int,
    val startedAt: Any?,
    val endAt: Any?,
    val createdAt: Any,
    val updatedAt: Any,
    val archived: Boolean,
    val retryCount: Int,
    val type: String,
    val refId: String?,
    val parameters: Parameters,
    val extra: Extra,
    val outputs: Outputs,
) : Fragment.Data {
  data class Parameters(
    val title: String?,
    val mediaIds: List<String>?,
  )

  /**
   * Progress and estimated total time are both nullable, so callers must handle their absence.
   */
  data class Extra(
    val progress: Double?,
    val estimatedTotalTime: Int?,
  )

  data class Outputs(
    val message: String?,
  )
}
