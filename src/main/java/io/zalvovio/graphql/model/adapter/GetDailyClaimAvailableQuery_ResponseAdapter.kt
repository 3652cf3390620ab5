/*
 * Converts the JSON response of the daily-claim query to and from GetDailyClaimAvailableQuery.Data
 * and its nested Me value. Data reads and writes the single "me" field and passes that object to
 * the Me adapter through obj().nullable(), so a JSON null there gives a null me. Me reads and
 * writes two optional fields, a Boolean and an Int.
 */
package io.zalvovio.graphql.model.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import io.zalvovio.graphql.model.GetDailyClaimAvailableQuery

// Response adapters used by GetDailyClaimAvailableQuery.
object GetDailyClaimAvailableQuery_ResponseAdapter {
  // Data adapters

  object Data: Adapter<GetDailyClaimAvailableQuery.Data> {
    /**
     * Each name's position in this list is the number its when branch below matches, so reordering
     * the list without reordering the branches would assign values to the wrong field.
     */
    val RESPONSE_NAMES: List<String> = listOf("me")

    /**
     * Reads name/value pairs until selectName gives a result outside the listed indexes, then
     * builds Data from what it has seen. If "me" never appears, me stays null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetDailyClaimAvailableQuery.Data {
      var _me: GetDailyClaimAvailableQuery.Me? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _me = Me.obj().nullable().fromJson(reader, customScalarAdapters)
          else ->           return GetDailyClaimAvailableQuery.Data(
            me = _me
          )
        }
      }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetDailyClaimAvailableQuery.Data) {
      writer.name("me")
      Me.obj().nullable().toJson(writer, customScalarAdapters, value.me)

    }
  }

  object Me: Adapter<GetDailyClaimAvailableQuery.Me> {
    val RESPONSE_NAMES: List<String> = listOf("dailyClaimAvailable", "dailyClaimAmount")

    /**
     * Both fields are optional. For {"dailyClaimAmount": 5}, selectName yields 1 and sets the
     * amount to 5, and the next result ends the loop with Me(dailyClaimAvailable = null,
     * dailyClaimAmount = 5). A repeated name overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetDailyClaimAvailableQuery.Me {
      var _dailyClaimAvailable: Boolean? = null
      var _dailyClaimAmount: Int? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _dailyClaimAvailable = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> _dailyClaimAmount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else ->           return GetDailyClaimAvailableQuery.Me(
            dailyClaimAvailable = _dailyClaimAvailable,
            dailyClaimAmount = _dailyClaimAmount
          )
        }
      }
    }

    /**
     * Writes both names even when their values are null. It does not open or close the object
     * itself; Data wraps this adapter in obj() for that.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetDailyClaimAvailableQuery.Me) {
      writer.name("dailyClaimAvailable")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.dailyClaimAvailable)

      writer.name("dailyClaimAmount")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.dailyClaimAmount)

    }
  }
}
