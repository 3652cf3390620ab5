/*
 * Describes, as Apollo CompiledSelection trees, which fields are selected for a Template object.
 * Scalar fields are listed directly, recipes carries its own two sub-fields, and previewMedia
 * pulls in the shared MediaBaseSelections.__root through a Media fragment. The private lists are
 * attached to __root with selections(), so __root is the one list other selection objects embed.
 * Kotlin initializes object properties in declaration order, so the private lists must stay above
 * __root; if they were moved below it, __root would capture null entries when it is built.
 */
package io.zalvovio.graphql.model.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import io.zalvovio.graphql.model.type.Date
import io.zalvovio.graphql.model.type.GraphQLBoolean
import io.zalvovio.graphql.model.type.GraphQLID
import io.zalvovio.graphql.model.type.GraphQLString
import io.zalvovio.graphql.model.type.JSONObject
import io.zalvovio.graphql.model.type.Media
import io.zalvovio.graphql.model.type.Recipe

object TemplateBaseSelections {
  /**
   * Sub-fields for each element of recipes. recipes is built as
   * Recipe.type.notNull().list().notNull(), that is [Recipe!]!, so neither the list nor any
   * element in it may be null.
   */
  private val __recipes: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "title",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "defaultValue",
      type = GraphQLString.type
    ).build()
  )

  /**
   * __typename is selected beside the fragment so the returned type can be checked against
   * possibleTypes ["Media"] before the Media fields are applied.
   */
  private val __previewMedia: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Media",
      possibleTypes = listOf("Media")
    ).selections(
      selections = MediaBaseSelections.__root
    ).build()
  )

  /**
   * Only id, recipes, name, published, createdAt and updatedAt are marked notNull; the other
   * fields, including previewMedia, may be null.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "userId",
      type = GraphQLID.type
    ).build(),
    CompiledField.Builder(
      name = "recipes",
      type = Recipe.type.notNull().list().notNull()
    ).selections(__recipes).build(),
    CompiledField.Builder(
      name = "parameters",
      type = JSONObject.type
    ).build(),
    CompiledField.Builder(
      name = "previewMediaId",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "previewMedia",
      type = Media.type
    ).selections(__previewMedia).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "published",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "extra",
      type = JSONObject.type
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
}
