/*
 * Converts the JSON of an artwork response to and from the ArtworkBase model and its nested
 * objects. The outer ArtworkBase adapter reads each top-level key into a local variable and builds
 * the model once the object has been read. The author, media, tags, task and manga objects go
 * through the small adapters below. Each of those is wrapped in obj(true) so that its JSON object
 * is buffered. Each one reads only __typename, rewinds the same object and hands it whole to a
 * fragment adapter. Writing mirrors this: fields go out in a fixed order, and each nested adapter
 * writes __typename and its fragment's fields into one object.
 */
package io.zalvovio.graphql.model.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import io.zalvovio.graphql.model.type.ArtworkType
import io.zalvovio.graphql.model.type.adapter.ArtworkType_ResponseAdapter

/**
 * Groups the adapters; none of them keeps state between calls, so each is a shared singleton
 * object.
 */
public object ArtworkBaseImpl_ResponseAdapter {
  public object ArtworkBase : Adapter<io.zalvovio.graphql.model.fragment.ArtworkBase> {
    /**
     * A name's position in this list is the index selectName returns, and the when branches in
     * fromJson depend on it. Inserting or reordering a name here without renumbering those
     * branches would store values in the wrong variables.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "title",
      "authorId",
      "authorName",
      "author",
      "mediaId",
      "prompts",
      "createdAt",
      "updatedAt",
      "media",
      "isNsfw",
      "hidePrompts",
      "isPrivate",
      "tags",
      "extra",
      "likedCount",
      "liked",
      "views",
      "commentCount",
      "inspiredCount",
      "deriveThemeId",
      "rootThemeId",
      "type",
      "task",
      "manga"
    )

    /**
     * Keys may arrive in any order; each one is matched by index and stored, and the model is
     * built only after the loop ends. For example, {"title":"A","id":"7",...} first yields 1 and
     * sets title, then yields 0 and sets id. A repeated key overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): io.zalvovio.graphql.model.fragment.ArtworkBase {
      // Every local starts as null so that a missing key can be detected after the loop; the six
      // required ones are checked with !! when the model is built.
      var id: String? = null
      var title: String? = null
      var authorId: String? = null
      var authorName: String? = null
      var author: io.zalvovio.graphql.model.fragment.ArtworkBase.Author? = null
      var mediaId: String? = null
      var prompts: String? = null
      var createdAt: Any? = null
      var updatedAt: Any? = null
      var media: io.zalvovio.graphql.model.fragment.ArtworkBase.Media? = null
      var isNsfw: Boolean? = null
      var hidePrompts: Boolean? = null
      var isPrivate: Boolean? = null
      var tags: List<io.zalvovio.graphql.model.fragment.ArtworkBase.Tag>? = null
      var extra: Any? = null
      var likedCount: Int? = null
      var liked: Boolean? = null
      var views: Int? = null
      var commentCount: Int? = null
      var inspiredCount: Int? = null
      var deriveThemeId: String? = null
      var rootThemeId: String? = null
      var type: ArtworkType? = null
      var task: io.zalvovio.graphql.model.fragment.ArtworkBase.Task? = null
      var manga: io.zalvovio.graphql.model.fragment.ArtworkBase.Manga? = null

      // The label makes it explicit that break leaves the while loop; the nested adapters below
      // use a plain break to the same effect.
      loop@ while (true) {
        // Any result outside 0..24, including the one that marks the end of the object, falls to
        // the else branch and ends reading.
        when (reader.selectName(RESPONSE_NAMES)) {
          // id and title use the non-null StringAdapter, so a JSON null for either does not become
          // a null field.
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> authorId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> authorName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // nullable() turns a JSON null into a null author. Otherwise obj(true) buffers the
          // object so that the Author adapter can rewind it.
          4 -> author = Author.obj(true).nullable().fromJson(reader, customScalarAdapters)
          5 -> mediaId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> prompts = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // createdAt and updatedAt are read with AnyAdapter, so whatever JSON value arrives
          // (string, number, map or list) is kept as an untyped Any. Both must be present, or the
          // !! below fails.
          7 -> createdAt = AnyAdapter.fromJson(reader, customScalarAdapters)
          8 -> updatedAt = AnyAdapter.fromJson(reader, customScalarAdapters)
          9 -> media = Media.obj(true).nullable().fromJson(reader, customScalarAdapters)
          10 -> isNsfw = BooleanAdapter.fromJson(reader, customScalarAdapters)
          11 -> hidePrompts = BooleanAdapter.fromJson(reader, customScalarAdapters)
          12 -> isPrivate = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          // The tags list as a whole may be null, but each element is read with the non-null Tag
          // adapter, and each element is buffered separately.
          13 -> tags = Tag.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
          14 -> extra = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          15 -> likedCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          16 -> liked = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          17 -> views = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          18 -> commentCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          19 -> inspiredCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          20 -> deriveThemeId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          21 -> rootThemeId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // type is decoded by the ArtworkType enum adapter, and nullable() lets a JSON null
          // become a null type.
          22 -> type = ArtworkType_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          23 -> task = Task.obj(true).nullable().fromJson(reader, customScalarAdapters)
          24 -> manga = Manga.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      // The !! checks throw NullPointerException if the key for id, title, createdAt, updatedAt,
      // isNsfw or hidePrompts was absent. Every other field may stay null.
      return io.zalvovio.graphql.model.fragment.ArtworkBase(
        id = id!!,
        title = title!!,
        authorId = authorId,
        authorName = authorName,
        author = author,
        mediaId = mediaId,
        prompts = prompts,
        createdAt = createdAt!!,
        updatedAt = updatedAt!!,
        media = media,
        isNsfw = isNsfw!!,
        hidePrompts = hidePrompts!!,
        isPrivate = isPrivate,
        tags = tags,
        extra = extra,
        likedCount = likedCount,
        liked = liked,
        views = views,
        commentCount = commentCount,
        inspiredCount = inspiredCount,
        deriveThemeId = deriveThemeId,
        rootThemeId = rootThemeId,
        type = type,
        task = task,
        manga = manga
      )
    }

    /**
     * Writes names and values only; beginObject and endObject come from whatever wraps this
     * adapter, such as obj(). Every key is written, with null values written as JSON null, so the
     * output always has all 25 keys in RESPONSE_NAMES order.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: io.zalvovio.graphql.model.fragment.ArtworkBase
    ) {
      // Key names are written here as literals rather than taken from RESPONSE_NAMES, so renaming
      // a key means changing both places.
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("authorId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.authorId)
      writer.name("authorName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.authorName)
      writer.name("author")
      // Uses the same obj(true).nullable() chain as fromJson. A null author is written as null,
      // and a present one as a nested object.
      Author.obj(true).nullable().toJson(writer, customScalarAdapters,
          value.author)
      writer.name("mediaId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.mediaId)
      writer.name("prompts")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.prompts)
      writer.name("createdAt")
      AnyAdapter.toJson(writer, customScalarAdapters, value.createdAt)
      writer.name("updatedAt")
      AnyAdapter.toJson(writer, customScalarAdapters, value.updatedAt)
      writer.name("media")
      Media.obj(true).nullable().toJson(writer, customScalarAdapters,
          value.media)
      writer.name("isNsfw")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isNsfw)
      writer.name("hidePrompts")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.hidePrompts)
      writer.name("isPrivate")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isPrivate)
      writer.name("tags")
      // A null list is written as null; otherwise each tag becomes an object through Tag.toJson.
      Tag.obj(true).list().nullable().toJson(writer,
          customScalarAdapters, value.tags)
      writer.name("extra")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.extra)
      writer.name("likedCount")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.likedCount)
      writer.name("liked")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.liked)
      writer.name("views")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.views)
      writer.name("commentCount")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.commentCount)
      writer.name("inspiredCount")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.inspiredCount)
      writer.name("deriveThemeId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.deriveThemeId)
      writer.name("rootThemeId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.rootThemeId)
      writer.name("type")
      ArtworkType_ResponseAdapter.nullable().toJson(writer, customScalarAdapters,
          value.type)
      writer.name("task")
      Task.obj(true).nullable().toJson(writer, customScalarAdapters, value.task)
      writer.name("manga")
      Manga.obj(true).nullable().toJson(writer, customScalarAdapters,
          value.manga)
    }
  }

  /**
   * Author, Media, Tag, Task and Manga share one pattern. __typename is read here, and every other
   * field of the object is parsed by the fragment adapter called in fromJson.
   */
  public object Author : Adapter<io.zalvovio.graphql.model.fragment.ArtworkBase.Author> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    /**
     * Needs a reader that can rewind, which the buffered obj(true) wrapper in the outer adapter
     * supplies.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): io.zalvovio.graphql.model.fragment.ArtworkBase.Author {
      var __typename: String? = null

      // Only __typename is matched, and the loop ends on any other result.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Rewinding returns to the start of the same object, so the fragment adapter sees every key,
      // including those passed while looking for __typename. Without it, the reader would already
      // be past those fields.
      reader.rewind()
      val userBase = UserBaseImpl_ResponseAdapter.UserBase.fromJson(reader, customScalarAdapters)

      // __typename!! throws if the object had no __typename key.
      return io.zalvovio.graphql.model.fragment.ArtworkBase.Author(
        __typename = __typename!!,
        userBase = userBase
      )
    }

    /**
     * Writes __typename and then the UserBase fields into the same JSON object. The output is
     * therefore flat, not nested under a userBase key.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: io.zalvovio.graphql.model.fragment.ArtworkBase.Author
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The fragment adapter writes into the object already opened by the enclosing obj() wrapper,
      // so it adds keys rather than starting a new object.
      UserBaseImpl_ResponseAdapter.UserBase.toJson(writer, customScalarAdapters, value.userBase)
    }
  }

  /**
   * Follows the same flow as Author (read __typename, rewind, delegate), with MediaBase supplying
   * the media fields.
   */
  public object Media : Adapter<io.zalvovio.graphql.model.fragment.ArtworkBase.Media> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): io.zalvovio.graphql.model.fragment.ArtworkBase.Media {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Without this rewind, the MediaBase adapter would start where the __typename scan stopped.
      reader.rewind()
      val mediaBase = MediaBaseImpl_ResponseAdapter.MediaBase.fromJson(reader, customScalarAdapters)

      return io.zalvovio.graphql.model.fragment.ArtworkBase.Media(
        __typename = __typename!!,
        mediaBase = mediaBase
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: io.zalvovio.graphql.model.fragment.ArtworkBase.Media
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      MediaBaseImpl_ResponseAdapter.MediaBase.toJson(writer, customScalarAdapters,
          value.mediaBase)
    }
  }

  /**
   * Called once per list element for the tags field of ArtworkBase.
   */
  public object Tag : Adapter<io.zalvovio.graphql.model.fragment.ArtworkBase.Tag> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): io.zalvovio.graphql.model.fragment.ArtworkBase.Tag {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Each tag object is buffered on its own, so this rewind goes back only to the start of the
      // current tag.
      reader.rewind()
      val tagBase = TagBaseImpl_ResponseAdapter.TagBase.fromJson(reader, customScalarAdapters)

      return io.zalvovio.graphql.model.fragment.ArtworkBase.Tag(
        __typename = __typename!!,
        tagBase = tagBase
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: io.zalvovio.graphql.model.fragment.ArtworkBase.Tag
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      TagBaseImpl_ResponseAdapter.TagBase.toJson(writer, customScalarAdapters, value.tagBase)
    }
  }

  /**
   * Follows the same flow as Author, with TaskBase parsing the task fields after the rewind.
   */
  public object Task : Adapter<io.zalvovio.graphql.model.fragment.ArtworkBase.Task> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): io.zalvovio.graphql.model.fragment.ArtworkBase.Task {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The rewind must come before TaskBase reads, for the same reason as in Author.
      reader.rewind()
      val taskBase = TaskBaseImpl_ResponseAdapter.TaskBase.fromJson(reader, customScalarAdapters)

      return io.zalvovio.graphql.model.fragment.ArtworkBase.Task(
        __typename = __typename!!,
        taskBase = taskBase
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: io.zalvovio.graphql.model.fragment.ArtworkBase.Task
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      TaskBaseImpl_ResponseAdapter.TaskBase.toJson(writer, customScalarAdapters, value.taskBase)
    }
  }

  /**
   * Follows the same flow as Author; the fragment parsed after the rewind is
   * MangaWithFirstChapter.
   */
  public object Manga : Adapter<io.zalvovio.graphql.model.fragment.ArtworkBase.Manga> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): io.zalvovio.graphql.model.fragment.ArtworkBase.Manga {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The MangaWithFirstChapter adapter receives the whole rewound manga object and reads its
      // own fields from it.
      reader.rewind()
      val mangaWithFirstChapter =
          MangaWithFirstChapterImpl_ResponseAdapter.MangaWithFirstChapter.fromJson(reader,
          customScalarAdapters)

      return io.zalvovio.graphql.model.fragment.ArtworkBase.Manga(
        __typename = __typename!!,
        mangaWithFirstChapter = mangaWithFirstChapter
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: io.zalvovio.graphql.model.fragment.ArtworkBase.Manga
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // As with the other nested adapters, these fragment keys land in the same object as
      // __typename.
      MangaWithFirstChapterImpl_ResponseAdapter.MangaWithFirstChapter.toJson(writer,
          customScalarAdapters, value.mangaWithFirstChapter)
    }
  }
}
