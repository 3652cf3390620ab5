/*
 * Describes the getMangaChapter GraphQL query for the Apollo Kotlin runtime. The query object
 * carries the variables and supplies the operation text, id and name, while generated adapter
 * objects handle the JSON. The runtime calls serializeVariables to write mangaId, chapterId and
 * index, and sends document() or id(). It then reads the reply through adapter() into Data, Manga
 * and Chapter, following the field tree built in rootField().
 */
package io.zalvovio.graphql.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import io.zalvovio.graphql.model.adapter.GetMangaChapterQuery_ResponseAdapter
import io.zalvovio.graphql.model.adapter.GetMangaChapterQuery_VariablesAdapter
import io.zalvovio.graphql.model.fragment.MangaChapterBase
import io.zalvovio.graphql.model.selections.GetMangaChapterQuerySelections

/**
 * mangaId is required. chapterId and index default to Optional.Absent, matching the nullable
 * $chapterId and $index variables that the document passes to chapter(id:, index:).
 */
data class GetMangaChapterQuery(
  val mangaId: String,
  val chapterId: Optional<String?> = Optional.Absent,
  val index: Optional<Int?> = Optional.Absent,
) : Query<GetMangaChapterQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * The root field is named data and typed as the schema's Query type, with child selections from
   * GetMangaChapterQuerySelections.__root.
   */
  override fun rootField(): CompiledField =
      CompiledField.Builder(
          name = "data",
          type = io.zalvovio.graphql.model.type.Query.type
      ).selections(
        GetMangaChapterQuerySelections.__root
      ).build()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    GetMangaChapterQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = GetMangaChapterQuery_ResponseAdapter.Data.obj()

  data class Data(
    val manga: Manga?,
  ) : Query.Data

  data class Manga(
    val chapter: Chapter?,
  )

  /**
   * __typename is kept because the document selects it next to ...MangaChapterBase, and the
   * fragment's fields are held in mangaChapterBase rather than directly on Chapter.
   */
  data class Chapter(
    val __typename: String,
    val mangaChapterBase: MangaChapterBase,
  )

  companion object {
    const val OPERATION_ID: String =
        "eb083b7dbedadb5f9936013ff96be7059af7b3bfa59f271493e9d5043cba738d"

    /**
     * The text also carries the MediaBase fragment because MangaChapterBase spreads it inside
     * coverMedia.
     */
    val OPERATION_DOCUMENT: String
      get() = "query getMangaChapter(\$mangaId: ID!, \$chapterId: ID, \$index: Int) { manga(id: \$mangaId) { chapter(id: \$chapterId, index: \$index) { __typename ...MangaChapterBase } } }  fragment MediaBase on Media { id type width height urls { variant url } imageType fileUrl duration thumbnailUrl hlsUrl size }  fragment MangaChapterBase on MangaChapter { id mangaId order title coverMediaId coverMedia { __typename ...MediaBase } originalData content createdAt updatedAt }"

    const val OPERATION_NAME: String = "getMangaChapter"
  }
}
