/*
 * Converts a verify-email mutation's response data between JSON and VerifyEmailMutation.Data. Its
 * single verifyEmail value is read and written untyped through NullableAnyAdapter.
 */
package io.zalvovio.graphql.model.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import io.zalvovio.graphql.model.VerifyEmailMutation

object VerifyEmailMutation_ResponseAdapter {

  object Data: Adapter<VerifyEmailMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf(
        "verifyEmail"
        )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        VerifyEmailMutation.Data {
      var verifyEmail: Any? = null
      while (true) {
        // The loop reads only while selectName finds verifyEmail at index 0. Any other result
        // breaks out, and verifyEmail is then left null if absent.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> verifyEmail = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return VerifyEmailMutation.Data(
        verifyEmail = verifyEmail
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: VerifyEmailMutation.Data
    ) {
      // The field goes into an object the caller has already opened, because no beginObject or
      // endObject is emitted here.
      writer.name("verifyEmail")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.verifyEmail)
    }
  }
}
