/*
 * Describes, as compiled Apollo selections, the query for the current user's bookmarked generation
 * models, nested under the me field. Data moves upward from the generation model fragment inside
 * each node, through edges, page info and total count, into the bookmarkedGenerationModels field,
 * which me wraps as the public root. Kotlin initialises object properties from top to bottom, so
 * each private list is declared above the list that uses it. A list declared later would still be
 * null when referenced.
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
import io.zalvovio.graphql.model.type.User

@Suppress("UNCHECKED_CAST")
object ListMyBookmarkedGenerationModelsQuerySelections {
  /**
   * __typename is requested so the runtime can match the returned type against the GenerationModel
   * condition before it applies the shared fragment selections.
   */
  private val __node: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "GenerationModel",
      possibleTypes = listOf("GenerationModel")
    ).selections(GenerationModelBaseSelections.__root).build()
  )

  /**
   * Each edge pairs a nullable model with a required cursor string.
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
   * Both page flags must be present, but either cursor may be null.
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
   * totalCount is nullable, so callers must handle a missing count instead of treating it as zero.
   */
  private val __bookmarkedGenerationModels: List<CompiledSelection> = listOf(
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
   * modelType and modelTypes are sent side by side, each bound to a variable of the same name. The
   * normalized cache keys this field by its argument values, so every filter and page combination
   * is stored under its own key.
   */
  private val __me: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "bookmarkedGenerationModels",
      type = GenerationModelConnection.type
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
        name = "modelType",
        value = CompiledVariable("modelType")
      ).build(),
      CompiledArgument.Builder(
        name = "modelTypes",
        value = CompiledVariable("modelTypes")
      ).build()
    )).selections(__bookmarkedGenerationModels).build()
  )

  /**
   * me is nullable, so the whole bookmark connection is absent when the server returns no user.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "me",
      type = User.type
    ).selections(__me).build()
  )
}
