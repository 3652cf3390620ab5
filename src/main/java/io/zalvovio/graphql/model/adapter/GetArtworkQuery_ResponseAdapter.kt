/*
 * Parses the artwork query response into GetArtworkQuery models and serializes them back. Data
 * reads an optional artwork object. Artwork reads its __typename, rewinds the reader to the start
 * of that same object and hands it to the ArtworkBase fragment adapter, so __typename and the
 * fragment fields come from one JSON object. Writing mirrors this by emitting __typename and then
 * the fragment fields into that object.
 */
package io.zalvovio.graphql.model.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

import io.zalvovio.graphql.model.GetArtworkQuery
import io.zalvovio.graphql.model.fragment.ArtworkBaseImpl_ResponseAdapter

object GetArtworkQuery_ResponseAdapter {
  object Data : Adapter<GetArtworkQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf("artwork")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetArtworkQuery.Data {
      var _artwork: GetArtworkQuery.Artwork? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the artwork object so that the rewind inside Artwork.fromJson can
          // re-read it, and nullable() lets the artwork be null.
          0 -> _artwork = Artwork.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetArtworkQuery.Data(
        artwork = _artwork
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetArtworkQuery.Data) {
      writer.name("artwork")
      Artwork.obj(true).nullable().toJson(writer, customScalarAdapters, value.artwork)
    }
  }

  object Artwork : Adapter<GetArtworkQuery.Artwork> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetArtworkQuery.Artwork {
      var _typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Re-read the same object to parse the fragment fields
      reader.rewind()
      // Runs after the rewind, so the fragment adapter sees every field of the artwork object from
      // the beginning, including __typename.
      val artworkBase = ArtworkBaseImpl_ResponseAdapter.ArtworkBase.fromJson(reader, customScalarAdapters)
      return GetArtworkQuery.Artwork(
        __typename = _typename!!,
        artworkBase = artworkBase
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetArtworkQuery.Artwork) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment fields go into the same JSON object as __typename, with no nested key.
      ArtworkBaseImpl_ResponseAdapter.ArtworkBase.toJson(writer, customScalarAdapters, value.artworkBase)
    }
  }
}
