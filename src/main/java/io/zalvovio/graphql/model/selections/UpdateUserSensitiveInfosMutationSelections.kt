/*
 * Gives Apollo the shape of the updateUserSensitiveInfos mutation: one input argument bound to the
 * input variable, and a nullable User result read through the UserBaseSelections fragment. Its
 * child selection list matches the other User mutations here, so a change to the shared User
 * fields reaches each mutation that spreads UserBaseSelections.
 */
package io.zalvovio.graphql.model.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import io.zalvovio.graphql.model.fragment.selections.UserBaseSelections
import io.zalvovio.graphql.model.type.GraphQLString
import io.zalvovio.graphql.model.type.User

/**
 * Auto generated from Mutation type
 */
public object UpdateUserSensitiveInfosMutationSelections {
  /**
   * The fragment's possibleTypes holds just User, so it matches only when __typename equals User.
   */
  private val __updateUserSensitiveInfos: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(), 
    CompiledFragment.Builder(
      typeCondition = "User",
      possibleTypes = listOf("User")
    ).selections(UserBaseSelections.__root).build()
  )

  /**
   * Declared after __updateUserSensitiveInfos; moving it above that list would make it capture a
   * null child list during object initialisation.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "updateUserSensitiveInfos",
      type = User.type
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "input",
        value = CompiledVariable("input")
      ).build()
    )).selections(__updateUserSensitiveInfos).build()
  )
}
