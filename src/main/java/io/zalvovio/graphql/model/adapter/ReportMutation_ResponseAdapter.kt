/*
 * Converts a report mutation's response data between JSON and ReportMutation.Data. It carries one
 * untyped report value through NullableAnyAdapter, and fromJson and toJson use the same field
 * name.
 */
package io.zalvovio.graphql.model.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import io.zalvovio.graphql.model.ReportMutation

object ReportMutation_ResponseAdapter {

  object Data: Adapter<ReportMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf(
        "report"
        )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ReportMutation.Data {
      var report: Any? = null
      while (true) {
        // Index 0 means the report name. Any other result breaks the loop, so report stays null if
        // that name never appears.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> report = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return ReportMutation.Data(
        report = report
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ReportMutation.Data
    ) {
      // Only the field is written, not beginObject or endObject, so the caller must already have
      // an object open.
      writer.name("report")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.report)
    }
  }
}
