/*
 * Converts the JSON response of the list-user-tasks query to and from its Kotlin model, with one
 * adapter object for each nesting level. Data reads "user", User reads "tasks", and Tasks reads
 * the page info, a total count and a list of edges. Each Edge holds a Node whose fields are read
 * twice: once for "__typename", and again after a rewind by the TaskBase fragment adapter. Each
 * fromJson matches field names against RESPONSE_NAMES in any order and builds the model when the
 * object ends. Each toJson writes the same names back in declared order.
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

import io.zalvovio.graphql.model.ListUserTasksQuery
import io.zalvovio.graphql.model.fragment.TaskBaseImpl_ResponseAdapter

object ListUserTasksQuery_ResponseAdapter {

  object Data : Adapter<ListUserTasksQuery.Data> {
    /**
     * The index of each name is what selectName returns, so the order of this list must match the
     * numbered branches of the when in fromJson.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
      "user",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ListUserTasksQuery.Data {
      var _user: ListUserTasksQuery.User? = null

      // The else branch ends the loop once selectName reports no further matching field. A "user"
      // key that never appears leaves _user null instead of failing.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(false) reads the nested object directly from the stream without buffering, because
          // no fragment needs to reread it. nullable() turns a JSON null into a Kotlin null.
          0 -> _user = User.obj(
              false).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ListUserTasksQuery.Data(
        user = _user
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ListUserTasksQuery.Data
    ) {
      // This writes only the name/value pair. Opening and closing the surrounding JSON object is
      // left to the obj() wrapper around this adapter.
      writer.name("user")
      User.obj(
          false).nullable().toJson(writer, customScalarAdapters, value.user)
    }
  }

  object User : Adapter<ListUserTasksQuery.User> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "tasks",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ListUserTasksQuery.User {
      var _tasks: ListUserTasksQuery.Tasks? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _tasks = Tasks.obj(
              false).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ListUserTasksQuery.User(
        tasks = _tasks
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ListUserTasksQuery.User
    ) {
      writer.name("tasks")
      Tasks.obj(
          false).nullable().toJson(writer, customScalarAdapters, value.tasks)
    }
  }

  object Tasks : Adapter<ListUserTasksQuery.Tasks> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "pageInfo",
      "totalCount",
      "edges",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ListUserTasksQuery.Tasks {
      var _pageInfo: ListUserTasksQuery.PageInfo? = null
      // _totalCount ends up null both when the key is missing and when it holds JSON null, so the
      // model cannot tell these apart.
      var _totalCount: Int? = null
      var _edges: List<ListUserTasksQuery.Edge?>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // pageInfo has no nullable() wrapper, so a JSON null here is rejected. A missing key
          // leaves _pageInfo null, and the `!!` below then throws NullPointerException.
          0 -> _pageInfo = PageInfo.obj(
              false).fromJson(reader, customScalarAdapters)
          1 -> _totalCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          // Reads an array that may itself be null and whose items may each be null. For example,
          // [{"node":null}, null] becomes a list of two entries whose second entry is null.
          2 -> _edges = Edge.obj(
              false).nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ListUserTasksQuery.Tasks(
        pageInfo = _pageInfo!!,
        totalCount = _totalCount,
        edges = _edges
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ListUserTasksQuery.Tasks
    ) {
      writer.name("pageInfo")
      // The order of the writes fixes the key order in the output: pageInfo, then totalCount, then
      // edges.
      PageInfo.obj(false).toJson(writer, customScalarAdapters, value.pageInfo)
      writer.name("totalCount")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.totalCount)
      writer.name("edges")
      Edge.obj(
          false).nullable().list().nullable().toJson(writer, customScalarAdapters, value.edges)
    }
  }

  object PageInfo : Adapter<ListUserTasksQuery.PageInfo> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "hasNextPage",
      "hasPreviousPage",
      "endCursor",
      "startCursor",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ListUserTasksQuery.PageInfo {
      // Each holder starts null so that the constructor call below can detect missing required
      // keys.
      var _hasNextPage: Boolean? = null
      var _hasPreviousPage: Boolean? = null
      var _endCursor: String? = null
      var _startCursor: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // BooleanAdapter does not accept null, so a JSON null for either flag fails here instead
          // of producing a default.
          0 -> _hasNextPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> _hasPreviousPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
          2 -> _endCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _startCursor = NullableStringAdapter.fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }

      // Both flags must have been read or `!!` throws. The two cursors may be missing or null, for
      // example on an empty page.
      return ListUserTasksQuery.PageInfo(
        hasNextPage = _hasNextPage!!,
        hasPreviousPage = _hasPreviousPage!!,
        endCursor = _endCursor,
        startCursor = _startCursor
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ListUserTasksQuery.PageInfo
    ) {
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

  object Edge : Adapter<ListUserTasksQuery.Edge> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "node",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ListUserTasksQuery.Edge {
      var _node: ListUserTasksQuery.Node? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the whole node object in memory. Node.fromJson needs this so it can
          // rewind and read the same fields a second time.
          0 -> _node = Node.obj(
              true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ListUserTasksQuery.Edge(
        node = _node
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ListUserTasksQuery.Edge
    ) {
      writer.name("node")
      Node.obj(
          true).nullable().toJson(writer, customScalarAdapters, value.node)
    }
  }

  object Node : Adapter<ListUserTasksQuery.Node> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ListUserTasksQuery.Node {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Only "__typename" is selected here, and the other node fields are passed over on this
          // first read.
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // rewind moves the reader back to the start of the buffered object. Without it, the fragment
      // adapter would find no fields left to read.
      reader.rewind()
      val taskBase = TaskBaseImpl_ResponseAdapter.TaskBase.fromJson(reader, customScalarAdapters)

      return ListUserTasksQuery.Node(
        __typename = __typename!!,
        taskBase = taskBase
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ListUserTasksQuery.Node
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment writes its fields into the same object right after "__typename", so the
      // output is one flat object, not a nested one.
      TaskBaseImpl_ResponseAdapter.TaskBase.toJson(writer, customScalarAdapters, value.taskBase)
    }
  }
}
