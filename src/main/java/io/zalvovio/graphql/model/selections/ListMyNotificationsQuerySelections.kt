/*
 * Defines the compiled selection tree for the current user's notifications, which the Apollo
 * runtime follows to read or cache each field of the response. The notification fragment
 * selections sit inside each node, nodes and cursors form the edges, and edges, page info and a
 * total count make up the notifications field under me. The private lists are declared before the
 * lists that embed them, because object properties initialise in textual order. The root is the
 * only public entry point.
 */
package io.zalvovio.graphql.model.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

import io.zalvovio.graphql.model.fragment.selections.NotificationBaseSelections
import io.zalvovio.graphql.model.type.GraphQLBoolean
import io.zalvovio.graphql.model.type.GraphQLInt
import io.zalvovio.graphql.model.type.GraphQLString
import io.zalvovio.graphql.model.type.Notification
import io.zalvovio.graphql.model.type.NotificationConnection
import io.zalvovio.graphql.model.type.NotificationEdge
import io.zalvovio.graphql.model.type.PageInfo
import io.zalvovio.graphql.model.type.User

@Suppress("UNCHECKED_CAST")
object ListMyNotificationsQuerySelections {
  /**
   * The required __typename lets the runtime confirm that a node is a Notification before it
   * applies the shared notification fields.
   */
  private val __node: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Notification",
      possibleTypes = listOf("Notification")
    ).selections(NotificationBaseSelections.__root).build()
  )

  /**
   * node is nullable while cursor is not, so a listed edge always has a cursor even when its
   * notification is missing.
   */
  private val __edges: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "node",
      type = Notification.type
    ).selections(__node).build(),
    CompiledField.Builder(
      name = "cursor",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * Only the two boolean flags are required, and the start and end cursors may be null.
   */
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
   * totalCount is nullable, and the edge list itself may be null as well as its entries.
   */
  private val __notifications: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "edges",
      type = NotificationEdge.type.list()
    ).selections(__edges).build(),
    CompiledField.Builder(
      name = "pageInfo",
      type = PageInfo.type.notNull()
    ).selections(__pageInfo).build(),
    CompiledField.Builder(
      name = "totalCount",
      type = GraphQLInt.type
    ).build()
  )

  /**
   * The type argument filters notifications and comes from the variable type. Because the cache
   * key includes argument values, each type and paging combination is cached separately.
   */
  private val __me: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "notifications",
      type = NotificationConnection.type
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
        name = "type",
        value = CompiledVariable("type")
      ).build()
    )).selections(__notifications).build()
  )

  /**
   * me and its notifications field are both nullable, so either level can be missing from a valid
   * response.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "me",
      type = User.type
    ).selections(__me).build()
  )
}
