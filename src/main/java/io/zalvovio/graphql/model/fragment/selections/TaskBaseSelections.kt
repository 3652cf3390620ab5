/*
 * Compiled selections for a generation task: scalar fields, a list of artworks, an optional media
 * object and a task type object. Only media goes through a type-conditioned fragment; artworks and
 * type list their sub-fields inline, without __typename. The three private lists are declared
 * first and then attached to their fields in __root.
 */
package io.zalvovio.graphql.model.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import io.zalvovio.graphql.model.type.Artwork
import io.zalvovio.graphql.model.type.Date
import io.zalvovio.graphql.model.type.GraphQLBoolean
import io.zalvovio.graphql.model.type.GraphQLID
import io.zalvovio.graphql.model.type.GraphQLInt
import io.zalvovio.graphql.model.type.GraphQLString
import io.zalvovio.graphql.model.type.JSONObject
import io.zalvovio.graphql.model.type.Media
import io.zalvovio.graphql.model.type.TaskType

object `TaskBaseSelections` {
  /**
   * Applied to every element of artworks. The fields are listed inline rather than taken from a
   * shared artwork fragment, so adding an artwork field means editing this list, and no __typename
   * is requested for these objects.
   */
  private val __artworks: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "createdAt",
      type = Date.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "hidePrompts",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "isNsfw",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "mediaId",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "title",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "updatedAt",
      type = Date.type.notNull()
    ).build()
  )

  /**
   * The only nested object here spread through a fragment, so it picks up every field of
   * MediaBaseSelections.__root.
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
   * Both sub-fields are non-null strings, but the type field that holds them is nullable, so the
   * object as a whole may be absent.
   */
  private val __type: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "type",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "model",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * Must stay below the three private lists, since object properties initialize top to bottom.
   * artworkIds and artworks are nullable lists of non-null elements, so [id1, id2] conforms but
   * [id1, null] does not. At the top level only id, userId, createdAt and updatedAt are non-null.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "userId",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "parameters",
      type = JSONObject.type
    ).build(),
    CompiledField.Builder(
      name = "outputs",
      type = JSONObject.type
    ).build(),
    CompiledField.Builder(
      name = "artworkId",
      type = GraphQLID.type
    ).build(),
    CompiledField.Builder(
      name = "artworkIds",
      type = GraphQLID.type.notNull().list()
    ).build(),
    CompiledField.Builder(
      name = "artworks",
      type = Artwork.type.notNull().list()
    ).selections(__artworks).build(),
    CompiledField.Builder(
      name = "status",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "priority",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "runnerId",
      type = GraphQLID.type
    ).build(),
    CompiledField.Builder(
      name = "startedAt",
      type = Date.type
    ).build(),
    CompiledField.Builder(
      name = "endAt",
      type = Date.type
    ).build(),
    CompiledField.Builder(
      name = "createdAt",
      type = Date.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "updatedAt",
      type = Date.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "favoritedAt",
      type = Date.type
    ).build(),
    CompiledField.Builder(
      name = "media",
      type = Media.type
    ).selections(__media).build(),
    CompiledField.Builder(
      name = "type",
      type = TaskType.type
    ).selections(__type).build()
  )
}
