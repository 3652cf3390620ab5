/*
 * Converts the TrainingTaskBase fragment model and its three nested objects to and from Apollo
 * JSON streams, one adapter object per type. Each fromJson pulls fields by name into local
 * nullable variables, stops at the first name outside its table, then builds the model, failing if
 * any non-nullable field never arrived. Each toJson writes every field in a fixed order, nulls
 * included. The top-level adapter hands the parameters, extra and outputs fields to the nested
 * adapters through obj(), so only those nested objects get their braces opened and closed here.
 */
package io.zalvovio.graphql.model.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

public object TrainingTaskBaseImpl_ResponseAdapter {
  public object TrainingTaskBase : Adapter<io.zalvovio.graphql.model.fragment.TrainingTaskBase> {
    /**
     * The position of each name is the index that selectName returns, and fromJson matches on
     * those indexes, so reordering or inserting names means renumbering the when branches to
     * match.
     */
    public val RESPONSE_NAMES: List<String> = listOf("id", "userId", "status", "token", "priority",
        "startedAt", "endAt", "createdAt", "updatedAt", "archived", "retryCount", "type", "refId",
        "parameters", "extra", "outputs")

    /**
     * Reads fields in whatever order the stream gives them; a repeated key simply overwrites the
     * earlier value, since each branch is a plain assignment.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        io.zalvovio.graphql.model.fragment.TrainingTaskBase {
      // Every local starts as null so that a field which never appeared can be told apart later;
      // required ones are then checked with !! when the model is built.
      var _id: String? = null
      var _userId: String? = null
      var _status: String? = null
      var _token: String? = null
      var _priority: Int? = null
      var _startedAt: Any? = null
      var _endAt: Any? = null
      var _createdAt: Any? = null
      var _updatedAt: Any? = null
      var _archived: Boolean? = null
      var _retryCount: Int? = null
      var _type: String? = null
      var _refId: String? = null
      var _parameters: io.zalvovio.graphql.model.fragment.TrainingTaskBase.Parameters? = null
      var _extra: io.zalvovio.graphql.model.fragment.TrainingTaskBase.Extra? = null
      var _outputs: io.zalvovio.graphql.model.fragment.TrainingTaskBase.Outputs? = null

      // Runs until selectName gives an index with no branch, which ends the field list for this
      // object; any name ahead of the cursor that is not in RESPONSE_NAMES has no branch of its
      // own.
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _userId = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _status = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _token = StringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _priority = IntAdapter.fromJson(reader, customScalarAdapters)
          // startedAt and endAt go through the nullable Any adapter, while createdAt and updatedAt
          // use the non-nullable one, so a JSON null is accepted only for the first pair; all four
          // are kept as raw JSON values, not parsed into dates.
          5 -> _startedAt = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          6 -> _endAt = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          7 -> _createdAt = AnyAdapter.fromJson(reader, customScalarAdapters)
          8 -> _updatedAt = AnyAdapter.fromJson(reader, customScalarAdapters)
          9 -> _archived = BooleanAdapter.fromJson(reader, customScalarAdapters)
          10 -> _retryCount = IntAdapter.fromJson(reader, customScalarAdapters)
          11 -> _type = StringAdapter.fromJson(reader, customScalarAdapters)
          12 -> _refId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // obj() wraps the nested adapter so it opens and closes the inner JSON object around the
          // field reads.
          13 -> _parameters = Parameters.obj().fromJson(reader, customScalarAdapters)
          14 -> _extra = Extra.obj().fromJson(reader, customScalarAdapters)
          15 -> _outputs = Outputs.obj().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // For example, a response without "token" leaves _token null and the !! here throws, while a
      // missing "refId", "startedAt" or "endAt" just becomes null in the model.
      return io.zalvovio.graphql.model.fragment.TrainingTaskBase(
        id = _id!!,
        userId = _userId!!,
        status = _status!!,
        token = _token!!,
        priority = _priority!!,
        startedAt = _startedAt,
        endAt = _endAt,
        createdAt = _createdAt!!,
        updatedAt = _updatedAt!!,
        archived = _archived!!,
        retryCount = _retryCount!!,
        type = _type!!,
        refId = _refId,
        parameters = _parameters!!,
        extra = _extra!!,
        outputs = _outputs!!
      )
    }

    /**
     * Writes names and values only, with no beginObject or endObject, so the caller must already
     * have opened the enclosing object.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: io.zalvovio.graphql.model.fragment.TrainingTaskBase
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("userId")
      StringAdapter.toJson(writer, customScalarAdapters, value.userId)

      writer.name("status")
      StringAdapter.toJson(writer, customScalarAdapters, value.status)

      writer.name("token")
      StringAdapter.toJson(writer, customScalarAdapters, value.token)

      writer.name("priority")
      IntAdapter.toJson(writer, customScalarAdapters, value.priority)

      // Null values are still written under their names, so the output always carries all sixteen
      // keys.
      writer.name("startedAt")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.startedAt)

      writer.name("endAt")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.endAt)

      writer.name("createdAt")
      AnyAdapter.toJson(writer, customScalarAdapters, value.createdAt)

      writer.name("updatedAt")
      AnyAdapter.toJson(writer, customScalarAdapters, value.updatedAt)

      writer.name("archived")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.archived)

      writer.name("retryCount")
      IntAdapter.toJson(writer, customScalarAdapters, value.retryCount)

      writer.name("type")
      StringAdapter.toJson(writer, customScalarAdapters, value.type)

      writer.name("refId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.refId)

      // The three nested objects are never null in the model, so obj() is called without
      // nullable() here, unlike mediaIds inside Parameters.
      writer.name("parameters")
      Parameters.obj().toJson(writer, customScalarAdapters, value.parameters)

      writer.name("extra")
      Extra.obj().toJson(writer, customScalarAdapters, value.extra)

      writer.name("outputs")
      Outputs.obj().toJson(writer, customScalarAdapters, value.outputs)
    }
  }

  /**
   * Both fields are optional: an empty object or one with unknown keys yields Parameters with
   * title and mediaIds set to null.
   */
  public object Parameters : Adapter<io.zalvovio.graphql.model.fragment.TrainingTaskBase.Parameters> {
    public val RESPONSE_NAMES: List<String> = listOf("title", "mediaIds")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        io.zalvovio.graphql.model.fragment.TrainingTaskBase.Parameters {
      var _title: String? = null
      var _mediaIds: List<String>? = null

      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // The list as a whole may be null, but the elements go through the non-nullable
          // StringAdapter, so a null entry inside the array is not accepted.
          1 -> _mediaIds = StringAdapter.list().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break@loop
        }
      }
      // No !! here, so absent fields simply stay null instead of failing the read.
      return io.zalvovio.graphql.model.fragment.TrainingTaskBase.Parameters(
        title = _title,
        mediaIds = _mediaIds
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: io.zalvovio.graphql.model.fragment.TrainingTaskBase.Parameters
    ) {
      writer.name("title")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)

      writer.name("mediaIds")
      StringAdapter.list().nullable().toJson(writer, customScalarAdapters,
          value.mediaIds)
    }
  }

  /**
   * Every field is optional; for instance {"progress": 0.5} gives progress 0.5 and
   * estimatedTotalTime null.
   */
  public object Extra : Adapter<io.zalvovio.graphql.model.fragment.TrainingTaskBase.Extra> {
    public val RESPONSE_NAMES: List<String> = listOf("progress", "estimatedTotalTime")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        io.zalvovio.graphql.model.fragment.TrainingTaskBase.Extra {
      var _progress: Double? = null
      var _estimatedTotalTime: Int? = null

      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Uses the Double adapter, so a whole number such as 1 in the JSON is still read into
          // the Double field.
          0 -> _progress = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          1 -> _estimatedTotalTime = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return io.zalvovio.graphql.model.fragment.TrainingTaskBase.Extra(
        progress = _progress,
        estimatedTotalTime = _estimatedTotalTime
      )
    }

    /**
     * Like the other nested adapters, it writes only the inner fields; the braces come from the
     * obj() wrapper used by the top-level adapter.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: io.zalvovio.graphql.model.fragment.TrainingTaskBase.Extra
    ) {
      writer.name("progress")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.progress)

      writer.name("estimatedTotalTime")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.estimatedTotalTime)
    }
  }

  /**
   * Holds a single optional message; an empty object gives Outputs with message null.
   */
  public object Outputs : Adapter<io.zalvovio.graphql.model.fragment.TrainingTaskBase.Outputs> {
    public val RESPONSE_NAMES: List<String> = listOf("message")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        io.zalvovio.graphql.model.fragment.TrainingTaskBase.Outputs {
      var _message: String? = null

      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _message = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return io.zalvovio.graphql.model.fragment.TrainingTaskBase.Outputs(
        message = _message
      )
    }

    /**
     * Always emits the message key, writing JSON null when the message is absent.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: io.zalvovio.graphql.model.fragment.TrainingTaskBase.Outputs
    ) {
      writer.name("message")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.message)
    }
  }
}
