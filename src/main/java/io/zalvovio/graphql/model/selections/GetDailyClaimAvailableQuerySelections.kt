/*
 * Compiled selections for the current user's daily claim state. The `me` field takes no arguments
 * and reads two nullable scalars: a Boolean for availability and an Int amount.
 */
package io.zalvovio.graphql.model.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection

import io.zalvovio.graphql.model.type.GraphQLBoolean
import io.zalvovio.graphql.model.type.GraphQLInt
import io.zalvovio.graphql.model.type.User

public object GetDailyClaimAvailableQuerySelections {
  /**
   * Only plain scalar fields are listed, so no `__typename` or fragment is selected at this level.
   */
  private val __me: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "dailyClaimAvailable",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "dailyClaimAmount",
      type = GraphQLInt.type
    ).build()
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
