/*
 * Describes the GraphQL mutation that cancels one task by id with an optional reason, in the shape
 * the Apollo Kotlin runtime consumes. The runtime reads the operation id, name and text from the
 * companion constants, writes the variables through the variables adapter, and parses the reply
 * through the response adapter into Data. The returned task keeps its __typename, and its other
 * fields are grouped under the TaskBase fragment.
 */
package io.zalvovio.graphql.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import io.zalvovio.graphql.model.adapter.CancelGenerationTaskMutation_ResponseAdapter
import io.zalvovio.graphql.model.adapter.CancelGenerationTaskMutation_VariablesAdapter
import io.zalvovio.graphql.model.fragment.TaskBase
import io.zalvovio.graphql.model.selections.CancelGenerationTaskMutationSelections

/**
 * taskId fills the non-null ID! variable. reason defaults to Optional.Absent, which Apollo keeps
 * apart from Optional.Present(null), an explicit null for the nullable String variable.
 */
data class CancelGenerationTaskMutation(
    public val taskId: String,
    public val reason: Optional<String?> = Optional.Absent,
) : Mutation<CancelGenerationTaskMutation.Data> {
    override fun id(): String = OPERATION_ID

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
            Unit = CancelGenerationTaskMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)

    /**
     * obj() wraps the Data adapter so that it reads and writes a whole JSON object.
     */
    override fun adapter(): Adapter<Data> = CancelGenerationTaskMutation_ResponseAdapter.Data.obj()

    /**
     * Roots the selection tree at a field named data of the schema's Mutation type.
     */
    override fun rootField(): CompiledField {
        return CompiledField.Builder(
            name      = "data",
            type      = io.zalvovio.graphql.model.type.Mutation.type
        ).selections(CancelGenerationTaskMutationSelections.__root).build()
    }

    /**
     * The field is nullable, so a reply with cancelGenerationTask set to null gives a Data whose
     * task is null.
     */
    public data class Data(
        public val cancelGenerationTask: CancelGenerationTask?,
    ) : Mutation.Data

    public data class CancelGenerationTask(
        public val __typename: String,
        public val taskBase: TaskBase,
    )

    public companion object {
        public const val OPERATION_ID: String = "992e37cfd5fe021465401a3919e669eb14e1c54182265011bcf96fe61302a260"

        public const val OPERATION_NAME: String = "cancelGenerationTask"

        /**
         * MediaBase is defined here because TaskBase spreads ...MediaBase on media, and a spread
         * needs its fragment definition in the same text.
         */
        public val OPERATION_DOCUMENT: String = "mutation cancelGenerationTask(\$taskId: ID!, \$reason: String) { cancelGenerationTask(id: \$taskId, reason: \$reason) { __typename ...TaskBase } }  fragment MediaBase on Media { id type width height urls { variant url } imageType fileUrl duration thumbnailUrl hlsUrl size }  fragment TaskBase on Task { id userId parameters outputs artworkId artworkIds artworks { createdAt hidePrompts id isNsfw mediaId title updatedAt } status priority runnerId startedAt endAt createdAt updatedAt favoritedAt media { __typename ...MediaBase } type { type model } }"
    }
}
