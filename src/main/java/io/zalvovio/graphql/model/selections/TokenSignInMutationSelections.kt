/*
 * Compiles the tokenSignIn mutation into a selection tree: one argument in, a nullable User out,
 * with the user fields taken from UserBaseSelections. The private child list comes before the root
 * so it is ready when the root is constructed.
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
public object TokenSignInMutationSelections {
  /**
   * The User fragment is applied only when the returned __typename is User.
   */
  private val __tokenSignIn: List<CompiledSelection> = listOf(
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
   * The server argument is named googleToken but is fed from the variable named input, so the
   * operation must declare input, not googleToken; for example, variables {input: token} fill
   * googleToken.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "tokenSignIn",
      type = User.type
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "googleToken",
        value = CompiledVariable("input")
      ).build()
    )).selections(__tokenSignIn).build()
  )
}
