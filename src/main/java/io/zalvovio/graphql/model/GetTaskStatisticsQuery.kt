/*
 * Models a GraphQL query that asks for the waiting statistics of one priority level, optionally
 * narrowed to a model. It takes the same steps as the other query: fixed operation text, id and
 * name, variables written through the generated variables adapter, and a response adapter that
 * builds Data from the reply. The main difference is the optional model variable, which is carried
 * in an Optional wrapper.
 */
package io.zalvovio.graphql.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import io.zalvovio.graphql.model.adapter.GetTaskStatisticsQuery_ResponseAdapter
import io.zalvovio.graphql.model.adapter.GetTaskStatisticsQuery_VariablesAdapter
import io.zalvovio.graphql.model.selections.GetTaskStatisticsQuerySelections

@Suppress("MagicNumber")
public data class GetTaskStatisticsQuery(
  public val priority: Int,
  public val model: Optional<String?> = Optional.Absent,
) : Query<GetTaskStatisticsQuery.Data> {
  public override fun document(): String = OPERATION_DOCUMENT

  public override fun id(): String = OPERATION_ID

  public override fun name(): String = OPERATION_NAME

  public override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters): Unit =
      GetTaskStatisticsQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  public override fun adapter(): Adapter<Data> = GetTaskStatisticsQuery_ResponseAdapter.Data.obj()

  public override fun rootField(): CompiledField =
      CompiledField.Builder(
      name = "data",
      type = io.zalvovio.graphql.model.type.Query.type
    )
    .selections(GetTaskStatisticsQuerySelections.__root)
    .build()

  public data class Data(
    public val taskStatistics: TaskStatistics,
  ) : Query.Data

  /**
   * In the response, model is non-null even when no model was passed in the request. The two
   * waiting values may be null.
   */
  public data class TaskStatistics(
    public val priority: Int,
    public val model: String,
    public val intendingWaitingTime: Double?,
    public val waitingNum: Int?,
  )

  public companion object {
    public const val OPERATION_ID: String =
        "800eecfb1a0762af9d6c521673ecf17947888835d7baa739c2730a31e5778bee"

    public val OPERATION_DOCUMENT: String =
        "query getTaskStatistics(${'$'}priority: Int!, ${'$'}model: String) { taskStatistics(priority: ${'$'}priority, model: ${'$'}model) { priority model intendingWaitingTime waitingNum } }"

    public const val OPERATION_NAME: String = "getTaskStatistics"
  }
}
