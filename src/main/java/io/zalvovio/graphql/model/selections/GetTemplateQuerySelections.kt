/*
 * Compiled selections for fetching one template by id. The root `template` field binds `id` to the
 * operation variable `id`. It nests `__typename` and the TemplateBaseSelections fragment, whose
 * sole possible type is Template.
 */
package io.zalvovio.graphql.model.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull

import io.zalvovio.graphql.model.fragment.selections.TemplateBaseSelections
import io.zalvovio.graphql.model.type.GraphQLString
import io.zalvovio.graphql.model.type.Template

public object GetTemplateQuerySelections {
  /**
   * Must stay above __root, which reads it during object initialization. `__typename` is what the
   * Template type condition is checked against.
   */
  private val __template: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Template",
      possibleTypes = listOf("Template")
    )
      .selections(TemplateBaseSelections.__root)
      .build()
  )

  /**
   * `template` is nullable, so the query may return no template for the given id.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "template",
      type = Template.type
    )
      .arguments(listOf(
        CompiledArgument.Builder("id", CompiledVariable("id")).build()
      ))
      .selections(__template)
      .build()
  )
}
