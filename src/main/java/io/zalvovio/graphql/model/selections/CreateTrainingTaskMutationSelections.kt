/*
 * Compiled selection for createTrainingTask. It takes one input argument from the input variable
 * and returns a nullable TrainingTask, read through TrainingTaskBaseSelections.__root.
 */
package io.zalvovio.graphql.model.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import io.zalvovio.graphql.model.fragment.selections.TrainingTaskBaseSelections
import io.zalvovio.graphql.model.type.GraphQLString
import io.zalvovio.graphql.model.type.TrainingTask

object CreateTrainingTaskMutationSelections {
  /**
   * Pairs __typename with a TrainingTask fragment whose possibleTypes has the single entry
   * TrainingTask, so the fragment fields apply only when the returned __typename equals it.
   */
  private val __createTrainingTask: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "TrainingTask",
      possibleTypes = listOf("TrainingTask")
    ).selections(
      selections = TrainingTaskBaseSelections.__root
    ).build()
  )

  /**
   * __createTrainingTask is declared above this list, so it is already built when this list is
   * created.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "createTrainingTask",
      type = TrainingTask.type
    ).arguments(listOf(
        CompiledArgument.Builder(
          name = "input",
          value = CompiledVariable("input")
        ).build()
      )).selections(__createTrainingTask).build()
  )
}
