/*
 * Writes the variables of the list-user-tasks query as JSON fields, and fromJson always throws
 * because variables are never read back. userId is always written. status, before, after, first
 * and last are written only when their Optional is Present, so Absent omits the key, while
 * Present(null) writes an explicit null.
 */
package io.zalvovio.graphql.model.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present

import io.zalvovio.graphql.model.ListUserTasksQuery

object ListUserTasksQuery_VariablesAdapter : Adapter<ListUserTasksQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ListUserTasksQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ListUserTasksQuery
  ) {
    writer.name("userId")
    // StringAdapter does not accept null, so userId must hold a value.
    StringAdapter.toJson(writer, customScalarAdapters, value.userId)
    // present() unwraps Optional.Present and passes the inner value, which may be null, to the
    // nullable string adapter.
    if (value.status is Optional.Present) {
      writer.name("status")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.status)
    }
    if (value.before is Optional.Present) {
      writer.name("before")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.before)
    }
    if (value.after is Optional.Present) {
      writer.name("after")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.after)
    }
    // first and last use the nullable integer adapter. A caller could set both, and each one is
    // then written independently.
    if (value.first is Optional.Present) {
      writer.name("first")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.first)
    }
    if (value.last is Optional.Present) {
      writer.name("last")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.last)
    }
  }
}
