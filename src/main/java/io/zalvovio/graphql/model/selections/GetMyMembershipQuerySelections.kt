/*
 * Compiled selections for the current user's membership and subscription. `me` selects its
 * non-null id and two nullable object fields. Each object is resolved through `__typename` and a
 * fragment: MembershipBaseSelections under type Membership, and UserSubscriptionBaseSelections
 * under UserSubscription. No field listed here takes an argument, so these selections bind no
 * variables.
 */
package io.zalvovio.graphql.model.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull

import io.zalvovio.graphql.model.fragment.selections.MembershipBaseSelections
import io.zalvovio.graphql.model.fragment.selections.UserSubscriptionBaseSelections
import io.zalvovio.graphql.model.type.GraphQLID
import io.zalvovio.graphql.model.type.GraphQLString
import io.zalvovio.graphql.model.type.Membership
import io.zalvovio.graphql.model.type.User
import io.zalvovio.graphql.model.type.UserSubscription

public object GetMyMembershipQuerySelections {
  /**
   * Like __subscription, this list must be declared above __me, which reads both during object
   * initialization.
   */
  private val __membership: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Membership",
      possibleTypes = listOf("Membership")
    )
      .selections(MembershipBaseSelections.__root)
      .build()
  )

  /**
   * Same pattern as __membership: `__typename` lets the UserSubscription type condition be checked
   * before the fragment's fields are applied.
   */
  private val __subscription: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "UserSubscription",
      possibleTypes = listOf("UserSubscription")
    )
      .selections(UserSubscriptionBaseSelections.__root)
      .build()
  )

  /**
   * `id` is the only non-null field. `membership` and `subscription` are nullable, so either may
   * be absent independently. Keep this list below the two nested lists and above __root.
   */
  private val __me: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "membership",
      type = Membership.type
    )
      .selections(__membership)
      .build(),
    CompiledField.Builder(
      name = "subscription",
      type = UserSubscription.type
    )
      .selections(__subscription)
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
