/*
 * Describes the createGenerationTask GraphQL mutation to the Apollo runtime. It carries one
 * parameters value, supplies the operation text and a fixed id, and hands variable writing and
 * response parsing to generated adapters. A reply parsed through adapter() becomes Data. In Data,
 * createGenerationTask is null when the server returns no task; otherwise it holds the typename
 * and the flattened TaskBase fields.
 */
package io.zalvovio.graphql.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import io.zalvovio.graphql.model.adapter.CreateGenerationTaskMutation_ResponseAdapter
import io.zalvovio.graphql.model.adapter.CreateGenerationTaskMutation_VariablesAdapter
import io.zalvovio.graphql.model.fragment.TaskBase
import io.zalvovio.graphql.model.selections.CreateGenerationTaskMutationSelections

data class CreateGenerationTaskMutation(
  val parameters: Any,
) : Mutation<CreateGenerationTaskMutation.Data> {
  override fun document(): String = OPERATION_DOCUMENT

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    CreateGenerationTaskMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the field-by-field Data adapter so that it also reads the enclosing JSON object of
   * the response.
   */
  override fun adapter(): Adapter<Data> = CreateGenerationTaskMutation_ResponseAdapter.Data.obj()

  /**
   * Describes the response root as a "data" field of the schema's Mutation type, carrying the
   * compiled selections, so code that walks responses by schema knows which fields to expect.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
        "data", io.zalvovio.graphql.model.type.Mutation.type
    ).selections(CreateGenerationTaskMutationSelections.__root
    ).build()

  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  data class Data(
    val createGenerationTask: CreateGenerationTask?,
  ) : Mutation.Data

  data class CreateGenerationTask(
    val __typename: String,
    val taskBase: TaskBase,
  )

  companion object {
    const val OPERATION_ID: String = "415e2f371b70a0e2e2b1d9f84d8a6b2f63892f6aa8dd268a8ddd915003ec452f"

    const val OPERATION_NAME: String = "createGenerationTask"

    /**
     * Defines MediaBase as well as TaskBase, because TaskBase spreads MediaBase under media;
     * without it the document would fail validation.
     */
    val OPERATION_DOCUMENT: String = "mutation createGenerationTask(\$parameters: JSONObject!) { createGenerationTask(parameters: \$parameters) { __typename ...TaskBase } }  fragment MediaBase on Media { id type width height urls { variant url } imageType fileUrl duration thumbnailUrl hlsUrl size }  fragment TaskBase on Task { id userId parameters outputs artworkId artworkIds artworks { createdAt hidePrompts id isNsfw mediaId title updatedAt } status priority runnerId startedAt endAt createdAt updatedAt favoritedAt media { __typename ...MediaBase } type { type model } }"
  }
}
