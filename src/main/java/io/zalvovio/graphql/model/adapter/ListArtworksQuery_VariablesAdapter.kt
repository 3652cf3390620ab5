/*
 * Serializes the variables of a ListArtworksQuery into GraphQL request JSON, one name/value pair
 * per variable. Only toJson does any work: it walks the query's Optional fields in a fixed order
 * and writes each field that is Optional.Present. An Absent variable therefore produces no key at
 * all, while a present null produces an explicit JSON null. Scalars go through Apollo's nullable
 * built-in adapters, and the two enum variables go through their own type adapters wrapped with
 * nullable(). The caller must already have opened the enclosing JSON object, because this code
 * emits only names and values.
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
import com.apollographql.apollo3.api.present

import io.zalvovio.graphql.model.ListArtworksQuery
import io.zalvovio.graphql.model.type.adapter.ArtworkType_ResponseAdapter
import io.zalvovio.graphql.model.type.adapter.RankMediaType_ResponseAdapter

public object ListArtworksQuery_VariablesAdapter : Adapter<ListArtworksQuery> {
  /**
   * Variables only travel from client to server, so reading them back is not supported. Every call
   * fails with IllegalStateException instead of returning a partial query.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ListArtworksQuery {
    throw IllegalStateException("Input type used in output position")
  }

  /**
   * Writes the present variables in declaration order, and that order also fixes the key order in
   * the output. For example, with after = Present("abc"), first = Present(20), isNsfw =
   * Present(null) and every other field Absent, the output pairs are "after":"abc", "first":20,
   * "isNsfw":null, and no other keys appear.
   */
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ListArtworksQuery,
  ) {
    // The is-check decides whether the key is written at all. It also smart-casts the field to
    // Optional.Present, which is the type the present() adapter accepts; that adapter unwraps the
    // value and hands it to NullableStringAdapter.
    if (value.before is Optional.Present) {
      writer.name("before")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.before)
    }
    if (value.after is Optional.Present) {
      writer.name("after")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.after)
    }
    // The page size is written as a JSON number, and Present(null) is sent as null rather than
    // being dropped.
    if (value.first is Optional.Present) {
      writer.name("first")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.first)
    }
    if (value.last is Optional.Present) {
      writer.name("last")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.last)
    }
    if (value.isNsfw is Optional.Present) {
      writer.name("isNsfw")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.isNsfw)
    }
    if (value.isPrivate is Optional.Present) {
      writer.name("isPrivate")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.isPrivate)
    }
    if (value.orderBy is Optional.Present) {
      writer.name("orderBy")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.orderBy)
    }
    if (value.tag is Optional.Present) {
      writer.name("tag")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.tag)
    }
    if (value.q is Optional.Present) {
      writer.name("q")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.q)
    }
    if (value.relevantArtworkId is Optional.Present) {
      writer.name("relevantArtworkId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.relevantArtworkId)
    }
    if (value.keyword is Optional.Present) {
      writer.name("keyword")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.keyword)
    }
    if (value.text is Optional.Present) {
      writer.name("text")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.text)
    }
    if (value.hidePrompts is Optional.Present) {
      writer.name("hidePrompts")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.hidePrompts)
    }
    if (value.authorName is Optional.Present) {
      writer.name("authorName")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.authorName)
    }
    if (value.isSafeSearch is Optional.Present) {
      writer.name("isSafeSearch")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.isSafeSearch)
    }
    // For this enum variable, nullable() lets a present null be written as JSON null, and the enum
    // adapter writes any non-null value.
    if (value.rankMediaType is Optional.Present) {
      writer.name("rankMediaType")
      RankMediaType_ResponseAdapter.nullable().present().toJson(writer,
          customScalarAdapters, value.rankMediaType)
    }
    if (value.feed is Optional.Present) {
      writer.name("feed")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.feed)
    }
    if (value.authorId is Optional.Present) {
      writer.name("authorId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.authorId)
    }
    if (value.challenge is Optional.Present) {
      writer.name("challenge")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.challenge)
    }
    if (value.archived is Optional.Present) {
      writer.name("archived")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.archived)
    }
    if (value.isTheme is Optional.Present) {
      writer.name("isTheme")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.isTheme)
    }
    if (value.themeId is Optional.Present) {
      writer.name("themeId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.themeId)
    }
    if (value.modelId is Optional.Present) {
      writer.name("modelId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.modelId)
    }
    if (value.modelVersionId is Optional.Present) {
      writer.name("modelVersionId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.modelVersionId)
    }
    if (value.loraId is Optional.Present) {
      writer.name("loraId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.loraId)
    }
    if (value.loraVersionId is Optional.Present) {
      writer.name("loraVersionId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.loraVersionId)
    }
    // This follows the same pattern as rankMediaType but uses the artwork type enum. nullable() is
    // needed because the field holds a nullable enum inside the Optional.
    if (value.type is Optional.Present) {
      writer.name("type")
      ArtworkType_ResponseAdapter.nullable().present().toJson(writer,
          customScalarAdapters, value.type)
    }
    // This is the last key written. A variable added to the query needs a matching block here, or
    // it is silently left out of the request.
    if (value.animated is Optional.Present) {
      writer.name("animated")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.animated)
    }
  }
}
