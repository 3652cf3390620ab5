/*
 * Extends the base tag selection with the tag's optional root tag, fetched one level deep with the
 * same base fields.
 */
package io.zalvovio.graphql.model.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import io.zalvovio.graphql.model.type.GraphQLString
import io.zalvovio.graphql.model.type.Tag

object `TagWithRootSelections` {
  private val __rootTag: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Tag",
      possibleTypes = listOf("Tag")
    ).selections(io.zalvovio.graphql.model.fragment.selections.TagBaseSelections.__root
          ).build()
  )

  /**
   * The tag's own fields come from a Tag fragment over TagBaseSelections.__root, and rootTag uses
   * __rootTag, which spreads the base selections rather than this object's __root, so the root
   * tag's own rootTag object is never fetched.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Tag",
      possibleTypes = listOf("Tag")
    ).selections(io.zalvovio.graphql.model.fragment.selections.TagBaseSelections.__root
          ).build(),
    CompiledField.Builder(
      name = "rootTag",
      type = Tag.type
    ).selections(__rootTag).build()
  )
}
