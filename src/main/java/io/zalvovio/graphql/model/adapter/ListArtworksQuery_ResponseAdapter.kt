/*
 * Converts the paginated artwork list response to and from ListArtworksQuery types. Data holds the
 * required artworks connection. Artworks holds a nullable list of nullable edges, a required
 * PageInfo and an optional totalCount. Each Edge pairs a nullable Node with a required cursor, and
 * Node reads __typename and then rewinds so the ArtworkBase fragment adapter reads the same
 * object. Reading flows from Data down through these objects, each calling the next through obj(),
 * and writing walks the same path in the same field order.
 */
package io.zalvovio.graphql.model.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import io.zalvovio.graphql.model.ListArtworksQuery
import io.zalvovio.graphql.model.fragment.ArtworkBaseImpl_ResponseAdapter

// Response adapters used by ListArtworksQuery.
object ListArtworksQuery_ResponseAdapter {
  // Data adapters

  object Artworks: Adapter<ListArtworksQuery.Artworks> {
    /**
     * Indexes 0, 1 and 2 in the when below correspond to this order.
     */
    val RESPONSE_NAMES: List<String> = listOf("edges", "pageInfo", "totalCount")

    /**
     * pageInfo is required but is checked with !! only when the object ends, so a response without
     * it throws NullPointerException at that point. edges and totalCount may be absent or null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ListArtworksQuery.Artworks {
      var _edges: List<ListArtworksQuery.Edge?>? = null
      var _pageInfo: ListArtworksQuery.PageInfo? = null
      var _totalCount: Int? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The wrappers apply from the inside out: each element is an Edge object that may be
          // null, and the list may itself be null. So [null, {...}] gives a list of two entries
          // whose first entry is null.
          0 -> _edges = Edge.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          1 -> _pageInfo = PageInfo.obj().fromJson(reader, customScalarAdapters)
          2 -> _totalCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else ->           return ListArtworksQuery.Artworks(
            edges = _edges,
            pageInfo = _pageInfo!!,
            totalCount = _totalCount
          )
        }
      }
    }

    /**
     * Always writes all three names, nulls included, in the same order as RESPONSE_NAMES.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ListArtworksQuery.Artworks) {
      writer.name("edges")
      Edge.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.edges)

      writer.name("pageInfo")
      PageInfo.obj().toJson(writer, customScalarAdapters, value.pageInfo)

      writer.name("totalCount")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.totalCount)

    }
  }

  object Data: Adapter<ListArtworksQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf("artworks")

    /**
     * artworks is required, so if the field never appears the !! throws NullPointerException.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ListArtworksQuery.Data {
      var _artworks: ListArtworksQuery.Artworks? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _artworks = Artworks.obj().fromJson(reader, customScalarAdapters)
          else ->           return ListArtworksQuery.Data(
            artworks = _artworks!!
          )
        }
      }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ListArtworksQuery.Data) {
      writer.name("artworks")
      Artworks.obj().toJson(writer, customScalarAdapters, value.artworks)

    }
  }

  object Edge: Adapter<ListArtworksQuery.Edge> {
    val RESPONSE_NAMES: List<String> = listOf("node", "cursor")

    /**
     * A node may be null, but cursor must be present. For {"node": null, "cursor": "c1"} the
     * result is Edge(node = null, cursor = "c1"), while a missing cursor throws at the !!.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ListArtworksQuery.Edge {
      var _node: ListArtworksQuery.Node? = null
      var _cursor: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) is needed because Node.fromJson rewinds the reader to the start of the node
          // object.
          0 -> _node = Node.obj(true).nullable().fromJson(reader, customScalarAdapters)
          1 -> _cursor = StringAdapter.fromJson(reader, customScalarAdapters)
          else ->           return ListArtworksQuery.Edge(
            node = _node,
            cursor = _cursor!!
          )
        }
      }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ListArtworksQuery.Edge) {
      writer.name("node")
      Node.obj(true).nullable().toJson(writer, customScalarAdapters, value.node)

      writer.name("cursor")
      StringAdapter.toJson(writer, customScalarAdapters, value.cursor)

    }
  }

  object Node: Adapter<ListArtworksQuery.Node> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    /**
     * Only __typename is picked out here. The break leaves the loop at the first result outside
     * the list, and the fragment then re-reads the node from its start. __typename is required,
     * but it is checked only after the fragment has been read.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ListArtworksQuery.Node {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The fragment is read from the start of the same object.
      reader.rewind()
      val _artworkBase = ArtworkBaseImpl_ResponseAdapter.ArtworkBase.fromJson(reader, customScalarAdapters)
      return ListArtworksQuery.Node(
        __typename = __typename!!,
        artworkBase = _artworkBase
      )
    }

    /**
     * ArtworkBase fields are written straight into the node object after __typename, matching the
     * two-pass read.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ListArtworksQuery.Node) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      ArtworkBaseImpl_ResponseAdapter.ArtworkBase.toJson(writer, customScalarAdapters, value.artworkBase)
    }
  }

  object PageInfo: Adapter<ListArtworksQuery.PageInfo> {
    val RESPONSE_NAMES: List<String> = listOf("hasNextPage", "hasPreviousPage", "endCursor", "startCursor")

    /**
     * The two Booleans are required and go through BooleanAdapter, while the cursors are optional.
     * For {"hasNextPage": true, "hasPreviousPage": false} both cursors come out null, whereas
     * leaving out either Boolean throws at its !!.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ListArtworksQuery.PageInfo {
      var _hasNextPage: Boolean? = null
      var _hasPreviousPage: Boolean? = null
      var _endCursor: String? = null
      var _startCursor: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _hasNextPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> _hasPreviousPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
          2 -> _endCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _startCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else ->           return ListArtworksQuery.PageInfo(
            hasNextPage = _hasNextPage!!,
            hasPreviousPage = _hasPreviousPage!!,
            endCursor = _endCursor,
            startCursor = _startCursor
          )
        }
      }
    }

    /**
     * Writes all four names in list order, writing null for absent cursors.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ListArtworksQuery.PageInfo) {
      writer.name("hasNextPage")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)

      writer.name("hasPreviousPage")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.hasPreviousPage)

      writer.name("endCursor")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.endCursor)

      writer.name("startCursor")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.startCursor)

    }
  }
}
