/*
 * Describes, as Apollo compiled selections, a query that fetches one user by username. The root
 * "user" field passes the variable "username" as its argument of the same name, and the nested
 * selection reads __typename plus the User base fragment.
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

object GetUserInfoByUsernameQuerySelections {
  /**
   * __typename comes before the fragment so a response object can be matched. Only an object whose
   * __typename is "User" gets the UserBaseSelections fields applied.
   */
  private val __user: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "User",
      possibleTypes = listOf("User")
    ).selections(
      selections = UserBaseSelections.__root
    ).build()
  )

  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "user",
      type = User.type
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "username",
        value = CompiledVariable("username")
      ).build()
    )).selections(__user).build()
  )
}
