/*
 * Describes a GraphQL query that looks up an artwork by id and returns the task attached to it,
 * with the task's fields taken from the TaskBase fragment. Apollo writes artworkId through the
 * variables adapter and parses the reply via the response adapter into Data. The result nests two
 * optional levels: artwork is null when no artwork is found, and task is null when that artwork
 * has none, so callers must check both.
 */
package io.zalvovio.graphql.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import io.zalvovio.graphql.model.adapter.GetTaskOfArtworkQuery_ResponseAdapter
import io.zalvovio.graphql.model.adapter.GetTaskOfArtworkQuery_VariablesAdapter
import io.zalvovio.graphql.model.fragment.TaskBase
import io.zalvovio.graphql.model.selections.GetTaskOfArtworkQuerySelections

data class GetTaskOfArtworkQuery(
  val artworkId: String,
) : Query<GetTaskOfArtworkQuery.Data> {
  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun id(): String = OPERATION_ID

  /**
   * The artworkId property fills the $artworkId variable, which the query text passes as the id
   * argument of the artwork field.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit = GetTaskOfArtworkQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  override fun adapter(): Adapter<Data> = GetTaskOfArtworkQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    "data",
    io.zalvovio.graphql.model.type.Query.type
  ).selections(GetTaskOfArtworkQuerySelections.__root).build()

  data class Data(
    val artwork: Artwork?,
  ) : Query.Data

  data class Artwork(
    val task: Task?,
  )

  /**
   * This has the same shape as GetTaskByIdQuery.Task but is a separate type, so values from the
   * two queries are not interchangeable without copying fields.
   */
  data class Task(
    val __typename: String,
    val taskBase: TaskBase,
  )

  companion object {
    const val OPERATION_ID: String = "89ccb5b382cb99372e4503998196423e4c2554c20e59c2e7a596ccde6fc6a270"

    const val OPERATION_NAME: String = "getTaskOfArtwork"

    /**
     * The fragment text here matches GetTaskByIdQuery's. Editing TaskBase in one document but not
     * the other would leave the two queries selecting different fields while sharing one TaskBase
     * class.
     */
    val OPERATION_DOCUMENT: String
      get() = """query getTaskOfArtwork(${'$'}artworkId: ID!) { artwork(id: ${'$'}artworkId) { task { __typename ...TaskBase } } }  fragment MediaBase on Media { id type width height urls { variant url } imageType fileUrl duration thumbnailUrl hlsUrl size }  fragment TaskBase on Task { id userId parameters outputs artworkId artworkIds artworks { createdAt hidePrompts id isNsfw mediaId title updatedAt } status priority runnerId startedAt endAt createdAt updatedAt favoritedAt media { __typename ...MediaBase } type { type model } }"""
  }
}
