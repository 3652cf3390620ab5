/*
 * Describes the markArtwork GraphQL mutation as an Apollo Mutation.
 * MarkArtworkMutation_VariablesAdapter writes the artwork id, MarkType and target flag as three
 * non-null variables, and MarkArtworkMutation_ResponseAdapter parses the reply into Data. The
 * operation text selects markArtwork with no sub-fields, so the result is a single scalar value.
 */
package io.zalvovio.graphql.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import io.zalvovio.graphql.model.adapter.MarkArtworkMutation_ResponseAdapter
import io.zalvovio.graphql.model.adapter.MarkArtworkMutation_VariablesAdapter
import io.zalvovio.graphql.model.selections.MarkArtworkMutationSelections
import io.zalvovio.graphql.model.type.MarkType

data class MarkArtworkMutation(
    val artworkId: String,
    val type: MarkType,
    val target: Boolean,
) : Mutation<MarkArtworkMutation.Data> {
    override fun id(): String = OPERATION_ID

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
            ) {
        MarkArtworkMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun adapter(): Adapter<Data> = MarkArtworkMutation_ResponseAdapter.Data.obj()

    override fun rootField(): CompiledField = CompiledField.Builder(
            name = "data",
            type = io.zalvovio.graphql.model.type.Mutation.type
        ).selections(selections = MarkArtworkMutationSelections.__root).build()

    /**
     * markArtwork is typed Any? because the field is a bare scalar with no Kotlin type mapped
     * here; it is null when the server returns null.
     */
    data class Data(
        val markArtwork: Any?,
    ) : Mutation.Data

    companion object {
        const val OPERATION_ID: String =
                "a31970a4de37926530b5717ed00dc50dc9e6717decbe11cd1d21a341ebc739d2"

        const val OPERATION_NAME: String = "markArtwork"

        /**
         * artworkId is held as a Kotlin String but sent as a GraphQL ID!, and all three variables
         * are declared non-null to match the constructor.
         */
        val OPERATION_DOCUMENT: String
            get() =
                "mutation markArtwork(${'$'}artworkId: ID!, ${'$'}type: MarkType!, ${'$'}target: Boolean!) "+
                    "{ markArtwork(artworkId: ${'$'}artworkId, type: ${'$'}type, target: ${'$'}target) }"
    }
}
