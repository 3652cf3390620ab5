/*
 * Describes the getMyExternalProfiles GraphQL query, which takes no variables and fetches the
 * external profiles linked to the current user. The reply is parsed into Data, where me may be
 * null and, when present, its externalProfiles list may also be null. Because the class has no
 * properties, instances are compared by class alone.
 */
package io.zalvovio.graphql.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import io.zalvovio.graphql.model.adapter.GetMyExternalProfilesQuery_ResponseAdapter
import io.zalvovio.graphql.model.selections.GetMyExternalProfilesQuerySelections

class GetMyExternalProfilesQuery : Query<GetMyExternalProfilesQuery.Data> {
  data class Data(
    val me: Me?,
  ) : Query.Data

  /**
   * createdAt and updatedAt are typed Any, so callers must check the runtime type of these values
   * before using them.
   */
  data class ExternalProfile(
    val provider: String,
    val externalId: String,
    val name: String,
    val createdAt: Any,
    val updatedAt: Any,
  )

  data class Me(
    val externalProfiles: List<ExternalProfile>?,
  )

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun id(): String = OPERATION_ID

  override fun adapter(): Adapter<Data> = GetMyExternalProfilesQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField =
      CompiledField.Builder("data", io.zalvovio.graphql.model.type.Query.type)
      .selections(GetMyExternalProfilesQuerySelections.__root)
      .build()

  /**
   * Left empty because the query declares no variables, so nothing is written.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit {
  }

  /**
   * With no properties to compare, any two instances of this class are equal, and hashCode agrees
   * with that by hashing the class itself.
   */
  override fun equals(other: Any?): Boolean = other != null && other::class == this::class

  override fun hashCode(): Int = this::class.hashCode()

  companion object {
    const val OPERATION_ID: String =
        "dd0d10d3a26941ae2cbf6cc24bcb0a52e5ee565835aad3190b4b30446d10f805"

    const val OPERATION_NAME: String = "getMyExternalProfiles"

    val OPERATION_DOCUMENT: String
      get() =
        "query getMyExternalProfiles { me { externalProfiles { provider externalId name createdAt updatedAt } } }"
  }
}
