/*
 * Describes the selection tree of a paginated listing of generation model versions. The root field
 * takes the four standard cursor arguments plus "modelId" and returns a connection of edges,
 * pageInfo and totalCount. Each node is read through the GenerationModelVersion base fragment,
 * selected only when __typename reports "GenerationModelVersion". The lists are declared innermost
 * first so each one exists before the list that embeds it.
 */
package io.zalvovio.graphql.model.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

import io.zalvovio.graphql.model.fragment.selections.GenerationModelVersionBaseSelections
import io.zalvovio.graphql.model.type.GenerationModelVersion
import io.zalvovio.graphql.model.type.GenerationModelVersionConnection
import io.zalvovio.graphql.model.type.GenerationModelVersionEdge
import io.zalvovio.graphql.model.type.GraphQLBoolean
import io.zalvovio.graphql.model.type.GraphQLInt
import io.zalvovio.graphql.model.type.GraphQLString
import io.zalvovio.graphql.model.type.PageInfo

object ListGenerationModelVersionsQuerySelections {
  private val __node: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "GenerationModelVersion",
      possibleTypes = listOf("GenerationModelVersion")
    ).selections(
      selections = GenerationModelVersionBaseSelections.__root
    ).build()
  )

  private val __edges: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "node",
      type = GenerationModelVersion.type
    ).selections(__node).build(),
    CompiledField.Builder(
      name = "cursor",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * Only hasNextPage and hasPreviousPage are non-null. A client paging backward sends startCursor
   * as "before" with a value for "last".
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
   * Edges form a nullable list of nullable entries, pageInfo is required, and totalCount may be
   * missing.
   */
  private val __generationModelVersions: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "edges",
      type = GenerationModelVersionEdge.type.list()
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
   * Unlike the other listings here, this root field is nullable, so the whole connection can come
   * back null and readers must check it before touching edges. The five arguments each read the
   * variable of the same name.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "generationModelVersions",
      type = GenerationModelVersionConnection.type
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
        name = "modelId",
        value = CompiledVariable("modelId")
      ).build()
    )).selections(__generationModelVersions).build()
  )
}
