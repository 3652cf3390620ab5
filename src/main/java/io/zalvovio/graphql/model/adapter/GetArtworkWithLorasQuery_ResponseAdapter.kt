/*
 * Turns the artwork-with-loras query response into GetArtworkWithLorasQuery models and back again.
 * Parsing goes from Data, which accepts a missing or null artwork, into Artwork. Artwork takes
 * __typename, rewinds to the start of the object and lets the ArtworkWithLorasBase fragment
 * adapter read the whole object a second time. The resulting model holds the type name beside the
 * parsed fragment, and toJson flattens both into one object.
 */
package io.zalvovio.graphql.model.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

import io.zalvovio.graphql.model.GetArtworkWithLorasQuery
import io.zalvovio.graphql.model.fragment.ArtworkWithLorasBaseImpl_ResponseAdapter

object GetArtworkWithLorasQuery_ResponseAdapter {
  object Data : Adapter<GetArtworkWithLorasQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf("artwork")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetArtworkWithLorasQuery.Data {
      var _artwork: GetArtworkWithLorasQuery.Artwork? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Artwork.fromJson calls rewind, which depends on the buffering that obj(true) requests
          // here.
          0 -> _artwork = Artwork.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetArtworkWithLorasQuery.Data(
        artwork = _artwork
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetArtworkWithLorasQuery.Data) {
      writer.name("artwork")
      Artwork.obj(true).nullable().toJson(writer, customScalarAdapters, value.artwork)
    }
  }

  object Artwork : Adapter<GetArtworkWithLorasQuery.Artwork> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetArtworkWithLorasQuery.Artwork {
      var _typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Re-read the same object to parse the fragment fields
      reader.rewind()
      // Reads from the start of the object again. A missing __typename still throws at the !!
      // below, even when the fragment parses.
      val artworkWithLorasBase = ArtworkWithLorasBaseImpl_ResponseAdapter.ArtworkWithLorasBase.fromJson(reader, customScalarAdapters)
      return GetArtworkWithLorasQuery.Artwork(
        __typename = _typename!!,
        artworkWithLorasBase = artworkWithLorasBase
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetArtworkWithLorasQuery.Artwork) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Emits the fragment's fields straight after __typename, inside the same object.
      ArtworkWithLorasBaseImpl_ResponseAdapter.ArtworkWithLorasBase.toJson(writer, customScalarAdapters, value.artworkWithLorasBase)
    }
  }
}
