/*
 * Describes the compiled selection tree for the tags connection query, which the Apollo runtime
 * walks to parse and cache the response. Each tag node is filled from the tag-with-root fragment
 * once its __typename matches Tag. Nodes pair with cursors in edges, and edges, page info and a
 * total count form the tags field. That field takes ten variable-bound arguments and is the public
 * root. The nested lists are declared before their users because object properties initialise in
 * declaration order.
 */
package io.zalvovio.graphql.model.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

import io.zalvovio.graphql.model.fragment.selections.TagWithRootSelections
import io.zalvovio.graphql.model.type.GraphQLBoolean
import io.zalvovio.graphql.model.type.GraphQLInt
import io.zalvovio.graphql.model.type.GraphQLString
import io.zalvovio.graphql.model.type.PageInfo
import io.zalvovio.graphql.model.type.Tag
import io.zalvovio.graphql.model.type.TagConnection
import io.zalvovio.graphql.model.type.TagEdge

@Suppress("UNCHECKED_CAST")
object ListTagsQuerySelections {
  /**
   * A non-null __typename is selected so the Tag type condition can be checked before the fragment
   * fields are applied.
   */
  private val __node: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Tag",
      possibleTypes = listOf("Tag")
    ).selections(TagWithRootSelections.__root).build()
  )

  /**
   * In this file the cursor is listed before the node. Both appear, with the cursor required and
   * the node nullable.
   */
  private val __edges: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "cursor",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "node",
      type = Tag.type
    ).selections(__node).build()
  )

  /**
   * hasNextPage and hasPreviousPage are required, while either cursor may be absent.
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
   * The edge list and totalCount are nullable, but pageInfo must always be present.
   */
  private val __tags: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "edges",
      type = TagEdge.type.list()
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
   * tags is non-null at the root. All ten arguments bind variables of the same name: after,
   * before, category, first, health, last, mediaId, orderBy, q and rootTagId. Because these values
   * form part of the cache key, changing any one of them, such as q, stores results under a
   * separate key.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "tags",
      type = TagConnection.type.notNull()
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
        name = "category",
        value = CompiledVariable("category")
      ).build(),
      CompiledArgument.Builder(
        name = "first",
        value = CompiledVariable("first")
      ).build(),
      CompiledArgument.Builder(
        name = "health",
        value = CompiledVariable("health")
      ).build(),
      CompiledArgument.Builder(
        name = "last",
        value = CompiledVariable("last")
      ).build(),
      CompiledArgument.Builder(
        name = "mediaId",
        value = CompiledVariable("mediaId")
      ).build(),
      CompiledArgument.Builder(
        name = "orderBy",
        value = CompiledVariable("orderBy")
      ).build(),
      CompiledArgument.Builder(
        name = "q",
        value = CompiledVariable("q")
      ).build(),
      CompiledArgument.Builder(
        name = "rootTagId",
        value = CompiledVariable("rootTagId")
      ).build()
    )).selections(__tags).build()
  )
}
