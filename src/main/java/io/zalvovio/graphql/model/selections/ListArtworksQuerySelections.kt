/*
 * Describes the selection tree of a cursor-paginated artwork listing. The root "artworks" field
 * binds 28 filter and paging arguments to operation variables of the same name. It returns a
 * connection of edges, where each edge has a node and a cursor, together with pageInfo and
 * totalCount. Each artwork node is read through the shared Artwork base fragment. The private
 * lists are nested bottom-up, node inside edges inside artworks, so each one is declared before
 * the list that embeds it.
 */
package io.zalvovio.graphql.model.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

import io.zalvovio.graphql.model.fragment.selections.ArtworkBaseSelections
import io.zalvovio.graphql.model.type.Artwork
import io.zalvovio.graphql.model.type.ArtworkConnection
import io.zalvovio.graphql.model.type.ArtworkEdge
import io.zalvovio.graphql.model.type.GraphQLBoolean
import io.zalvovio.graphql.model.type.GraphQLInt
import io.zalvovio.graphql.model.type.GraphQLString
import io.zalvovio.graphql.model.type.PageInfo

object ListArtworksQuerySelections {
  /**
   * __typename is read first so the Artwork fragment applies only when the node reports "Artwork".
   * The node field itself is nullable in __edges, so any edge may carry no artwork.
   */
  private val __node: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Artwork",
      possibleTypes = listOf("Artwork")
    ).selections(
      selections = ArtworkBaseSelections.__root
    ).build()
  )

  /**
   * Each edge carries a non-null cursor string that marks its position. Passing that string back
   * as "after" or "before" resumes the listing from that edge.
   */
  private val __edges: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "node",
      type = Artwork.type
    ).selections(__node).build(),
    CompiledField.Builder(
      name = "cursor",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * Only the two has-page flags are non-null. The cursors can be null, for example on an empty
   * page. To go forward, send endCursor as "after" with "first" set to the page size, say 20. Stop
   * when hasNextPage is false.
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
   * "edges" is a nullable list of nullable edges, so callers must handle both a missing list and
   * missing entries. pageInfo is always present, while totalCount is a nullable Int.
   */
  private val __artworks: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "edges",
      type = ArtworkEdge.type.list()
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
   * The whole connection is non-null. Every argument name equals its variable name, so renaming a
   * variable in the operation means changing the matching CompiledVariable string here. With
   * Apollo's normalized cache, a field with arguments is stored under its name plus the resolved
   * argument values. Each distinct filter and cursor combination therefore gets its own entry.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "artworks",
      type = ArtworkConnection.type.notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "after",
        value = CompiledVariable("after")
      ).build(),
      CompiledArgument.Builder(
        name = "animated",
        value = CompiledVariable("animated")
      ).build(),
      CompiledArgument.Builder(
        name = "archived",
        value = CompiledVariable("archived")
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
        name = "challenge",
        value = CompiledVariable("challenge")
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
        name = "hidePrompts",
        value = CompiledVariable("hidePrompts")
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
        name = "isTheme",
        value = CompiledVariable("isTheme")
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
        name = "loraId",
        value = CompiledVariable("loraId")
      ).build(),
      CompiledArgument.Builder(
        name = "loraVersionId",
        value = CompiledVariable("loraVersionId")
      ).build(),
      CompiledArgument.Builder(
        name = "modelId",
        value = CompiledVariable("modelId")
      ).build(),
      CompiledArgument.Builder(
        name = "modelVersionId",
        value = CompiledVariable("modelVersionId")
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
        name = "rankMediaType",
        value = CompiledVariable("rankMediaType")
      ).build(),
      CompiledArgument.Builder(
        name = "relevantArtworkId",
        value = CompiledVariable("relevantArtworkId")
      ).build(),
      CompiledArgument.Builder(
        name = "tag",
        value = CompiledVariable("tag")
      ).build(),
      CompiledArgument.Builder(
        name = "text",
        value = CompiledVariable("text")
      ).build(),
      CompiledArgument.Builder(
        name = "themeId",
        value = CompiledVariable("themeId")
      ).build(),
      CompiledArgument.Builder(
        name = "type",
        value = CompiledVariable("type")
      ).build()
    )).selections(__artworks).build()
  )
}
