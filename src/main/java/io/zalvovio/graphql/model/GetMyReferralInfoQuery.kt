/*
 * Defines the variable-free getMyReferralInfo GraphQL query, which reads the current user's
 * referral record: code, count, reward, referrer, status and timestamps. The client sends the
 * document from the companion and parses the reply through adapter() into Data, Me and
 * ReferralInfo. rootField() gives the compiled selection tree, and serializeVariables writes
 * nothing.
 */
package io.zalvovio.graphql.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import io.zalvovio.graphql.model.adapter.GetMyReferralInfoQuery_ResponseAdapter
import io.zalvovio.graphql.model.selections.GetMyReferralInfoQuerySelections
import io.zalvovio.graphql.model.type.ReferralStatus

class GetMyReferralInfoQuery : Query<GetMyReferralInfoQuery.Data> {
    /**
     * Equality and hashing depend on the class alone, as instances hold no state.
     */
    override fun equals(other: Any?): Boolean {
        return other != null && other::class == this::class
    }

    override fun hashCode(): Int {
        return this::class.hashCode()
    }

    override fun document() = OPERATION_DOCUMENT

    override fun id(): String = OPERATION_ID

    override fun name(): String = OPERATION_NAME

    override fun adapter(): Adapter<Data> = GetMyReferralInfoQuery_ResponseAdapter.Data.obj()

    override fun rootField(): CompiledField = CompiledField.Builder("data", io.zalvovio.graphql.model.type.Query.type)
            .selections(GetMyReferralInfoQuerySelections.__root)
            .build()

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    }

    companion object {
        const val OPERATION_ID: String = "45283b0d0bbba8598da0e025b49a203502120c44a408969ea5806c9c6f5bd4ad"

        const val OPERATION_NAME: String = "getMyReferralInfo"

        val OPERATION_DOCUMENT: String
            get() =
                "query getMyReferralInfo { me { referralInfo { code count reward referrerId status createdAt updatedAt } } }"
    }

    /**
     * Either me or its referralInfo may be null, leaving no record to read.
     */
    data class Data(
        val me: Me?
    ) : Query.Data

    data class Me(
        val referralInfo: ReferralInfo?
    )

    /**
     * Within a present record only referrerId is nullable; createdAt and updatedAt are typed Any,
     * so callers must cast them to whatever type the adapter produces.
     */
    data class ReferralInfo(
        val code: String,
        val count: Int,
        val reward: Int,
        val referrerId: String?,
        val status: ReferralStatus,
        val createdAt: Any,
        val updatedAt: Any
    )
}
