/*
 * Converts the GraphQL fragment GenerationModelBase between JSON and its Kotlin model classes
 * through Apollo's Adapter interface, reading with a JsonReader and writing with a JsonWriter. The
 * GenerationModelBase adapter matches the fragment's own keys by their position in a name list and
 * hands each nested object to one of five small adapters. Each small adapter reads only
 * __typename, rewinds to the start of the same JSON object and lets another fragment's adapter
 * parse that object again, so the nested model holds both the type name and that fragment. Writing
 * mirrors this, emitting keys in the fixed list order.
 */
package io.zalvovio.graphql.model.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

import io.zalvovio.graphql.model.type.GenerationModelType
import io.zalvovio.graphql.model.type.adapter.GenerationModelType_ResponseAdapter

/**
 * Holds the adapters as singleton objects with no mutable fields, so one instance serves every
 * call.
 */
object GenerationModelBaseImpl_ResponseAdapter {
  /**
   * Parses an author by taking its type name and then re-reading the same JSON object as a
   * UserBase fragment. The parent wraps it with obj(true), which buffers the object so that the
   * rewind below can replay it.
   */
  object Author : Adapter<io.zalvovio.graphql.model.fragment.GenerationModelBase.Author> {
    /**
     * Only key this adapter picks out; selectName returns 0 for it and skips every other key in
     * the object.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    /**
     * Runs with the reader already inside the object, because the obj wrapper in the parent opens
     * and closes it around this call.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        io.zalvovio.graphql.model.fragment.GenerationModelBase.Author {
      var __typename: String? = null
      // The loop ends once selectName returns something outside the list, which is -1 when the
      // object has no keys left. For {"__typename":"User","id":"7"}, the first call gives 0 and
      // stores "User". The second call skips "id", reaches the end and breaks.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Moves back to the object's first key so the delegate sees every field, including the ones
      // this loop skipped. Without the rewind the delegate would start at the end of the object
      // and find nothing.
      reader.rewind()
      val userBase = UserBaseImpl_ResponseAdapter.UserBase.fromJson(reader, customScalarAdapters)
      // __typename!! throws NullPointerException when the key was absent, so a nested object
      // without a type name fails the whole parse.
      return io.zalvovio.graphql.model.fragment.GenerationModelBase.Author(
        __typename = __typename!!,
        userBase = userBase
      )
    }

    /**
     * Writes into the object already opened by the caller's obj wrapper: first the type name, then
     * the UserBase fields into that same object, so an author comes out as one flat JSON object
     * rather than a nested one.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: io.zalvovio.graphql.model.fragment.GenerationModelBase.Author,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      UserBaseImpl_ResponseAdapter.UserBase.toJson(writer, customScalarAdapters, value.userBase)
    }
  }

  /**
   * Same read, rewind and delegate steps as Author, with the MediaBase fragment adapter filling in
   * the rest of the object.
   */
  object Media : Adapter<io.zalvovio.graphql.model.fragment.GenerationModelBase.Media> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        io.zalvovio.graphql.model.fragment.GenerationModelBase.Media {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      reader.rewind()
      val mediaBase = MediaBaseImpl_ResponseAdapter.MediaBase.fromJson(reader, customScalarAdapters)
      return io.zalvovio.graphql.model.fragment.GenerationModelBase.Media(
        __typename = __typename!!,
        mediaBase = mediaBase
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: io.zalvovio.graphql.model.fragment.GenerationModelBase.Media,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      MediaBaseImpl_ResponseAdapter.MediaBase.toJson(writer, customScalarAdapters,
          value.mediaBase)
    }
  }

  /**
   * Same steps as Author, applied to each element of the tags list and delegated to the TagBase
   * fragment adapter.
   */
  object Tag : Adapter<io.zalvovio.graphql.model.fragment.GenerationModelBase.Tag> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        io.zalvovio.graphql.model.fragment.GenerationModelBase.Tag {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      reader.rewind()
      val tagBase = TagBaseImpl_ResponseAdapter.TagBase.fromJson(reader, customScalarAdapters)
      return io.zalvovio.graphql.model.fragment.GenerationModelBase.Tag(
        __typename = __typename!!,
        tagBase = tagBase
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: io.zalvovio.graphql.model.fragment.GenerationModelBase.Tag,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      TagBaseImpl_ResponseAdapter.TagBase.toJson(writer, customScalarAdapters, value.tagBase)
    }
  }

  /**
   * Same steps as Author. The object is re-read by the GenerationModelVersionWithFile fragment
   * adapter, whose result is stored under that name.
   */
  object LatestAvailableVersion :
      Adapter<io.zalvovio.graphql.model.fragment.GenerationModelBase.LatestAvailableVersion> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        io.zalvovio.graphql.model.fragment.GenerationModelBase.LatestAvailableVersion {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      reader.rewind()
      val generationModelVersionWithFile =
          GenerationModelVersionWithFileImpl_ResponseAdapter.GenerationModelVersionWithFile.fromJson(reader,
          customScalarAdapters)
      return io.zalvovio.graphql.model.fragment.GenerationModelBase.LatestAvailableVersion(
        __typename = __typename!!,
        generationModelVersionWithFile = generationModelVersionWithFile
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: io.zalvovio.graphql.model.fragment.GenerationModelBase.LatestAvailableVersion,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      GenerationModelVersionWithFileImpl_ResponseAdapter.GenerationModelVersionWithFile.toJson(writer,
          customScalarAdapters, value.generationModelVersionWithFile)
    }
  }

  /**
   * Same steps as Author, with TrainingTaskBase parsing the replayed object.
   */
  object TrainingTask :
      Adapter<io.zalvovio.graphql.model.fragment.GenerationModelBase.TrainingTask> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        io.zalvovio.graphql.model.fragment.GenerationModelBase.TrainingTask {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      reader.rewind()
      val trainingTaskBase =
          TrainingTaskBaseImpl_ResponseAdapter.TrainingTaskBase.fromJson(reader,
          customScalarAdapters)
      return io.zalvovio.graphql.model.fragment.GenerationModelBase.TrainingTask(
        __typename = __typename!!,
        trainingTaskBase = trainingTaskBase
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: io.zalvovio.graphql.model.fragment.GenerationModelBase.TrainingTask,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      TrainingTaskBaseImpl_ResponseAdapter.TrainingTaskBase.toJson(writer, customScalarAdapters,
          value.trainingTaskBase)
    }
  }

  /**
   * Reads and writes the fragment's top-level object; each nested field goes through one of the
   * adapters above, wrapped for buffering and, where allowed, for null.
   */
  object GenerationModelBase : Adapter<io.zalvovio.graphql.model.fragment.GenerationModelBase> {
    /**
     * Position in this list is the branch number in the when below: selectName returns the index,
     * so "type" gives 6 and "rebateAmount" gives 21. Reordering or inserting names without
     * renumbering the branches would send values to the wrong fields.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "authorId",
      "author",
      "title",
      "mediaId",
      "media",
      "type",
      "extra",
      "createdAt",
      "updatedAt",
      "tags",
      "isNsfw",
      "isDownloadable",
      "isPrivate",
      "likedCount",
      "liked",
      "commentCount",
      "refCount",
      "refUserCount",
      "latestAvailableVersion",
      "trainingTask",
      "rebateAmount"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        io.zalvovio.graphql.model.fragment.GenerationModelBase {
      // Every field starts as null. A key missing from the JSON leaves it null, and a key that
      // appears twice keeps the last value read.
      var id: String? = null
      var authorId: String? = null
      var author: io.zalvovio.graphql.model.fragment.GenerationModelBase.Author? = null
      var title: String? = null
      var mediaId: String? = null
      var media: io.zalvovio.graphql.model.fragment.GenerationModelBase.Media? = null
      var type: GenerationModelType? = null
      var extra: Any? = null
      var createdAt: Any? = null
      var updatedAt: Any? = null
      var tags: List<io.zalvovio.graphql.model.fragment.GenerationModelBase.Tag>? = null
      var isNsfw: Boolean? = null
      var isDownloadable: Boolean? = null
      var isPrivate: Boolean? = null
      var likedCount: Int? = null
      var liked: Boolean? = null
      var commentCount: Int? = null
      var refCount: Int? = null
      var refUserCount: Int? = null
      var latestAvailableVersion:
          io.zalvovio.graphql.model.fragment.GenerationModelBase.LatestAvailableVersion? = null
      var trainingTask: io.zalvovio.graphql.model.fragment.GenerationModelBase.TrainingTask? = null
      var rebateAmount: Int? = null
      while (true) {
        // Keys not in RESPONSE_NAMES are skipped. The loop breaks at -1 when the object ends, so
        // key order in the JSON does not matter.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> authorId = StringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers the nested object so that Author's rewind can replay it. nullable()
          // turns a JSON null into a null author without calling Author at all.
          2 -> author = Author.obj(true).nullable().fromJson(reader, customScalarAdapters)
          3 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
          4 -> mediaId = StringAdapter.fromJson(reader, customScalarAdapters)
          5 -> media = Media.obj(true).nullable().fromJson(reader, customScalarAdapters)
          // The enum value is decoded by its own generated adapter and is required, so a missing
          // type fails at the !! below.
          6 -> type = GenerationModelType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          7 -> extra = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          // createdAt and updatedAt are read as untyped values, so their runtime type follows the
          // JSON, such as a string or a number. Both are required here, while extra uses the
          // nullable variant and may be absent or null.
          8 -> createdAt = AnyAdapter.fromJson(reader, customScalarAdapters)
          9 -> updatedAt = AnyAdapter.fromJson(reader, customScalarAdapters)
          // The wrappers apply from the inside out. Each element is a buffered Tag object, the
          // elements form a list, and only the list as a whole may be null; the element type
          // itself is non-nullable.
          10 -> tags = Tag.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
          11 -> isNsfw = BooleanAdapter.fromJson(reader, customScalarAdapters)
          12 -> isDownloadable = BooleanAdapter.fromJson(reader, customScalarAdapters)
          13 -> isPrivate = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // The counts and the liked flag accept JSON null and stay nullable in the model, unlike
          // the three flags above.
          14 -> likedCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          15 -> liked = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          16 -> commentCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          17 -> refCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          18 -> refUserCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          19 -> latestAvailableVersion =
              LatestAvailableVersion.obj(true).nullable().fromJson(reader,
              customScalarAdapters)
          20 -> trainingTask =
              TrainingTask.obj(true).nullable().fromJson(reader, customScalarAdapters)
          21 -> rebateAmount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The !! fields are id, authorId, title, mediaId, type, createdAt, updatedAt, isNsfw,
      // isDownloadable and isPrivate. Each throws NullPointerException if its key never appeared;
      // all other fields pass through as read, possibly null.
      return io.zalvovio.graphql.model.fragment.GenerationModelBase(
        id = id!!,
        authorId = authorId!!,
        author = author,
        title = title!!,
        mediaId = mediaId!!,
        media = media,
        type = type!!,
        extra = extra,
        createdAt = createdAt!!,
        updatedAt = updatedAt!!,
        tags = tags,
        isNsfw = isNsfw!!,
        isDownloadable = isDownloadable!!,
        isPrivate = isPrivate!!,
        likedCount = likedCount,
        liked = liked,
        commentCount = commentCount,
        refCount = refCount,
        refUserCount = refUserCount,
        latestAvailableVersion = latestAvailableVersion,
        trainingTask = trainingTask,
        rebateAmount = rebateAmount
      )
    }

    /**
     * Writes all 22 keys in list order, including those whose values are null. It assumes the
     * writer is already inside an open object, because it only emits names and values.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: io.zalvovio.graphql.model.fragment.GenerationModelBase,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("authorId")
      StringAdapter.toJson(writer, customScalarAdapters, value.authorId)
      writer.name("author")
      // Uses the same wrapper chain as the read path. A null author is written as JSON null;
      // otherwise it becomes an object holding __typename followed by the UserBase fields.
      Author.obj(true).nullable().toJson(writer, customScalarAdapters, value.author)
      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("mediaId")
      StringAdapter.toJson(writer, customScalarAdapters, value.mediaId)
      writer.name("media")
      Media.obj(true).nullable().toJson(writer, customScalarAdapters, value.media)
      writer.name("type")
      GenerationModelType_ResponseAdapter.toJson(writer, customScalarAdapters, value.type)
      writer.name("extra")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.extra)
      writer.name("createdAt")
      AnyAdapter.toJson(writer, customScalarAdapters, value.createdAt)
      writer.name("updatedAt")
      AnyAdapter.toJson(writer, customScalarAdapters, value.updatedAt)
      writer.name("tags")
      // A null list is written as JSON null. A non-null list becomes an array with one object per
      // tag, each written by the Tag adapter inside its own object.
      Tag.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.tags)
      writer.name("isNsfw")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isNsfw)
      writer.name("isDownloadable")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isDownloadable)
      writer.name("isPrivate")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isPrivate)
      writer.name("likedCount")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.likedCount)
      writer.name("liked")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.liked)
      writer.name("commentCount")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.commentCount)
      writer.name("refCount")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.refCount)
      writer.name("refUserCount")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.refUserCount)
      writer.name("latestAvailableVersion")
      // A null version is written as JSON null. Otherwise its type name and
      // GenerationModelVersionWithFile fields go into one nested object.
      LatestAvailableVersion.obj(true).nullable().toJson(writer, customScalarAdapters, value.latestAvailableVersion)
      writer.name("trainingTask")
      TrainingTask.obj(true).nullable().toJson(writer, customScalarAdapters, value.trainingTask)
      writer.name("rebateAmount")
      // rebateAmount is the last key both here and in RESPONSE_NAMES, so written output follows
      // the same order the reader's index table uses.
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.rebateAmount)
    }
  }
}
