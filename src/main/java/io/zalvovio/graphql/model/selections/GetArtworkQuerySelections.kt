/*
 * Holds the compiled selection tree for fetching one artwork by id. The root `artwork` field takes
 * its `id` argument from the operation variable of that name. Inside it, `__typename` is read, and
 * the ArtworkBaseSelections fragment applies when the type is Artwork.
 */
package io.zalvovio.graphql.model.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull

import io.zalvovio.graphql.model.fragment.selections.ArtworkBaseSelections
import io.zalvovio.graphql.model.type.Artwork
import io.zalvovio.graphql.model.type.GraphQLString

public object GetArtworkQuerySelections {
  /**
   * Kotlin initializes object properties from top to bottom, so this list must stay above __root,
   * which reads it. Otherwise __root would see it unset.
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
      .selections(ArtworkBaseSelections.__root)
      .build()
  )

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
