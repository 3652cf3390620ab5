/*
 * Lists the fields selected for a User in Apollo CompiledSelection form: mostly nullable scalars
 * plus three nested objects. avatarMedia and coverMedia each reuse MediaBaseSelections.__root
 * behind a __typename check. membership, by contrast, selects its three fields inline and does not
 * go through a fragment. The private sub-selection lists are declared before __root because object
 * properties initialize top to bottom, and __root captures their values when it is built.
 */
package io.zalvovio.graphql.model.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import io.zalvovio.graphql.model.type.Date
import io.zalvovio.graphql.model.type.GraphQLBoolean
import io.zalvovio.graphql.model.type.GraphQLID
import io.zalvovio.graphql.model.type.GraphQLInt
import io.zalvovio.graphql.model.type.GraphQLString
import io.zalvovio.graphql.model.type.JSONObject
import io.zalvovio.graphql.model.type.Media
import io.zalvovio.graphql.model.type.Membership

object UserBaseSelections {
  /**
   * Kept as its own list even though it matches __coverMedia entry for entry, so avatarMedia and
   * coverMedia each get a separate sub-selection. Selecting __typename lets the Media fragment be
   * matched against the returned type.
   */
  private val __avatarMedia: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Media",
      possibleTypes = listOf("Media")
    ).selections(
      selections = MediaBaseSelections.__root
    ).build()
  )

  /**
   * Same shape as __avatarMedia, and attached to coverMedia. Any change to the Media fields
   * belongs in MediaBaseSelections, which both lists share.
   */
  private val __coverMedia: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Media",
      possibleTypes = listOf("Media")
    ).selections(
      selections = MediaBaseSelections.__root
    ).build()
  )

  /**
   * Inline fields for membership, with no __typename and no fragment. membershipId is declared
   * non-null, while tier and privilege may be null.
   */
  private val __membership: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "membershipId",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "tier",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "privilege",
      type = JSONObject.type
    ).build()
  )

  /**
   * Only id, username and displayName are marked notNull. Every other field, including the three
   * nested objects and the follow and count fields, is nullable, so code reading this data must
   * handle null for each of them.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "email",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "emailVerified",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "username",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "displayName",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "createdAt",
      type = Date.type
    ).build(),
    CompiledField.Builder(
      name = "updatedAt",
      type = Date.type
    ).build(),
    CompiledField.Builder(
      name = "avatarMedia",
      type = Media.type
    ).selections(__avatarMedia).build(),
    CompiledField.Builder(
      name = "coverMedia",
      type = Media.type
    ).selections(__coverMedia).build(),
    CompiledField.Builder(
      name = "followedByMe",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "followingMe",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "blockedByMe",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "followerCount",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "followingCount",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "inspiredCount",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "membership",
      type = Membership.type
    ).selections(__membership).build(),
    CompiledField.Builder(
      name = "isGuest",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "isAdmin",
      type = GraphQLBoolean.type
    ).build()
  )
}
