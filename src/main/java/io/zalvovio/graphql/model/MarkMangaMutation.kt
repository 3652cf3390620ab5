/*
 * Describes the markManga GraphQL mutation for the Apollo Kotlin runtime, with the constructor
 * fields as its three required variables. serializeVariables hands the whole instance to the
 * generated variables adapter, and adapter() and rootField() tell the runtime how to parse and
 * normalize the reply into Data. The id, name and document methods only return companion
 * constants, so every instance sends the same query text and differs only in its variables.
 */
package io.zalvovio.graphql.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import io.zalvovio.graphql.model.adapter.MarkMangaMutation_ResponseAdapter
import io.zalvovio.graphql.model.adapter.MarkMangaMutation_VariablesAdapter
import io.zalvovio.graphql.model.selections.MarkMangaMutationSelections
import io.zalvovio.graphql.model.type.MarkType
import org.intellij.lang.annotations.Language

data class MarkMangaMutation(
  val mangaId: String,
  val type: MarkType,
  val target: Boolean,
) : Mutation<MarkMangaMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    MarkMangaMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = MarkMangaMutation_ResponseAdapter.Data.obj()

  /**
   * The root is named data and typed as the schema's Mutation type, with the generated selections
   * below it, so the runtime walks the reply from that root.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = io.zalvovio.graphql.model.type.Mutation.type
  )
    .selections(MarkMangaMutationSelections.__root)
    .build()

  /**
   * The document selects markManga without sub-fields, so the reply is a bare value kept as a
   * nullable Any?, and callers must check or cast it themselves.
   */
  data class Data(
    val markManga: Any?,
  ) : Mutation.Data

  companion object {
    const val OPERATION_ID: String = "e7589ebd933d327246feae7d2cc3a0407e0a586f7b91a55bf0a861b8608b6a88"

    const val OPERATION_NAME: String = "markManga"

    @get:Language("GraphQL")
    val OPERATION_DOCUMENT: String
      get() = "mutation markManga(${'$'}mangaId: ID!, ${'$'}type: MarkType!, ${'$'}target: Boolean!) { markManga(mangaId: ${'$'}mangaId, type: ${'$'}type, target: ${'$'}target) }"
  }
}
