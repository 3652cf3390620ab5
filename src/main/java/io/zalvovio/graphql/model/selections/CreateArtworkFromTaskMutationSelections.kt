/*
 * Compiled selection for the createArtworkFromTask mutation. The returned Artwork is read with
 * ArtworkBaseSelections.__root, applied through an Artwork fragment alongside __typename.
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

object CreateArtworkFromTaskMutationSelections {
  /**
   * __typename is what the Artwork type condition is checked against. __createArtworkFromTask is
   * declared above __root so it is initialized before __root uses it.
   */
  private val __createArtworkFromTask: List<CompiledSelection> = listOf(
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
   * The three arguments, input, opt and taskId, each take the operation variable of the same name.
   * The field's type is a nullable Artwork, so the mutation result may be null.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "createArtworkFromTask",
      type = Artwork.type
    ).arguments(listOf(
        CompiledArgument.Builder(
          name = "input",
          value = CompiledVariable("input")
        ).build(),
        CompiledArgument.Builder(
          name = "opt",
          value = CompiledVariable("opt")
        ).build(),
        CompiledArgument.Builder(
          name = "taskId",
          value = CompiledVariable("taskId")
        ).build()
      )).selections(__createArtworkFromTask).build()
  )
}
