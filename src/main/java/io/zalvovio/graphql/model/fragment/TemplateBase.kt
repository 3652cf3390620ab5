/*
 * Holds a template's fields from a GraphQL fragment as Apollo Fragment.Data, with nested types for
 * recipes and preview media.
 */
package io.zalvovio.graphql.model.fragment

import com.apollographql.apollo3.api.Fragment

data class TemplateBase(
    val id: String,
    val userId: String?,
    val recipes: List<Recipe>,
    val parameters: Any?,
    val previewMediaId: String?,
    val previewMedia: PreviewMedia?,
    val name: String,
    val published: Boolean,
    val extra: Any?,
    val createdAt: Any,
    val updatedAt: Any,
) : Fragment.Data {
  data class Recipe(
    val title: String?,
    val defaultValue: String?,
  )

  /**
   * Pairs the response's __typename with the nested MediaBase data.
   */
  data class PreviewMedia(
    val __typename: String,
    val mediaBase: MediaBase,
  )
}
