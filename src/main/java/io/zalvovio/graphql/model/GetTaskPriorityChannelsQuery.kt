/*
 * Models a GraphQL query that takes a required model string and fetches the priority channels for
 * that model, each with its priority, name, quota cost and optional waiting statistics. The query
 * object returns its fixed operation text, id and name through the Query overrides.
 * serializeVariables hands this instance to the generated variables adapter, and adapter()
 * supplies the response adapter that turns the JSON reply into Data. rootField describes the root
 * "data" field, typed as the schema's Query type, with the generated selection set.
 */
package io.zalvovio.graphql.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import io.zalvovio.graphql.model.adapter.GetTaskPriorityChannelsQuery_ResponseAdapter
import io.zalvovio.graphql.model.adapter.GetTaskPriorityChannelsQuery_VariablesAdapter
import io.zalvovio.graphql.model.selections.GetTaskPriorityChannelsQuerySelections

@Suppress("MagicNumber")
public data class GetTaskPriorityChannelsQuery(
  public val model: String,
) : Query<GetTaskPriorityChannelsQuery.Data> {
  public override fun document(): String = OPERATION_DOCUMENT

  public override fun id(): String = OPERATION_ID

  public override fun name(): String = OPERATION_NAME

  /**
   * Writes the model variable as JSON. The document declares $model as String!, so the value is
   * always present and never null.
   */
  public override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters): Unit =
      GetTaskPriorityChannelsQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  /**
   * obj() wraps the Data adapter so that it reads and writes a JSON object.
   */
  public override fun adapter(): Adapter<Data> = GetTaskPriorityChannelsQuery_ResponseAdapter.Data.obj()

  public override fun rootField(): CompiledField =
      CompiledField.Builder(
      name = "data",
      type = io.zalvovio.graphql.model.type.Query.type
    )
    .selections(GetTaskPriorityChannelsQuerySelections.__root)
    .build()

  public data class Data(
    public val taskPriorityChannels: List<TaskPriorityChannel>,
  ) : Query.Data

  /**
   * Each channel's statistics may be null, and inside it intendingWaitingTime and waitingNum are
   * nullable as well.
   */
  public data class TaskPriorityChannel(
    public val priority: Int,
    public val model: String,
    public val name: String,
    public val quotaCost: Int,
    public val statistics: Statistics?,
  )

  public data class Statistics(
    public val priority: Int,
    public val model: String,
    public val intendingWaitingTime: Double?,
    public val waitingNum: Int?,
  )

  public companion object {
    public const val OPERATION_ID: String =
        "d7acb5c107d14133cb02402605fe93b56261864b1b2d10700845ea8842c4a4c5"

    /**
     * ${'$'} yields a literal dollar sign, because a bare $ would start a Kotlin string template.
     */
    public val OPERATION_DOCUMENT: String =
        "query getTaskPriorityChannels(${'$'}model: String!) { taskPriorityChannels(model: ${'$'}model) { priority model name quotaCost statistics { priority model intendingWaitingTime waitingNum } } }"

    public const val OPERATION_NAME: String = "getTaskPriorityChannels"
  }
}
