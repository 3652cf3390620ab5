/*
 * Converts JSON response objects to and from the ArtworkWithLorasBase classes. The top adapter
 * reads __typename and loras and hands each list entry to the Lora adapter, which hands its media
 * object to the Media adapter. The top and Media adapters then rewind, so ArtworkBase and
 * MediaBase read the same object again. toJson follows the same path and appends each base
 * fragment's fields into the object already being written. Required fields are checked with !!
 * only after an object has been read in full.
 */
package io.zalvovio.graphql.model.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import io.zalvovio.graphql.model.type.GenerationModelType
import io.zalvovio.graphql.model.type.adapter.GenerationModelType_ResponseAdapter

object ArtworkWithLorasBaseImpl_ResponseAdapter {
  object ArtworkWithLorasBase : Adapter<io.zalvovio.graphql.model.fragment.ArtworkWithLorasBase> {
    /**
     * Each position here is the number matched in fromJson's when branches, so reordering the list
     * without renumbering them would store values in the wrong fields.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "loras"
    )

    /**
     * The reader must be able to rewind to the object's start. For {"loras": null, "__typename":
     * "X"}, selectName returns 1, then 0, then -1 at the object's end, skipping any unlisted
     * names. That leaves loras null and _typename X before ArtworkBase reads the object again.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): io.zalvovio.graphql.model.fragment.ArtworkWithLorasBase {
      var _typename: String? = null
      var loras: List<io.zalvovio.graphql.model.fragment.ArtworkWithLorasBase.Lora>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // obj() enters and leaves each entry's JSON object around the Lora adapter, and
          // nullable() turns a JSON null into a null list.
          1 -> loras = Lora.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment's remaining fields are read by the ArtworkBase adapter from the start of the object
      reader.rewind()
      // This must follow rewind: otherwise the reader would sit at the object's end and
      // ArtworkBase would find none of its fields.
      val artworkBase = ArtworkBaseImpl_ResponseAdapter.ArtworkBase.fromJson(reader, customScalarAdapters)
      // A missing or null __typename makes !! throw NullPointerException, while an absent loras
      // key just leaves the list null.
      return io.zalvovio.graphql.model.fragment.ArtworkWithLorasBase(
        __typename = _typename!!,
        loras = loras,
        artworkBase = artworkBase
      )
    }

    /**
     * Opens no object itself, so the writer must already be inside one; ArtworkBase's fields are
     * then written into that same object.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: io.zalvovio.graphql.model.fragment.ArtworkWithLorasBase
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("loras")
      Lora.obj().list().nullable().toJson(writer, customScalarAdapters,
          value.loras)
      ArtworkBaseImpl_ResponseAdapter.ArtworkBase.toJson(writer, customScalarAdapters, value.artworkBase)
    }
  }

  object Lora : Adapter<io.zalvovio.graphql.model.fragment.ArtworkWithLorasBase.Lora> {
    val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "title",
      "authorId",
      "mediaId",
      "media",
      "type",
      "createdAt",
      "updatedAt",
      "isNsfw",
      "isDownloadable",
      "likedCount",
      "liked"
    )

    /**
     * Every field starts as null so that a missing key can be detected. After the loop, a missing
     * required field makes !! throw, while media, likedCount and liked may stay null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): io.zalvovio.graphql.model.fragment.ArtworkWithLorasBase.Lora {
      var id: String? = null
      var title: String? = null
      var authorId: String? = null
      var mediaId: String? = null
      var media: io.zalvovio.graphql.model.fragment.ArtworkWithLorasBase.Media? = null
      var type: GenerationModelType? = null
      var createdAt: Any? = null
      var updatedAt: Any? = null
      var isNsfw: Boolean? = null
      var isDownloadable: Boolean? = null
      var likedCount: Int? = null
      var liked: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> authorId = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> mediaId = StringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers the media object so that the Media adapter's rewind can replay it;
          // nullable() turns a JSON null into a null media.
          4 -> media = Media.obj(true).nullable().fromJson(reader, customScalarAdapters)
          5 -> type = GenerationModelType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          // AnyAdapter keeps the raw JSON value, whether it is a string, number, list or map.
          6 -> createdAt = AnyAdapter.fromJson(reader, customScalarAdapters)
          7 -> updatedAt = AnyAdapter.fromJson(reader, customScalarAdapters)
          8 -> isNsfw = BooleanAdapter.fromJson(reader, customScalarAdapters)
          9 -> isDownloadable = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // Unlike isNsfw and isDownloadable, these two accept a JSON null directly.
          10 -> likedCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          11 -> liked = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return io.zalvovio.graphql.model.fragment.ArtworkWithLorasBase.Lora(
        id = id!!,
        title = title!!,
        authorId = authorId!!,
        mediaId = mediaId!!,
        media = media,
        type = type!!,
        createdAt = createdAt!!,
        updatedAt = updatedAt!!,
        isNsfw = isNsfw!!,
        isDownloadable = isDownloadable!!,
        likedCount = likedCount,
        liked = liked
      )
    }

    /**
     * Writes all twelve fields in RESPONSE_NAMES order, writing an explicit null for an absent
     * media, likedCount or liked.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: io.zalvovio.graphql.model.fragment.ArtworkWithLorasBase.Lora
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("authorId")
      StringAdapter.toJson(writer, customScalarAdapters, value.authorId)
      writer.name("mediaId")
      StringAdapter.toJson(writer, customScalarAdapters, value.mediaId)
      writer.name("media")
      Media.obj(true).nullable().toJson(writer, customScalarAdapters, value.media)
      writer.name("type")
      GenerationModelType_ResponseAdapter.toJson(writer, customScalarAdapters, value.type)
      writer.name("createdAt")
      AnyAdapter.toJson(writer, customScalarAdapters, value.createdAt)
      writer.name("updatedAt")
      AnyAdapter.toJson(writer, customScalarAdapters, value.updatedAt)
      writer.name("isNsfw")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isNsfw)
      writer.name("isDownloadable")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isDownloadable)
      writer.name("likedCount")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.likedCount)
      writer.name("liked")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.liked)
    }
  }

  object Media : Adapter<io.zalvovio.graphql.model.fragment.ArtworkWithLorasBase.Media> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    /**
     * Uses the same two passes as the top-level adapter, which works because obj(true) in the Lora
     * adapter has buffered this object.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): io.zalvovio.graphql.model.fragment.ArtworkWithLorasBase.Media {
      var _typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment's remaining fields are read by the MediaBase adapter from the start of the object
      reader.rewind()
      val mediaBase = MediaBaseImpl_ResponseAdapter.MediaBase.fromJson(reader, customScalarAdapters)
      return io.zalvovio.graphql.model.fragment.ArtworkWithLorasBase.Media(
        __typename = _typename!!,
        mediaBase = mediaBase
      )
    }

    /**
     * Writes __typename and then MediaBase's fields into the single object opened by the enclosing
     * obj(true) wrapper.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: io.zalvovio.graphql.model.fragment.ArtworkWithLorasBase.Media
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      MediaBaseImpl_ResponseAdapter.MediaBase.toJson(writer, customScalarAdapters, value.mediaBase)
    }
  }
}
