/*
 * Lays out the compiled selections for the current user's task list, nested under me, so the
 * Apollo runtime can map and cache the response. Each task node is checked by __typename and
 * filled from the shared task fragment. The tasks field gathers page info, a total count and
 * edges, and is filtered by a status variable alongside the four paging variables. Here page info
 * is declared first. That is valid because each list only needs to sit above the list that embeds
 * it.
 */
package io.zalvovio.graphql.model.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

import io.zalvovio.graphql.model.fragment.selections.TaskBaseSelections
import io.zalvovio.graphql.model.type.GraphQLBoolean
import io.zalvovio.graphql.model.type.GraphQLInt
import io.zalvovio.graphql.model.type.GraphQLString
import io.zalvovio.graphql.model.type.PageInfo
import io.zalvovio.graphql.model.type.Task
import io.zalvovio.graphql.model.type.TaskConnection
import io.zalvovio.graphql.model.type.TaskEdge
import io.zalvovio.graphql.model.type.User

@Suppress("UNCHECKED_CAST")
object ListMyTasksQuerySelections {
  private val __pageInfo: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "hasNextPage",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "hasPreviousPage",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "endCursor",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "startCursor",
      type = GraphQLString.type
    ).build()
  )

  /**
   * The task fragment applies only when the returned __typename matches Task.
   */
  private val __node: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Task",
      possibleTypes = listOf("Task")
    ).selections(TaskBaseSelections.__root).build()
  )

  /**
   * These edges select only the node and no cursor, so paging through tasks depends on the
   * startCursor and endCursor in page info.
   */
  private val __edges: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "node",
      type = Task.type
    ).selections(__node).build()
  )

  /**
   * Page info comes first in this list, then the count and the edges. Each nested list it
   * references is already initialised above.
   */
  private val __tasks: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "pageInfo",
      type = PageInfo.type.notNull()
    ).selections(__pageInfo).build(),
    CompiledField.Builder(
      name = "totalCount",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "edges",
      type = TaskEdge.type.list()
    ).selections(__edges).build()
  )

  /**
   * status is bound to a variable of the same name. Together with after, before, first and last,
   * it decides which slice of tasks is returned and which cache entry stores it.
   */
  private val __me: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "tasks",
      type = TaskConnection.type
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "after",
        value = CompiledVariable("after")
      ).build(),
      CompiledArgument.Builder(
        name = "before",
        value = CompiledVariable("before")
      ).build(),
      CompiledArgument.Builder(
        name = "first",
        value = CompiledVariable("first")
      ).build(),
      CompiledArgument.Builder(
        name = "last",
        value = CompiledVariable("last")
      ).build(),
      CompiledArgument.Builder(
        name = "status",
        value = CompiledVariable("status")
      ).build()
    )).selections(__tasks).build()
  )

  /**
   * The root is nullable me, so a missing user yields no task connection at all.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "me",
      type = User.type
    ).selections(__me).build()
  )
}
