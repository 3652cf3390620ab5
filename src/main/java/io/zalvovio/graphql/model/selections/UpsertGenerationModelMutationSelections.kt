/*
 * Carries the compiled selections of the upsertGenerationModel mutation: the field takes id and
 * input, both read from same-named variables, and returns a nullable GenerationModel expanded
 * through GenerationModelBaseSelections. It follows the same two-level layout as the artwork
 * upsert, with the child list built first so the root can refer to it.
 */
package io.zalvovio.graphql.model.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import io.zalvovio.graphql.model.fragment.selections.GenerationModelBaseSelections
import io.zalvovio.graphql.model.type.GenerationModel
import io.zalvovio.graphql.model.type.GraphQLString

/**
 * Auto generated from Mutation type
 */
public object UpsertGenerationModelMutationSelections {
  /**
   * Selections under upsertGenerationModel; the fragment's type condition and its one possible
   * type are both GenerationModel, so __typename must equal that name for the fragment's fields to
   * apply.
   */
  private val __upsertGenerationModel: List<CompiledSelection> = listOf(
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
   * Argument names must match the schema, and variable names must match those the operation
   * declares; the result type lacks notNull, so a null upsertGenerationModel is accepted.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "upsertGenerationModel",
      type = GenerationModel.type
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "id",
        value = CompiledVariable("id")
      ).build(), 
      CompiledArgument.Builder(
        name = "input",
        value = CompiledVariable("input")
      ).build()
    )).selections(__upsertGenerationModel).build()
  )
}
