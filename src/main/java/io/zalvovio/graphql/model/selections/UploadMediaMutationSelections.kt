/*
 * Describes the uploadMedia mutation as two nested levels beneath the root: the UploadMediaRes
 * object with three plain string fields and a media object, and under media the shared Media
 * fragment. Properties initialise in textual order, so __media comes first, __uploadMedia second
 * and __root last, each referring only to lists already built above it.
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
import io.zalvovio.graphql.model.type.UploadMediaRes

/**
 * Auto generated from Mutation type
 */
public object UploadMediaMutationSelections {
  /**
   * Selections inside media: __typename for fragment matching, then MediaBaseSelections.__root
   * when the type is Media.
   */
  private val __media: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(), 
    CompiledFragment.Builder(
      typeCondition = "Media",
      possibleTypes = listOf("Media")
    ).selections(MediaBaseSelections.__root).build()
  )

  /**
   * Fields of UploadMediaRes; uploadUrl, externalId and mediaId are nullable strings with no
   * sub-selections, and no __typename is requested at this level, unlike under media.
   */
  private val __uploadMedia: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "uploadUrl",
      type = GraphQLString.type
    ).build(), 
    CompiledField.Builder(
      name = "externalId",
      type = GraphQLString.type
    ).build(), 
    CompiledField.Builder(
      name = "mediaId",
      type = GraphQLString.type
    ).build(), 
    CompiledField.Builder(
      name = "media",
      type = Media.type
    ).selections(__media).build()
  )

  /**
   * The result type is non-null UploadMediaRes, while each field inside it is nullable; the single
   * input argument reads the operation's input variable.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "uploadMedia",
      type = UploadMediaRes.type.notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "input",
        value = CompiledVariable("input")
      ).build()
    )).selections(__uploadMedia).build()
  )
}
