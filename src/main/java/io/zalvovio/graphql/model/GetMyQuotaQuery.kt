/*
 * Defines the variable-free getMyQuota GraphQL query, which reads only the current user's
 * quotaAmount. The document, name and id come from the companion constants. adapter() turns the
 * response into Data holding a nullable Me, and rootField() gives the compiled selection tree.
 */
package io.zalvovio.graphql.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import io.zalvovio.graphql.model.adapter.GetMyQuotaQuery_ResponseAdapter
import io.zalvovio.graphql.model.selections.GetMyQuotaQuerySelections

class GetMyQuotaQuery : Query<GetMyQuotaQuery.Data> {
    /**
     * Compares classes only, so any two instances are equal, matching the class-based hashCode
     * below.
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

    override fun adapter(): Adapter<Data> = GetMyQuotaQuery_ResponseAdapter.Data.obj()

    override fun rootField(): CompiledField = CompiledField.Builder("data", io.zalvovio.graphql.model.type.Query.type)
            .selections(GetMyQuotaQuerySelections.__root)
            .build()

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    }

    companion object {
        const val OPERATION_ID: String = "254ff19831eb330afce6ee7a2b22f8269922b010470378048c27a6fbaf833166"

        const val OPERATION_NAME: String = "getMyQuota"

        val OPERATION_DOCUMENT: String
            get() = "query getMyQuota { me { quotaAmount } }"
    }

    data class Data(
        val me: Me?
    ) : Query.Data

    /**
     * Both me and quotaAmount are nullable, so callers must handle a missing user as well as a
     * missing amount.
     */
    data class Me(
        val quotaAmount: Int?
    )
}
