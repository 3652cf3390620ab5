/*
 * Compiled selection for createGenerationTask. It reuses TaskBaseSelections.__root for the
 * returned Task, the same fragment fields the cancelGenerationTask selection uses.
 */
package io.zalvovio.graphql.model.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import io.zalvovio.graphql.model.fragment.selections.TaskBaseSelections
import io.zalvovio.graphql.model.type.GraphQLString
import io.zalvovio.graphql.model.type.Task

object CreateGenerationTaskMutationSelections {
  /**
   * __typename must be selected beside the fragment so the Task type condition can be checked.
   */
  private val __createGenerationTask: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Task",
      possibleTypes = listOf("Task")
    ).selections(
      selections = TaskBaseSelections.__root
    ).build()
  )

  /**
   * Takes a single argument, parameters, fed from the operation variable of the same name. The
   * result type Task is nullable.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "createGenerationTask",
      type = Task.type
    ).arguments(listOf(
        CompiledArgument.Builder(
          name = "parameters",
          value = CompiledVariable("parameters")
        ).build()
      )).selections(__createGenerationTask).build()
  )
}
