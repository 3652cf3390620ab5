/*
 * Loads contests page by page, walking backwards through the GraphQL connection with before and
 * last. Each load reverses the returned edges and passes the connection's start cursor on as the
 * next key. A missing contests field or a missing pageInfo yields an empty page or a null key,
 * which ends paging.
 */
package art.pixai.pixai.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.apollographql.apollo3.api.Optional
import io.zalvovio.graphql.model.ListContestsQuery
import io.zalvovio.graphql.model.fragment.ContestBase
import io.zalvovio.lib_graphql.GraphqlService
import io.zalvovio.lib_graphql.getDataAssertNoErrorOrRuntimeException

class ContestsPagingSource(
) : PagingSource<String, ContestBase>() {
    override fun getRefreshKey(state: PagingState<String, ContestBase>): String? {
        return null
    }

    override suspend fun load(params: LoadParams<String>): LoadResult<String, ContestBase>{
        return try {
            val nextPageCursor = params.key
            // 请求后端数据
            val data = GraphqlService.apolloClient.query(
                ListContestsQuery(
                    before = Optional.presentIfNotNull(nextPageCursor),
                    last = Optional.present(params.loadSize),
                )
            ).execute().getDataAssertNoErrorOrRuntimeException().contests?.let {
                // Pairs the reversed edges with the start cursor, so both are taken from the same
                // connection object.
                it.edges.orEmpty().reversed() to it.pageInfo?.startCursor
            }
            val prevKey = data?.second
            // A null data value becomes an empty list here. Null edges and nodes without a
            // contestBase are dropped.
            LoadResult.Page(data?.first.orEmpty().mapNotNull { it?.node?.contestBase }, null, prevKey)
        } catch (e: Exception) {
            // 处理数据加载错误
            LoadResult.Error(e)
        }
    }

    override val keyReuseSupported: Boolean = true
}
