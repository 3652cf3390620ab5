/*
 * Builds the compiled selection for the cancelGenerationTask mutation. The returned Task is read
 * through TaskBaseSelections.__root behind a __typename check.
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

object CancelGenerationTaskMutationSelections {
  /**
   * __typename is paired with a Task fragment whose possibleTypes holds only Task, so the fragment
   * fields apply when the returned type is Task.
   */
  private val __cancelGenerationTask: List<CompiledSelection> = listOf(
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
   * The operation variable taskId is bound to the argument named id, while reason maps to an
   * argument of the same name. Both are CompiledVariable references, resolved from the operation's
   * variables rather than fixed here. The result is a nullable Task.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "cancelGenerationTask",
      type = Task.type
    ).arguments(listOf(
        CompiledArgument.Builder(
          name = "id",
          value = CompiledVariable("taskId")
        ).build(),
        CompiledArgument.Builder(
          name = "reason",
          value = CompiledVariable("reason")
        ).build()
      )).selections(__cancelGenerationTask).build()
  )
}
