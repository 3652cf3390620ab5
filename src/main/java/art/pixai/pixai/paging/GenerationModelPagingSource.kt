/*
 * Loads a filtered, sorted list of generation models page by page for the Paging library and pairs
 * each model with its like state. All constructor filters go into one ListGenerationModelsQuery,
 * and null filters are left out of the request. The search type supplies a feed name or a sort
 * order. The server's end cursor becomes the next key, so paging runs forward until that cursor is
 * null.
 */
package art.pixai.pixai.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState

import art.pixai.pixai.ui.loramkt.market.GenerateModelWithLike

import com.apollographql.apollo3.api.Optional

import io.zalvovio.graphql.model.ListGenerationModelsQuery
import io.zalvovio.graphql.model.type.DateRange
import io.zalvovio.graphql.model.type.GenerationModelType
import io.zalvovio.lib_graphql.GraphqlService
import io.zalvovio.lib_graphql.getDataAssertNoErrorOrRuntimeException

class GenerationModelPagingSource(
  private val nsfw: Boolean? = null,
  private val searchType: GenerationModelSearchType,
  private val type: GenerationModelType? = null,
  private val dateRange: DateRange? = null,
  private val q: String? = null,
  private val tag: String? = null,
  private val safeSearch: Boolean? = null
) : PagingSource<String, GenerateModelWithLike>() {
  /**
   * Lets the Paging library accept the same cursor key from two consecutive loads instead of
   * treating it as an error.
   */
  override val keyReuseSupported: Boolean
    get() = true

  override suspend fun load(params: LoadParams<String>): LoadResult<String, GenerateModelWithLike> {
    return try {
      // The nsfw flag becomes a filter. A null or false value sends isNsfw=false, while true
      // leaves the filter out so that all models can come back.
      val response = GraphqlService.apolloClient.query(
        ListGenerationModelsQuery(
          after = Optional.presentIfNotNull(params.key),
          first = Optional.present(params.loadSize),
          orderBy = Optional.presentIfNotNull(searchType.orderBy),
          // Only filter out nsfw models when nsfw is not explicitly enabled
          isNsfw = Optional.presentIfNotNull(if (nsfw != true) false else null),
          type = Optional.presentIfNotNull(type),
          timeRange = Optional.presentIfNotNull(dateRange),
          keyword = Optional.presentIfNotNull(q),
          tag = Optional.presentIfNotNull(tag),
          isSafeSearch = Optional.presentIfNotNull(safeSearch),
          feed = Optional.presentIfNotNull(searchType.feed)
        )
      ).execute().getDataAssertNoErrorOrRuntimeException().generationModels
      val images = response.edges?.map { edge ->
        val model = edge?.node?.generationModelBase
        model?.let {
          // Missing like data defaults to not liked with a count of 0.
          GenerateModelWithLike(it, it.liked ?: false, it.likedCount ?: 0)
        }
      }?.filterNotNull() ?: emptyList()
      // A null end cursor ends appending, even when this page has items.
      val nextKey = response.pageInfo.endCursor
      LoadResult.Page(
        data = images,
        prevKey = null,
        nextKey = nextKey,
      )
    } catch (e: Exception) {
      LoadResult.Error(e)
    }
  }

  /**
   * With a null refresh key, a refresh always restarts from the first page.
   */
  override fun getRefreshKey(state: PagingState<String, GenerateModelWithLike>): String? {
    return null
  }
}
