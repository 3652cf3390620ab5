/*
 * Describes, as a tree Apollo can walk at runtime, what the register mutation selects: the
 * register field, its single input argument bound to the operation's input variable, and the User
 * fields returned under it. The private nested list must be built before the public root that
 * points to it, because the object initialises its properties in that order.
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
public object RegisterMutationSelections {
  /**
   * Selections under register: the non-null __typename, then a fragment that applies only when
   * that typename is User and pulls in the shared user fields from UserBaseSelections.
   */
  private val __register: List<CompiledSelection> = listOf(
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
   * The result type is User without notNull, so a null register result is allowed; the argument
   * value is read from the variable named input when the operation runs.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "register",
      type = User.type
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "input",
        value = CompiledVariable("input")
      ).build()
    )).selections(__register).build()
  )
}
