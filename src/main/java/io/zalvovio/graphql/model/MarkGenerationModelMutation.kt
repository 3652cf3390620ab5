/*
 * Describes the markGenerationModel GraphQL mutation as an Apollo Mutation.
 * MarkGenerationModelMutation_VariablesAdapter writes the model id, GenerationModelMarkType and
 * target flag as non-null variables, and MarkGenerationModelMutation_ResponseAdapter parses the
 * reply into Data. The operation selects the field with no sub-fields, so only one scalar comes
 * back.
 */
package io.zalvovio.graphql.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import io.zalvovio.graphql.model.adapter.MarkGenerationModelMutation_ResponseAdapter
import io.zalvovio.graphql.model.adapter.MarkGenerationModelMutation_VariablesAdapter
import io.zalvovio.graphql.model.selections.MarkGenerationModelMutationSelections
import io.zalvovio.graphql.model.type.GenerationModelMarkType

data class MarkGenerationModelMutation(
    val modelId: String,
    val type: GenerationModelMarkType,
    val target: Boolean,
) : Mutation<MarkGenerationModelMutation.Data> {
    override fun id(): String = OPERATION_ID

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
            ) {
        MarkGenerationModelMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun adapter(): Adapter<Data> =
            MarkGenerationModelMutation_ResponseAdapter.Data.obj()

    /**
     * The schema's Mutation type is spelled out in full because the simple name Mutation here
     * already names the Apollo interface.
     */
    override fun rootField(): CompiledField = CompiledField.Builder(
            name = "data",
            type = io.zalvovio.graphql.model.type.Mutation.type
        ).selections(selections = MarkGenerationModelMutationSelections.__root).build()

    /**
     * Held as Any? because the field returns a scalar with no selection set; it is null when the
     * server sends null.
     */
    data class Data(
        val markGenerationModel: Any?,
    ) : Mutation.Data

    companion object {
        const val OPERATION_ID: String =
                "02443dc256793083710db3358898cf59fda2a1a471e20ce764743536dcff27eb"

        const val OPERATION_NAME: String = "markGenerationModel"

        /**
         * The three concatenated parts form one line of GraphQL text, and each ${'$'} emits a
         * literal dollar sign for the variables rather than starting a Kotlin template.
         */
        val OPERATION_DOCUMENT: String
            get() =
                "mutation markGenerationModel(${'$'}modelId: ID!, ${'$'}type: GenerationModelMarkType!, "+
                    "${'$'}target: Boolean!) { markGenerationModel(modelId: ${'$'}modelId, type: ${'$'}type, "+
                    "target: ${'$'}target) }"
    }
}
