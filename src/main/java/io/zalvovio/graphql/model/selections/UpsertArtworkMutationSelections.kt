/*
 * Encodes the upsertArtwork mutation for Apollo: the upsertArtwork field with id and input
 * arguments, returning a nullable Artwork whose fields come from ArtworkBaseSelections. The nested
 * list is declared ahead of __root because the root builds its field with that list during object
 * initialisation.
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

/**
 * Auto generated from Mutation type
 */
public object UpsertArtworkMutationSelections {
  /**
   * Non-null __typename plus a fragment that applies only when the returned type is Artwork.
   */
  private val __upsertArtwork: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(), 
    CompiledFragment.Builder(
      typeCondition = "Artwork",
      possibleTypes = listOf("Artwork")
    ).selections(ArtworkBaseSelections.__root).build()
  )

  /**
   * Arguments appear as id then input, each bound to the operation variable of the same name; the
   * Artwork result is not wrapped in notNull, so null is allowed.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "upsertArtwork",
      type = Artwork.type
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "id",
        value = CompiledVariable("id")
      ).build(), 
      CompiledArgument.Builder(
        name = "input",
        value = CompiledVariable("input")
      ).build()
    )).selections(__upsertArtwork).build()
  )
}
