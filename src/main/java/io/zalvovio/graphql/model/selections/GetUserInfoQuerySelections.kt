/*
 * Describes the selection shape of a query on the "me" field, which takes no arguments and may be
 * null. Its nested selection combines the User base fragment with an extra passwordEnabled field.
 */
package io.zalvovio.graphql.model.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull

import io.zalvovio.graphql.model.fragment.selections.UserBaseSelections
import io.zalvovio.graphql.model.type.GraphQLBoolean
import io.zalvovio.graphql.model.type.GraphQLString
import io.zalvovio.graphql.model.type.User

object GetUserInfoQuerySelections {
  /**
   * passwordEnabled sits beside the fragment rather than inside it, so only this query reads it,
   * and as a nullable Boolean it can be absent in the response.
   */
  private val __me: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "User",
      possibleTypes = listOf("User")
    ).selections(
      selections = UserBaseSelections.__root
    ).build(),
    CompiledField.Builder(
      name = "passwordEnabled",
      type = GraphQLBoolean.type
    ).build()
  )

  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "me",
      type = User.type
    ).selections(__me).build()
  )
}
