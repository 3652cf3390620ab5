/*
 * Converts the user-by-username query response to and from GetUserInfoByUsernameQuery.Data. Data
 * reads the nullable "user" field through User. User takes __typename itself and hands the rest of
 * the same object to the UserBase fragment adapter. Because User re-reads its object from the
 * start, Data wraps it with obj(true).
 */
package io.zalvovio.graphql.model.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import io.zalvovio.graphql.model.GetUserInfoByUsernameQuery
import io.zalvovio.graphql.model.fragment.UserBaseImpl_ResponseAdapter

// Response adapters used by GetUserInfoByUsernameQuery.
object GetUserInfoByUsernameQuery_ResponseAdapter {
  // Data adapters

  object Data: Adapter<GetUserInfoByUsernameQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf("user")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetUserInfoByUsernameQuery.Data {
      var _user: GetUserInfoByUsernameQuery.User? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) pairs with the rewind in User.fromJson, and a JSON null here gives a null
          // user.
          0 -> _user = User.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else ->           return GetUserInfoByUsernameQuery.Data(
            user = _user
          )
        }
      }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetUserInfoByUsernameQuery.Data) {
      writer.name("user")
      User.obj(true).nullable().toJson(writer, customScalarAdapters, value.user)

    }
  }

  object User: Adapter<GetUserInfoByUsernameQuery.User> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    /**
     * Scans the object only for __typename, then rewinds so the fragment adapter can take a second
     * pass over the same fields. __typename is required. If it never appears, the !! throws
     * NullPointerException, and that happens only after the fragment has already been read.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetUserInfoByUsernameQuery.User {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The fragment is read from the start of the same object.
      reader.rewind()
      val _userBase = UserBaseImpl_ResponseAdapter.UserBase.fromJson(reader, customScalarAdapters)
      return GetUserInfoByUsernameQuery.User(
        __typename = __typename!!,
        userBase = _userBase
      )
    }

    /**
     * The fragment's fields go straight into the same JSON object after __typename, not under a
     * separate name, which mirrors how fromJson reads them back.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetUserInfoByUsernameQuery.User) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      UserBaseImpl_ResponseAdapter.UserBase.toJson(writer, customScalarAdapters, value.userBase)
    }
  }
}
