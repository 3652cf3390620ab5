/*
 * Describes the getMessageCount GraphQL query, which asks for the total number of messages under
 * one topic. The topicId property is written as the $topicId variable, which the document declares
 * as a required ID. The reply is parsed into Data, where the messages object is non-null but its
 * totalCount may be null.
 */
package io.zalvovio.graphql.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import io.zalvovio.graphql.model.adapter.GetMessageCountQuery_ResponseAdapter
import io.zalvovio.graphql.model.adapter.GetMessageCountQuery_VariablesAdapter
import io.zalvovio.graphql.model.selections.GetMessageCountQuerySelections

data class GetMessageCountQuery(
  val topicId: String,
) : Query<GetMessageCountQuery.Data> {
  data class Data(
    val messages: Messages,
  ) : Query.Data

  override fun adapter(): Adapter<Data> = GetMessageCountQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField =
      CompiledField.Builder("data", io.zalvovio.graphql.model.type.Query.type)
      .selections(GetMessageCountQuerySelections.__root)
      .build()

  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  override fun document(): String = OPERATION_DOCUMENT

  /**
   * Writes topicId through the variables adapter, which is the only variable this query carries.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit {
    GetMessageCountQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * totalCount is a nullable Int, so callers must decide how to handle a missing count, and
   * nothing here turns null into 0.
   */
  data class Messages(
    val totalCount: Int?,
  )

  companion object {
    const val OPERATION_ID: String =
        "5a71a697eec71b1b81103040438fe110ec890068cbb591b16043ea1f16207df7"

    const val OPERATION_NAME: String = "getMessageCount"

    /**
     * The document selects only totalCount, so no message content is fetched with the count.
     */
    val OPERATION_DOCUMENT: String
      get() =
        "query getMessageCount(\$topicId: ID!) { messages(topicId: \$topicId) { totalCount } }"
  }
}
