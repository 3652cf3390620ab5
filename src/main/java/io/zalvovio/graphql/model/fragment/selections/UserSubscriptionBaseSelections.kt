/*
 * Defines the Apollo selection set for a user subscription record: scalar billing fields, three
 * JSONObject fields, and renewalInfo. renewalInfo pulls in MembershipBaseSelections.__root through
 * a Membership fragment guarded by __typename. planId is the only field declared non-null.
 * __renewalInfo sits above __root so that it is already initialized when __root references it.
 */
package io.zalvovio.graphql.model.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import io.zalvovio.graphql.model.type.Date
import io.zalvovio.graphql.model.type.GraphQLBoolean
import io.zalvovio.graphql.model.type.GraphQLString
import io.zalvovio.graphql.model.type.Interval
import io.zalvovio.graphql.model.type.JSONObject
import io.zalvovio.graphql.model.type.Membership

object UserSubscriptionBaseSelections {
  /**
   * Selecting __typename lets the returned type be matched against possibleTypes ["Membership"].
   * Only on a match are the MembershipBaseSelections fields applied.
   */
  private val __renewalInfo: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Membership",
      possibleTypes = listOf("Membership")
    ).selections(
      selections = MembershipBaseSelections.__root
    ).build()
  )

  /**
   * interval and renewalInterval share the Interval type and are both nullable. invoice,
   * lastPaymentError and nextAction are JSONObject values with no sub-selection.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "provider",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "planId",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "interval",
      type = Interval.type
    ).build(),
    CompiledField.Builder(
      name = "externalId",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "status",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "startAt",
      type = Date.type
    ).build(),
    CompiledField.Builder(
      name = "endAt",
      type = Date.type
    ).build(),
    CompiledField.Builder(
      name = "cancelAtPeriodEnd",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "invoice",
      type = JSONObject.type
    ).build(),
    CompiledField.Builder(
      name = "lastPaymentError",
      type = JSONObject.type
    ).build(),
    CompiledField.Builder(
      name = "nextAction",
      type = JSONObject.type
    ).build(),
    CompiledField.Builder(
      name = "renewalInfo",
      type = Membership.type
    ).selections(__renewalInfo).build(),
    CompiledField.Builder(
      name = "renewalInterval",
      type = Interval.type
    ).build()
  )
}
