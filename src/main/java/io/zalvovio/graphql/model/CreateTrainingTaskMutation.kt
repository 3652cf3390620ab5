/*
 * Describes the createTrainingTask GraphQL mutation to the Apollo runtime. It takes a typed
 * CreateTrainingTaskInput, writes it as the $input variable through the variables adapter, and
 * parses the reply through the response adapter into Data. When the server creates nothing, Data
 * holds a null createTrainingTask. Otherwise it holds the __typename and the TrainingTaskBase
 * fragment fields.
 */
package io.zalvovio.graphql.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import io.zalvovio.graphql.model.adapter.CreateTrainingTaskMutation_ResponseAdapter
import io.zalvovio.graphql.model.adapter.CreateTrainingTaskMutation_VariablesAdapter
import io.zalvovio.graphql.model.fragment.TrainingTaskBase
import io.zalvovio.graphql.model.selections.CreateTrainingTaskMutationSelections
import io.zalvovio.graphql.model.type.CreateTrainingTaskInput

data class CreateTrainingTaskMutation(
  val input: CreateTrainingTaskInput,
) : Mutation<CreateTrainingTaskMutation.Data> {
  override fun document(): String = OPERATION_DOCUMENT

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    CreateTrainingTaskMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = CreateTrainingTaskMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
        "data", io.zalvovio.graphql.model.type.Mutation.type
    ).selections(CreateTrainingTaskMutationSelections.__root
    ).build()

  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  data class Data(
    val createTrainingTask: CreateTrainingTask?,
  ) : Mutation.Data

  data class CreateTrainingTask(
    val __typename: String,
    val trainingTaskBase: TrainingTaskBase,
  )

  companion object {
    const val OPERATION_ID: String = "b3cd1d98979918019ddbd5bc2eb8c36335a822956489a68688e6d17d20daccbc"

    const val OPERATION_NAME: String = "createTrainingTask"

    /**
     * Only TrainingTaskBase is defined because it spreads no other fragment; unlike TaskBase, its
     * parameters, extra and outputs are objects with sub-selections.
     */
    val OPERATION_DOCUMENT: String = "mutation createTrainingTask(\$input: CreateTrainingTaskInput!) { createTrainingTask(input: \$input) { __typename ...TrainingTaskBase } }  fragment TrainingTaskBase on TrainingTask { id userId status token priority startedAt endAt createdAt updatedAt archived retryCount type refId parameters { title mediaIds } extra { progress estimatedTotalTime } outputs { message } }"
  }
}
