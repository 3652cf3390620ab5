/*
 * Describes the unlinkExternal GraphQL mutation, which sends one required String variable, type,
 * and reads back the unlinkExternal field. The Apollo runtime writes the variables through
 * serializeVariables and sends the document or its id. It then decodes the reply into Data with
 * adapter(), and rootField() describes the same selections for walking the response, such as
 * normalizing it into a cache. id(), document() and name() each return a companion constant.
 */
package io.zalvovio.graphql.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import io.zalvovio.graphql.model.adapter.UnlinkExternalMutation_ResponseAdapter
import io.zalvovio.graphql.model.adapter.UnlinkExternalMutation_VariablesAdapter
import io.zalvovio.graphql.model.selections.UnlinkExternalMutationSelections

data class UnlinkExternalMutation(
  val type: String,
) : Mutation<UnlinkExternalMutation.Data> {
  /**
   * The field has no subselection, so its scalar value is held untyped and is null when the server
   * returns null.
   */
  data class Data(
    val unlinkExternal: Any?,
  ) : Mutation.Data

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit =
      UnlinkExternalMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  override fun adapter(): Adapter<Data> = UnlinkExternalMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = io.zalvovio.graphql.model.type.Mutation.type
  )
      .selections(UnlinkExternalMutationSelections.__root)
      .build()

  companion object {
    const val OPERATION_ID: String = "419efa09f228adee5d47f3cbb46d5c9ebd128f2efb89ee0b447a61e95a9da256"

    // The backslash before each dollar sign stops Kotlin from interpolating, so the text sent
    // holds the literal $type variable.
    val OPERATION_DOCUMENT: String
      get() = "mutation unlinkExternal(\$type: String!) { unlinkExternal(type: \$type) }"

    const val OPERATION_NAME: String = "unlinkExternal"
  }
}
