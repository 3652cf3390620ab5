/*
 * Serializes the variables of a ListGenerationModelsQuery into request JSON. It writes a
 * name/value pair only for each Optional field that is Present and leaves out Absent ones
 * entirely. Pagination, filter and search scalars use Apollo's nullable built-in adapters, the
 * model type goes through its enum adapter, and timeRange is the one nested input object. Output
 * keys follow the order of the checks below, and the caller must have opened the surrounding JSON
 * object.
 */
package io.zalvovio.graphql.model.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present

import io.zalvovio.graphql.model.ListGenerationModelsQuery
import io.zalvovio.graphql.model.type.adapter.DateRange_InputAdapter
import io.zalvovio.graphql.model.type.adapter.GenerationModelType_ResponseAdapter

public object ListGenerationModelsQuery_VariablesAdapter : Adapter<ListGenerationModelsQuery> {
  /**
   * Variables are write-only, so decoding them always throws IllegalStateException.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ListGenerationModelsQuery {
    throw IllegalStateException("Input type used in output position")
  }

  /**
   * For example, with first = Present(10), type Absent and timeRange = Present(null), the output
   * is "first":10 followed by "timeRange":null.
   */
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ListGenerationModelsQuery,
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
    if (value.orderBy is Optional.Present) {
      writer.name("orderBy")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.orderBy)
    }
    if (value.isNsfw is Optional.Present) {
      writer.name("isNsfw")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.isNsfw)
    }
    if (value.isPrivate is Optional.Present) {
      writer.name("isPrivate")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.isPrivate)
    }
    if (value.tag is Optional.Present) {
      writer.name("tag")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.tag)
    }
    // nullable() lets Present(null) be encoded as JSON null instead of passing null to the enum
    // adapter.
    if (value.type is Optional.Present) {
      writer.name("type")
      GenerationModelType_ResponseAdapter.nullable().present().toJson(writer,
          customScalarAdapters, value.type)
    }
    // obj() wraps the DateRange input adapter so that its fields are written inside their own
    // braces as a nested object. Because nullable() sits outside it, a present null is written as
    // a bare null and the object adapter is never reached.
    if (value.timeRange is Optional.Present) {
      writer.name("timeRange")
      DateRange_InputAdapter.obj().nullable().present().toJson(writer,
          customScalarAdapters, value.timeRange)
    }
    if (value.keyword is Optional.Present) {
      writer.name("keyword")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.keyword)
    }
    if (value.authorName is Optional.Present) {
      writer.name("authorName")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.authorName)
    }
    if (value.isSafeSearch is Optional.Present) {
      writer.name("isSafeSearch")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.isSafeSearch)
    }
    if (value.feed is Optional.Present) {
      writer.name("feed")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.feed)
    }
    // This is the last variable written. A variable added to the query needs its own block here,
    // or it never reaches the server.
    if (value.authorId is Optional.Present) {
      writer.name("authorId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.authorId)
    }
  }
}
