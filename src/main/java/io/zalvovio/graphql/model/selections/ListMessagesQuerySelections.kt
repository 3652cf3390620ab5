/*
 * Describes the messages connection query as a tree of Apollo compiled selections, which the
 * runtime can walk field by field when it reads a response or writes it to the normalized cache.
 * The tree is built from the bottom up: node selections feed edges, edges and page info feed the
 * messages field, and that field with its seven variable-bound arguments forms the public root.
 * Kotlin initialises object properties in declaration order, so each private list must sit above
 * the list that embeds it. If it sat below, the embedding list would capture null.
 */
package io.zalvovio.graphql.model.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

import io.zalvovio.graphql.model.fragment.selections.MessageBaseSelections
import io.zalvovio.graphql.model.type.GraphQLBoolean
import io.zalvovio.graphql.model.type.GraphQLString
import io.zalvovio.graphql.model.type.Message
import io.zalvovio.graphql.model.type.MessageConnection
import io.zalvovio.graphql.model.type.MessageEdge
import io.zalvovio.graphql.model.type.PageInfo

@Suppress("UNCHECKED_CAST")
object ListMessagesQuerySelections {
  /**
   * The non-null __typename lets the runtime compare the concrete type with the Message type
   * condition before it applies the shared message fragment fields.
   */
  private val __node: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Message",
      possibleTypes = listOf("Message")
    ).selections(MessageBaseSelections.__root).build()
  )

  /**
   * The node field and the edge list are both nullable, so an edge may carry a null message while
   * its cursor is still required.
   */
  private val __edges: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "node",
      type = Message.type
    ).selections(__node).build(),
    CompiledField.Builder(
      name = "cursor",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * The two page flags are required, while both cursors may come back null, so paging code must
   * check them before it requests another page.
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
   * Only edges and page info are selected here; this query asks for no total count.
   */
  private val __messages: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "edges",
      type = MessageEdge.type.list()
    ).selections(__edges).build(),
    CompiledField.Builder(
      name = "pageInfo",
      type = PageInfo.type.notNull()
    ).selections(__pageInfo).build()
  )

  /**
   * The argument named id is bound to the operation variable messagesId, not id, so renaming one
   * side alone breaks variable resolution. Each of the other six arguments reuses its own name as
   * the variable name.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "messages",
      type = MessageConnection.type.notNull()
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
        name = "id",
        value = CompiledVariable("messagesId")
      ).build(),
      CompiledArgument.Builder(
        name = "last",
        value = CompiledVariable("last")
      ).build(),
      CompiledArgument.Builder(
        name = "time",
        value = CompiledVariable("time")
      ).build(),
      CompiledArgument.Builder(
        name = "topicId",
        value = CompiledVariable("topicId")
      ).build()
    )).selections(__messages).build()
  )
}
