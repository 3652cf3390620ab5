/*
 * Reads and writes the JSON response of the register mutation. The "register" field becomes a
 * nullable Register, and its object is buffered. The adapter first picks out "__typename", then
 * rewinds so the UserBase fragment adapter can read the same fields and fill the user data. On
 * output, "__typename" is written first and the fragment adds its fields to the same object.
 */
package io.zalvovio.graphql.model.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

import io.zalvovio.graphql.model.RegisterMutation
import io.zalvovio.graphql.model.fragment.UserBaseImpl_ResponseAdapter

object RegisterMutation_ResponseAdapter {

  object Data : Adapter<RegisterMutation.Data> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "register",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        RegisterMutation.Data {
      var _register: RegisterMutation.Register? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Buffering with obj(true) is required here, because Register.fromJson calls rewind to
          // read this object a second time.
          0 -> _register = Register.obj(
              true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // If the response lacks "register" or sets it to null, _register stays null and Data still
      // builds.
      return RegisterMutation.Data(
        register = _register
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: RegisterMutation.Data
    ) {
      writer.name("register")
      Register.obj(
          true).nullable().toJson(writer, customScalarAdapters, value.register)
    }
  }

  object Register : Adapter<RegisterMutation.Register> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        RegisterMutation.Register {
      var __typename: String? = null

      // The loop consumes the buffered fields until no more names match, picking up "__typename"
      // wherever it appears.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Without this rewind, the reader would sit at the end of the object, and the UserBase
      // adapter would find nothing to read.
      reader.rewind()
      val userBase = UserBaseImpl_ResponseAdapter.UserBase.fromJson(reader, customScalarAdapters)

      // `!!` throws NullPointerException when "__typename" was not present.
      return RegisterMutation.Register(
        __typename = __typename!!,
        userBase = userBase
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: RegisterMutation.Register
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields go into the same JSON object as "__typename", producing one flat
      // object.
      UserBaseImpl_ResponseAdapter.UserBase.toJson(writer, customScalarAdapters, value.userBase)
    }
  }
}
