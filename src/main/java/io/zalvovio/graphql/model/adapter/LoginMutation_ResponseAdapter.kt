/*
 * Decodes and encodes the response of the login mutation. Data reads the "login" field into a
 * Login object. That object is buffered so it can be read twice: once for "__typename", and again
 * after a rewind by the UserBase fragment adapter, which supplies the user fields. Writing
 * reverses this by emitting "__typename" and then the fragment's fields into the same JSON object.
 */
package io.zalvovio.graphql.model.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

import io.zalvovio.graphql.model.LoginMutation
import io.zalvovio.graphql.model.fragment.UserBaseImpl_ResponseAdapter

object LoginMutation_ResponseAdapter {

  object Data : Adapter<LoginMutation.Data> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "login",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        LoginMutation.Data {
      var _login: LoginMutation.Login? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the login object so that Login.fromJson can rewind it. nullable()
          // lets a JSON null login become a null field in Data.
          0 -> _login = Login.obj(
              true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return LoginMutation.Data(
        login = _login
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: LoginMutation.Data
    ) {
      writer.name("login")
      Login.obj(
          true).nullable().toJson(writer, customScalarAdapters, value.login)
    }
  }

  object Login : Adapter<LoginMutation.Login> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        LoginMutation.Login {
      // Holds "__typename" until the end of the object. A missing or null value makes the `!!`
      // below throw.
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // This step returns to the first field of the buffered object, so the fragment adapter reads
      // every field again, including any that were passed over above.
      reader.rewind()
      val userBase = UserBaseImpl_ResponseAdapter.UserBase.fromJson(reader, customScalarAdapters)

      return LoginMutation.Login(
        __typename = __typename!!,
        userBase = userBase
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: LoginMutation.Login
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Writes the fragment's fields after "__typename" without opening a nested object, which
      // mirrors how they were read.
      UserBaseImpl_ResponseAdapter.UserBase.toJson(writer, customScalarAdapters, value.userBase)
    }
  }
}
