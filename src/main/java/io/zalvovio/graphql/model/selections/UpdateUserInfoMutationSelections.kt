/*
 * Describes the selections of the updateUserInfo mutation: the updateUserInfo field with an input
 * argument, returning a nullable User whose fields come from the shared User fragment. Because
 * __root reads __updateUserInfo while it is being built, that list has to stay above it in the
 * object.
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
public object UpdateUserInfoMutationSelections {
  /**
   * Requests the non-null __typename first, then spreads UserBaseSelections.__root under a
   * fragment limited to the User type.
   */
  private val __updateUserInfo: List<CompiledSelection> = listOf(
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
   * Only the input variable is passed; the User result may be null because its type lacks notNull.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "updateUserInfo",
      type = User.type
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "input",
        value = CompiledVariable("input")
      ).build()
    )).selections(__updateUserInfo).build()
  )
}
