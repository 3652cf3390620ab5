/*
 * Describes the selection tree of a paginated listing of generation models. The root
 * "generationModels" field binds 15 filter, ordering and cursor arguments to same-named variables.
 * It returns a non-null connection holding edges, pageInfo and totalCount. Each node reaches the
 * GenerationModel base fragment through a __typename check. The private lists nest node inside
 * edges inside the connection, and they are declared in that order so each exists before it is
 * embedded.
 */
package io.zalvovio.graphql.model.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

import io.zalvovio.graphql.model.fragment.selections.GenerationModelBaseSelections
import io.zalvovio.graphql.model.type.GenerationModel
import io.zalvovio.graphql.model.type.GenerationModelConnection
import io.zalvovio.graphql.model.type.GenerationModelEdge
import io.zalvovio.graphql.model.type.GraphQLBoolean
import io.zalvovio.graphql.model.type.GraphQLInt
import io.zalvovio.graphql.model.type.GraphQLString
import io.zalvovio.graphql.model.type.PageInfo

object ListGenerationModelsQuerySelections {
  /**
   * The fragment's fields apply only to a node whose __typename is "GenerationModel". The node
   * itself is nullable inside each edge.
   */
  private val __node: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "GenerationModel",
      possibleTypes = listOf("GenerationModel")
    ).selections(
      selections = GenerationModelBaseSelections.__root
    ).build()
  )

  /**
   * Each edge returns a non-null cursor. Sending it as "after" continues the list from just past
   * that model.
   */
  private val __edges: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "node",
      type = GenerationModel.type
    ).selections(__node).build(),
    CompiledField.Builder(
      name = "cursor",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * The boolean flags are always present, while the cursors are nullable. After a page with
   * hasNextPage true and endCursor set, the next request passes that cursor as "after".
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
   * "edges" may be null or contain null entries. pageInfo is required, and totalCount is an
   * optional Int.
   */
  private val __generationModels: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "edges",
      type = GenerationModelEdge.type.list()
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
   * The connection is declared non-null. This list includes "timeRange" and omits the artwork-only
   * filters such as "q" or "themeId". Every argument name matches its variable name, so changing a
   * variable in the operation means editing the string here too. Different argument values produce
   * separate normalized-cache entries for this field.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "generationModels",
      type = GenerationModelConnection.type.notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "after",
        value = CompiledVariable("after")
      ).build(),
      CompiledArgument.Builder(
        name = "authorId",
        value = CompiledVariable("authorId")
      ).build(),
      CompiledArgument.Builder(
        name = "authorName",
        value = CompiledVariable("authorName")
      ).build(),
      CompiledArgument.Builder(
        name = "before",
        value = CompiledVariable("before")
      ).build(),
      CompiledArgument.Builder(
        name = "feed",
        value = CompiledVariable("feed")
      ).build(),
      CompiledArgument.Builder(
        name = "first",
        value = CompiledVariable("first")
      ).build(),
      CompiledArgument.Builder(
        name = "isNsfw",
        value = CompiledVariable("isNsfw")
      ).build(),
      CompiledArgument.Builder(
        name = "isPrivate",
        value = CompiledVariable("isPrivate")
      ).build(),
      CompiledArgument.Builder(
        name = "isSafeSearch",
        value = CompiledVariable("isSafeSearch")
      ).build(),
      CompiledArgument.Builder(
        name = "keyword",
        value = CompiledVariable("keyword")
      ).build(),
      CompiledArgument.Builder(
        name = "last",
        value = CompiledVariable("last")
      ).build(),
      CompiledArgument.Builder(
        name = "orderBy",
        value = CompiledVariable("orderBy")
      ).build(),
      CompiledArgument.Builder(
        name = "tag",
        value = CompiledVariable("tag")
      ).build(),
      CompiledArgument.Builder(
        name = "timeRange",
        value = CompiledVariable("timeRange")
      ).build(),
      CompiledArgument.Builder(
        name = "type",
        value = CompiledVariable("type")
      ).build()
    )).selections(__generationModels).build()
  )
}
