/*
 * Compiled selections for a tag's base fields, including an optional media object resolved through
 * MediaBaseSelections. TagBaseSelections.__root is spread by the generation model and
 * tag-with-root selections, so changing it changes the tag shape fetched in each of them.
 */
package io.zalvovio.graphql.model.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import io.zalvovio.graphql.model.type.Date
import io.zalvovio.graphql.model.type.GraphQLFloat
import io.zalvovio.graphql.model.type.GraphQLID
import io.zalvovio.graphql.model.type.GraphQLString
import io.zalvovio.graphql.model.type.JSONObject
import io.zalvovio.graphql.model.type.Media

object `TagBaseSelections` {
  /**
   * The fragment takes whatever MediaBaseSelections.__root holds when this object initializes,
   * which forces MediaBaseSelections to initialize first.
   */
  private val __media: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Media",
      possibleTypes = listOf("Media")
    ).selections(io.zalvovio.graphql.model.fragment.selections.MediaBaseSelections.__root
          ).build()
  )

  /**
   * Only id, name, createdAt and updatedAt are non-null. rootTagId is selected as a bare nullable
   * ID; the root tag object itself is fetched only by TagWithRootSelections.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "mediaId",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "media",
      type = Media.type
    ).selections(__media).build(),
    CompiledField.Builder(
      name = "category",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "weight",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "rootTagId",
      type = GraphQLID.type
    ).build(),
    CompiledField.Builder(
      name = "createdAt",
      type = Date.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "updatedAt",
      type = Date.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "extra",
      type = JSONObject.type
    ).build()
  )
}
