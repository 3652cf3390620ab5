/*
 * Defines an Apollo query that takes one userId and fetches that user's profiles field. As a data
 * class, two queries with the same userId are equal and hash alike. The variables adapter writes
 * userId as the $userId variable. The response adapter parses the reply into Data, and rootField()
 * exposes the selection tree for the cache.
 */
package io.zalvovio.graphql.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import io.zalvovio.graphql.model.adapter.GetUserProfilesQuery_ResponseAdapter
import io.zalvovio.graphql.model.adapter.GetUserProfilesQuery_VariablesAdapter
import io.zalvovio.graphql.model.selections.GetUserProfilesQuerySelections

data class GetUserProfilesQuery(
    val userId: String,
) : Query<GetUserProfilesQuery.Data> {
    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    override fun id(): String = OPERATION_ID

    override fun adapter(): Adapter<Data> = GetUserProfilesQuery_ResponseAdapter.Data.obj()

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // The variables adapter reads userId from this instance and writes it under the variable
        // name the document declares.
        GetUserProfilesQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun rootField(): CompiledField {
        return CompiledField.Builder(
            name = "data",
            type = io.zalvovio.graphql.model.type.Query.type,
        ).selections(GetUserProfilesQuerySelections.__root)
                .build()
    }

    data class Data(
        val user: User?,
    ) : Query.Data

    /**
     * profiles is typed Any?, so its parsed value carries no static shape, and callers must check
     * or cast it before use.
     */
    data class User(
        val profiles: Any?,
    )

    companion object {
        const val OPERATION_NAME: String = "getUserProfiles"

        const val OPERATION_ID: String = "4a68a8657a60293b3d7110bbc83cc2b9656dca29d112faca4de8a0c1875fe1f4"

        /**
         * The backslash stops Kotlin from interpolating the dollar sign. $userId is declared ID!,
         * matching the non-null userId property.
         */
        val OPERATION_DOCUMENT: String
            get() = "query getUserProfiles(\$userId: ID!) { user(id: \$userId) { profiles } }"
    }
}
