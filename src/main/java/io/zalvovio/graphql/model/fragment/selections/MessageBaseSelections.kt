/*
 * Defines the compiled selection set for a chat message: its own scalar fields plus author and
 * media sub-selections that reuse UserBaseSelections and MediaBaseSelections through
 * type-conditioned fragments. The private lists are built first and then attached under the public
 * __root, which is the only member code outside this object can read.
 */
package io.zalvovio.graphql.model.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import io.zalvovio.graphql.model.type.Date
import io.zalvovio.graphql.model.type.GraphQLID
import io.zalvovio.graphql.model.type.GraphQLString
import io.zalvovio.graphql.model.type.JSONObject
import io.zalvovio.graphql.model.type.Media
import io.zalvovio.graphql.model.type.User

object `MessageBaseSelections` {
  /**
   * __typename is requested with the User fragment so the object's type name can be checked
   * against possibleTypes before UserBaseSelections.__root is applied.
   */
  private val __author: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "User",
      possibleTypes = listOf("User")
    ).selections(io.zalvovio.graphql.model.fragment.selections.UserBaseSelections.__root
          ).build()
  )

  /**
   * Same shape for the optional media object, delegating to MediaBaseSelections.__root.
   */
  private val __media: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Media",
      possibleTypes = listOf("Media")
    ).selections(io.zalvovio.graphql.model.fragment.selections.MediaBaseSelections.__root
          ).build()
  )

  /**
   * Must stay below __author and __media, since object properties initialize in declaration order.
   * Here mediaId and media are both nullable, so a message may carry neither, while nonce and
   * content are non-null strings and replyToMessageId is an optional ID.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "topicId",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "authorId",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "author",
      type = `User`.type
    ).selections(__author).build(),
    CompiledField.Builder(
      name = "createdAt",
      type = Date.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "updatedAt",
      type = Date.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "type",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "content",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "mediaId",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "media",
      type = Media.type
    ).selections(__media).build(),
    CompiledField.Builder(
      name = "extra",
      type = JSONObject.type
    ).build(),
    CompiledField.Builder(
      name = "nonce",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "replyToMessageId",
      type = GraphQLID.type
    ).build()
  )
}
