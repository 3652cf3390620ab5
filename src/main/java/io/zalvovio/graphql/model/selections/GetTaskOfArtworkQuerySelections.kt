/*
 * Compiled selections for reading the task attached to an artwork. `artwork` is looked up with its
 * `id` argument bound to the variable `artworkId`, and only its `task` field is read. The task is
 * resolved through `__typename` and the TaskBaseSelections fragment. The lists chain upward:
 * __task into __artwork into __root.
 */
package io.zalvovio.graphql.model.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull

import io.zalvovio.graphql.model.fragment.selections.TaskBaseSelections
import io.zalvovio.graphql.model.type.Artwork
import io.zalvovio.graphql.model.type.GraphQLString
import io.zalvovio.graphql.model.type.Task

public object GetTaskOfArtworkQuerySelections {
  /**
   * Declared first because __artwork embeds it and object properties are initialized top to
   * bottom.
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
   * No fragment is applied to the artwork, so no `__typename` is requested at this level. `task`
   * is nullable, so an artwork may come back without one.
   */
  private val __artwork: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "task",
      type = Task.type
    )
      .selections(__task)
      .build()
  )

  /**
   * The argument name and the variable name differ. The argument is `id`, but its value comes from
   * the variable `artworkId`, and each must match its own side: the field's argument and the
   * operation's variable definition.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "artwork",
      type = Artwork.type
    )
      .arguments(listOf(
        CompiledArgument.Builder("id", CompiledVariable("artworkId")).build()
      ))
      .selections(__artwork)
      .build()
  )
}
