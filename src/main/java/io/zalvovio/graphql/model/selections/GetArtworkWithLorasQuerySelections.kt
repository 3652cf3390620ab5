/*
 * Compiled selections for fetching one artwork by id with the larger
 * ArtworkWithLorasBaseSelections field set. The single `artwork(id: $id)` root field nests
 * `__typename` and a fragment whose only possible type is Artwork.
 */
package io.zalvovio.graphql.model.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull

import io.zalvovio.graphql.model.fragment.selections.ArtworkWithLorasBaseSelections
import io.zalvovio.graphql.model.type.Artwork
import io.zalvovio.graphql.model.type.GraphQLString

public object GetArtworkWithLorasQuerySelections {
  /**
   * Declared before __root because object properties are initialized in order. The fragment's
   * fields apply only when `__typename` resolves to Artwork.
   */
  private val __artwork: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Artwork",
      possibleTypes = listOf("Artwork")
    )
      .selections(ArtworkWithLorasBaseSelections.__root)
      .build()
  )

  /**
   * The `id` argument is bound to the variable `id`, not a literal, so its value comes from the
   * operation's variables when the query runs.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "artwork",
      type = Artwork.type
    )
      .arguments(listOf(
        CompiledArgument.Builder("id", CompiledVariable("id")).build()
      ))
      .selections(__artwork)
      .build()
  )
}
