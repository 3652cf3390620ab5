/*
 * Describes a mutation with no variables that asks the server for a single refreshToken field.
 * Nothing is serialized as variables, and the response is parsed into Data, whose refreshToken is
 * untyped (Any?) and may be null.
 */
package io.zalvovio.graphql.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import io.zalvovio.graphql.model.adapter.RefreshTokenMutation_ResponseAdapter
import io.zalvovio.graphql.model.selections.RefreshTokenMutationSelections

class RefreshTokenMutation : Mutation<RefreshTokenMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit = Unit

  override fun adapter(): Adapter<Data> = RefreshTokenMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = io.zalvovio.graphql.model.type.Mutation.type
  ).selections(RefreshTokenMutationSelections.__root).build()

  /**
   * The class holds no state, so equality is by class alone: any two instances are equal, and
   * hashCode returns the same value for each of them, keeping the equals/hashCode contract.
   */
  override fun equals(other: Any?): Boolean = other != null &&
      other::class == this::class

  override fun hashCode(): Int = this::class.hashCode()

  data class Data(
    val refreshToken: Any?,
  ) : Mutation.Data

  companion object {
    const val OPERATION_ID: String = "4c2818da59c5f7f49cc261cd88cf5de6c85f55c9216b2556b9762f0d333cf5c8"

    val OPERATION_DOCUMENT: String
        get() = "mutation refreshToken { refreshToken }"

    const val OPERATION_NAME: String = "refreshToken"
  }
}
