/*
 * Compiled selections for fetching one generation model by id. The root `generationModel` field
 * binds its `id` argument to the operation variable `id`. It nests `__typename` and the
 * GenerationModelBaseSelections fragment, which applies only to type GenerationModel.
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

public object GetGenerationModelQuerySelections {
  /**
   * Must stay above __root, since object properties initialize in order and __root reads this
   * list. `__typename` is what the GenerationModel type condition is checked against.
   */
  private val __generationModel: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "GenerationModel",
      possibleTypes = listOf("GenerationModel")
    )
      .selections(GenerationModelBaseSelections.__root)
      .build()
  )

  /**
   * Nullable root field, so the query result may hold no model.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "generationModel",
      type = GenerationModel.type
    )
      .arguments(listOf(
        CompiledArgument.Builder("id", CompiledVariable("id")).build()
      ))
      .selections(__generationModel)
      .build()
  )
}
