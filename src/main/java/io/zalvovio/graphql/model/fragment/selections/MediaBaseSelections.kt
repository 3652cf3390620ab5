/*
 * Lists the fields fetched for a media item as Apollo compiled selections, with one nested list
 * for its URL entries. Other selection objects spread MediaBaseSelections.__root inside a
 * Media-typed fragment, so a change here alters the media fields fetched in every one of them.
 */
package io.zalvovio.graphql.model.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import io.zalvovio.graphql.model.type.GraphQLFloat
import io.zalvovio.graphql.model.type.GraphQLInt
import io.zalvovio.graphql.model.type.GraphQLString

object `MediaBaseSelections` {
  /**
   * Selected on each element of urls, read directly without __typename or a fragment; both variant
   * and url may be null.
   */
  private val __urls: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "variant",
      type = io.zalvovio.graphql.model.type.ImageVariant.type
    ).build(),
    CompiledField.Builder(
      name = "url",
      type = GraphQLString.type
    ).build()
  )

  /**
   * Only id and type are non-null; dimensions, duration, size and all URL fields are nullable.
   * urls is a nullable list whose elements must be non-null ImageUrl objects.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "type",
      type = io.zalvovio.graphql.model.type.MediaType.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "width",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "height",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "urls",
      type = io.zalvovio.graphql.model.type.ImageUrl.type.notNull().list()
    ).selections(__urls).build(),
    CompiledField.Builder(
      name = "imageType",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "fileUrl",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "duration",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "thumbnailUrl",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "hlsUrl",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "size",
      type = GraphQLInt.type
    ).build()
  )
}
