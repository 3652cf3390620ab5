/*
 * Serializes the variables of a ListUserFollowingsQuery, where userId is the one required variable
 * and the privacy flag and pagination variables are optional. userId is always written first. Each
 * Optional variable follows only when it is Present, and the caller must have opened the enclosing
 * JSON object.
 */
package io.zalvovio.graphql.model.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present

import io.zalvovio.graphql.model.ListUserFollowingsQuery

public object ListUserFollowingsQuery_VariablesAdapter : Adapter<ListUserFollowingsQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ListUserFollowingsQuery {
    // Decoding variables is not supported and always throws IllegalStateException.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ListUserFollowingsQuery,
  ) {
    // userId is not wrapped in Optional and uses the non-null StringAdapter, so its key appears in
    // every request with a string value.
    writer.name("userId")
    StringAdapter.toJson(writer, customScalarAdapters, value.userId)
    // The backticks escape the Kotlin modifier keyword, and the JSON key written is the plain name
    // "private".
    if (value.`private` is Optional.Present) {
      writer.name("private")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.`private`)
    }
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
  }
}
