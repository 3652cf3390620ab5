/*
 * Represents the uploadMedia GraphQL mutation for the Apollo Kotlin runtime. An instance holds the
 * one required input variable, which serializeVariables passes to the variables adapter. The reply
 * is parsed by adapter() into Data, then UploadMedia, then Media, and rootField() ties the
 * selection tree to the Mutation root type.
 */
package io.zalvovio.graphql.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import io.zalvovio.graphql.model.adapter.UploadMediaMutation_ResponseAdapter
import io.zalvovio.graphql.model.adapter.UploadMediaMutation_VariablesAdapter
import io.zalvovio.graphql.model.fragment.MediaBase
import io.zalvovio.graphql.model.selections.UploadMediaMutationSelections
import io.zalvovio.graphql.model.type.UploadMediaInput

data class UploadMediaMutation(
  val input: UploadMediaInput,
) : Mutation<UploadMediaMutation.Data> {
  data class Data(
    val uploadMedia: UploadMedia,
  ) : Mutation.Data

  /**
   * Every field is nullable, so callers must check uploadUrl, externalId, mediaId and media before
   * use, even though uploadMedia in Data is non-null.
   */
  data class UploadMedia(
    val uploadUrl: String?,
    val externalId: String?,
    val mediaId: String?,
    val media: Media?,
  )

  /**
   * The MediaBase fields arrive in the same JSON object as __typename, because the document
   * spreads the fragment inside media rather than nesting it.
   */
  data class Media(
    val __typename: String,
    val mediaBase: MediaBase,
  )

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    UploadMediaMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = UploadMediaMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = io.zalvovio.graphql.model.type.Mutation.type
  ).selections(UploadMediaMutationSelections.__root).build()

  companion object {
    const val OPERATION_ID: String = "38165e5f4b68cf570f0f0fbd93161e0be420e1b5615242a1c337691d15757e5c"

    const val OPERATION_NAME: String = "uploadMedia"

    // MediaBase must be defined in this same string, since the operation spreads that fragment.
    val OPERATION_DOCUMENT: String
      get() = "mutation uploadMedia(\$input: UploadMediaInput!) { uploadMedia(input: \$input) { uploadUrl externalId mediaId media { __typename ...MediaBase } } }  fragment MediaBase on Media { id type width height urls { variant url } imageType fileUrl duration thumbnailUrl hlsUrl size }"
  }
}
