/*
 * Compiled selections for the current user together with a quota figure. `me` returns `__typename`
 * and the UserBaseSelections fragment for type User. It also returns `quotaAmount`, a nullable Int
 * whose `currency` argument is bound to the operation variable of the same name.
 */
package io.zalvovio.graphql.model.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull

import io.zalvovio.graphql.model.fragment.selections.UserBaseSelections
import io.zalvovio.graphql.model.type.GraphQLInt
import io.zalvovio.graphql.model.type.GraphQLString
import io.zalvovio.graphql.model.type.User

public object GetMeWithQuotaForCurrencyQuerySelections {
  /**
   * `quotaAmount` sits beside the fragment rather than inside it. It is the only field listed here
   * that depends on a variable, because `me` itself takes no arguments. Keep this list above
   * __root, which reads it during initialization.
   */
  private val __me: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "User",
      possibleTypes = listOf("User")
    )
      .selections(UserBaseSelections.__root)
      .build(),
    CompiledField.Builder(
      name = "quotaAmount",
      type = GraphQLInt.type
    )
      .arguments(listOf(
        CompiledArgument.Builder("currency", CompiledVariable("currency")).build()
      ))
      .build()
  )

  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "me",
      type = User.type
    )
      .selections(__me)
      .build()
  )
}
