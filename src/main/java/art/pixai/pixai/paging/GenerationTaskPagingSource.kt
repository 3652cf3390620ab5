/*
 * Loads the signed-in user's generation tasks from the me field of ListMyTasksQuery, one cursor
 * page at a time, for the Paging library. Tasks within each page are reversed, and only forward
 * paging is supported.
 */
package art.pixai.pixai.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.apollographql.apollo3.api.Optional

import io.zalvovio.graphql.model.ListMyTasksQuery
import io.zalvovio.graphql.model.fragment.TaskBase
import io.zalvovio.lib_graphql.GraphqlService
import io.zalvovio.lib_graphql.getDataAssertNoErrorOrRuntimeException

class GenerationTaskPagingSource(private val userId: String = "", private val isMe: Boolean = false): PagingSource<String, TaskBase>() {
  override suspend fun load(params: LoadParams<String>): LoadResult<String, TaskBase> {
    return try {
      val response = GraphqlService.apolloClient.query(ListMyTasksQuery(first = Optional.present(params.loadSize), after = Optional.presentIfNotNull(params.key))).execute().getDataAssertNoErrorOrRuntimeException().me
      val images = response?.tasks?.edges?.map {
        it?.node?.taskBase
      }?.filterNotNull() ?: emptyList()
      // The reversal applies within one page only, and pages still append in load order. An empty
      // page sets nextKey to null, which ends the list.
      return LoadResult.Page(
        data = images.reversed(),
        prevKey = null,
        nextKey = if (images.isEmpty()) null else response?.tasks?.pageInfo?.takeIf { it.hasPreviousPage }?.startCursor
      )
    } catch (e: Exception) {
      LoadResult.Error(e)
    }
  }

  /**
   * With a null refresh key, every refresh starts over from the first page.
   */
  override fun getRefreshKey(state: PagingState<String, TaskBase>): String? {
    return null
  }
}
