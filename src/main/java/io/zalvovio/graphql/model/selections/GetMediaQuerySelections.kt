/*
 * Compiled selections for fetching one media item by id. The root `media` field binds `id` to the
 * operation variable `id`. It nests `__typename` and the MediaBaseSelections fragment, whose sole
 * possible type is Media.
 */
package io.zalvovio.graphql.model.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull

import io.zalvovio.graphql.model.fragment.selections.MediaBaseSelections
import io.zalvovio.graphql.model.type.GraphQLString
import io.zalvovio.graphql.model.type.Media

public object GetMediaQuerySelections {
  /**
   * Declared above __root because object properties initialize top to bottom and __root embeds
   * this list.
   */
  private val __media: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Media",
      possibleTypes = listOf("Media")
    )
      .selections(MediaBaseSelections.__root)
      .build()
  )

  /**
   * `media` is not wrapped in notNull, so the result may be null.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "media",
      type = Media.type
    )
      .arguments(listOf(
        CompiledArgument.Builder("id", CompiledVariable("id")).build()
      ))
      .selections(__media)
      .build()
  )
}
