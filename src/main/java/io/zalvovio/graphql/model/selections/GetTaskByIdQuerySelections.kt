/*
 * Compiled selections for fetching one task by id. The root `task` field binds its `id` argument
 * to the operation variable `id`. It nests `__typename` and the TaskBaseSelections fragment, which
 * applies only to type Task.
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

public object GetTaskByIdQuerySelections {
  /**
   * Must precede __root, since object properties initialize in declaration order and __root reads
   * this list.
   */
  private val __task: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Task",
      possibleTypes = listOf("Task")
    )
      .selections(TaskBaseSelections.__root)
      .build()
  )

  /**
   * `task` is nullable, so the result may hold no task.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "task",
      type = Task.type
    )
      .arguments(listOf(
        CompiledArgument.Builder("id", CompiledVariable("id")).build()
      ))
      .selections(__task)
      .build()
  )
}
