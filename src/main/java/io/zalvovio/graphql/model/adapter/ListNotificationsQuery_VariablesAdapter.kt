/*
 * Serializes the variables of a ListNotificationsQuery: four pagination variables and a type
 * filter. Each one is written only when its Optional is Present, so Absent ones produce no key.
 * The caller must have opened the enclosing JSON object before toJson runs.
 */
package io.zalvovio.graphql.model.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present

import io.zalvovio.graphql.model.ListNotificationsQuery
import io.zalvovio.graphql.model.type.adapter.NotificationType_ResponseAdapter

public object ListNotificationsQuery_VariablesAdapter : Adapter<ListNotificationsQuery> {
  /**
   * Variables are only ever written, so decoding throws IllegalStateException.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ListNotificationsQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ListNotificationsQuery,
  ) {
    if (value.before is Optional.Present) {
      writer.name("before")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.before)
    }
    if (value.after is Optional.Present) {
      writer.name("after")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.after)
    }
    if (value.first is Optional.Present) {
      writer.name("first")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.first)
    }
    if (value.last is Optional.Present) {
      writer.name("last")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.last)
    }
    // type is a list of notification enum values. list() writes a JSON array using the enum
    // adapter for each element, and nullable() on the outside lets the whole list be sent as null.
    // For example, Present(null) gives "type":null, while a present two-element list gives a
    // two-element array.
    if (value.type is Optional.Present) {
      writer.name("type")
      NotificationType_ResponseAdapter.list().nullable().present().toJson(writer,
          customScalarAdapters, value.type)
    }
  }
}
