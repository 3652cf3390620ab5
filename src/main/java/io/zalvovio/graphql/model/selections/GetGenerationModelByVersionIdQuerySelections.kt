/*
 * Compiled selections for looking up one generation model version by its id. The root
 * `generationModelVersion` field takes `id` from the operation variable of that name. Inside it,
 * eight fields are listed directly. Only `model` nests further, into `__typename` plus the
 * GenerationModelBaseSelections fragment. The lists are built from the innermost up: __model feeds
 * __generationModelVersion, which feeds __root.
 */
package io.zalvovio.graphql.model.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull

import io.zalvovio.graphql.model.fragment.selections.GenerationModelBaseSelections
import io.zalvovio.graphql.model.type.Date
import io.zalvovio.graphql.model.type.GenerationModel
import io.zalvovio.graphql.model.type.GenerationModelVersion
import io.zalvovio.graphql.model.type.GraphQLID
import io.zalvovio.graphql.model.type.GraphQLString

public object GetGenerationModelByVersionIdQuerySelections {
  /**
   * Must be declared first: __generationModelVersion embeds it, and object properties are
   * initialized top to bottom, so a later declaration would be read before it is set.
   */
  private val __model: List<CompiledSelection> = listOf(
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
   * Seven of these eight fields are wrapped in notNull. `model` is the one nullable field, so a
   * version can come back with a null model while its `modelId` is still present.
   */
  private val __generationModelVersion: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "modelId",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "model",
      type = GenerationModel.type
    )
      .selections(__model)
      .build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "mediaId",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "fileUploadId",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "createdAt",
      type = Date.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "updatedAt",
      type = Date.type.notNull()
    ).build()
  )

  /**
   * The field type is not wrapped in notNull, so the whole `generationModelVersion` result may be
   * null.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "generationModelVersion",
      type = GenerationModelVersion.type
    )
      .arguments(listOf(
        CompiledArgument.Builder("id", CompiledVariable("id")).build()
      ))
      .selections(__generationModelVersion)
      .build()
  )
}
