/*
 * Describes the getMeWithQuotaForCurrency query, which reads the current user together with a
 * quotaAmount for one currency. The currency variable is written by the variables adapter in
 * serializeVariables, and the request uses document() or id(). The reply is parsed by adapter()
 * into Data and Me, along the selections built in rootField().
 */
package io.zalvovio.graphql.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import io.zalvovio.graphql.model.adapter.GetMeWithQuotaForCurrencyQuery_ResponseAdapter
import io.zalvovio.graphql.model.adapter.GetMeWithQuotaForCurrencyQuery_VariablesAdapter
import io.zalvovio.graphql.model.fragment.UserBase
import io.zalvovio.graphql.model.selections.GetMeWithQuotaForCurrencyQuerySelections

/**
 * currency is the only variable and is non-null, matching $currency: String! in the document. It
 * is passed as the argument of quotaAmount.
 */
data class GetMeWithQuotaForCurrencyQuery(
  val currency: String,
) : Query<GetMeWithQuotaForCurrencyQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun rootField(): CompiledField =
      CompiledField.Builder(
          name = "data",
          type = io.zalvovio.graphql.model.type.Query.type
      ).selections(
        GetMeWithQuotaForCurrencyQuerySelections.__root
      ).build()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    GetMeWithQuotaForCurrencyQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = GetMeWithQuotaForCurrencyQuery_ResponseAdapter.Data.obj()

  /**
   * me is nullable, so a reply whose me field is null parses to Data with me = null.
   */
  data class Data(
    val me: Me?,
  ) : Query.Data

  /**
   * Me joins __typename, the quotaAmount field selected beside the fragment, and the UserBase
   * fragment's fields held in userBase. A null quotaAmount in the reply stays null here.
   */
  data class Me(
    val __typename: String,
    val quotaAmount: Int?,
    val userBase: UserBase,
  )

  companion object {
    const val OPERATION_ID: String =
        "0cbae1ad1b322c4aecc1b38e28ceb56156b40343ad3cbb7aaf5991a0f742d426"

    /**
     * The text is returned by a getter rather than a const. It includes the MediaBase fragment
     * because UserBase spreads it in both avatarMedia and coverMedia.
     */
    val OPERATION_DOCUMENT: String
      get() = "query getMeWithQuotaForCurrency(\$currency: String!) { me { __typename ...UserBase quotaAmount(currency: \$currency) } }  fragment MediaBase on Media { id type width height urls { variant url } imageType fileUrl duration thumbnailUrl hlsUrl size }  fragment UserBase on User { id email emailVerified username displayName createdAt updatedAt avatarMedia { __typename ...MediaBase } coverMedia { __typename ...MediaBase } followedByMe followingMe blockedByMe followerCount followingCount inspiredCount membership { membershipId tier privilege } isGuest isAdmin }"

    const val OPERATION_NAME: String = "getMeWithQuotaForCurrency"
  }
}
