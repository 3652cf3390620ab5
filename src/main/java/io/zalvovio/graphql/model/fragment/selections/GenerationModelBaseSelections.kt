/*
 * Describes, as Apollo compiled selections, the fields fetched for a generation model: scalar
 * fields at the top level plus five object fields whose contents come from other selection
 * objects. Each object field gets a small private list holding __typename and one fragment guarded
 * by a single type condition. That fragment reuses the __root of UserBaseSelections,
 * MediaBaseSelections, TagBaseSelections, GenerationModelVersionWithFileSelections or
 * TrainingTaskBaseSelections. The public __root attaches these lists to their fields, and Apollo
 * uses compiled selections like these to read and write normalized cache records, so the list has
 * to match the fields the matching query document asks for.
 */
package io.zalvovio.graphql.model.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import io.zalvovio.graphql.model.type.Date
import io.zalvovio.graphql.model.type.GenerationModelVersion
import io.zalvovio.graphql.model.type.GraphQLBoolean
import io.zalvovio.graphql.model.type.GraphQLID
import io.zalvovio.graphql.model.type.GraphQLInt
import io.zalvovio.graphql.model.type.GraphQLString
import io.zalvovio.graphql.model.type.JSONObject
import io.zalvovio.graphql.model.type.Media
import io.zalvovio.graphql.model.type.Tag
import io.zalvovio.graphql.model.type.TrainingTask
import io.zalvovio.graphql.model.type.User

/**
 * The first access to __root initializes this object, and its fragment references in turn
 * initialize every other selection object named here.
 */
object `GenerationModelBaseSelections` {
  /**
   * __typename is fetched next to the fragment so the returned object's type name can be compared
   * with possibleTypes, and UserBaseSelections.__root applies only when that name is User.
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
   * Same shape as __author, applied to the optional media object with MediaBaseSelections.__root.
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
   * Applied to each element of the tags list rather than to the list itself.
   */
  private val __tags: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Tag",
      possibleTypes = listOf("Tag")
    ).selections(io.zalvovio.graphql.model.fragment.selections.TagBaseSelections.__root
          ).build()
  )

  /**
   * Uses the WithFile version selections, so the latest version is fetched with whatever file
   * fields that object adds to a version.
   */
  private val __latestAvailableVersion: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "GenerationModelVersion",
      possibleTypes = listOf("GenerationModelVersion")
    ).selections(io.zalvovio.graphql.model.fragment.selections.GenerationModelVersionWithFileSelections.__root
          ).build()
  )

  /**
   * Same typename-plus-fragment shape for the optional training task, delegating to
   * TrainingTaskBaseSelections.__root.
   */
  private val __trainingTask: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "TrainingTask",
      possibleTypes = listOf("TrainingTask")
    ).selections(io.zalvovio.graphql.model.fragment.selections.TrainingTaskBaseSelections.__root
          ).build()
  )

  /**
   * Kotlin object properties initialize top to bottom, so __root must stay below the five private
   * lists it attaches, or those selections would still be null when read here. Only id, authorId,
   * title, mediaId, type, createdAt, updatedAt and the three isX flags are non-null; media is
   * nullable even though mediaId is not. tags is a nullable list of non-null Tag objects, so
   * [tagA, tagB] conforms but [tagA, null] does not.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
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
      name = "title",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "mediaId",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "media",
      type = Media.type
    ).selections(__media).build(),
    CompiledField.Builder(
      name = "type",
      type = io.zalvovio.graphql.model.type.GenerationModelType.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "extra",
      type = JSONObject.type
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
      name = "tags",
      type = Tag.type.notNull().list()
    ).selections(__tags).build(),
    CompiledField.Builder(
      name = "isNsfw",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "isDownloadable",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "isPrivate",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "likedCount",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "liked",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "commentCount",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "refCount",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "refUserCount",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "latestAvailableVersion",
      type = GenerationModelVersion.type
    ).selections(__latestAvailableVersion).build(),
    CompiledField.Builder(
      name = "trainingTask",
      type = TrainingTask.type
    ).selections(__trainingTask).build(),
    CompiledField.Builder(
      name = "rebateAmount",
      type = GraphQLInt.type
    ).build()
  )
}
