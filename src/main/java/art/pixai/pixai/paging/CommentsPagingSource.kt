/*
 * Loads the messages of the topic named by artworkId one page at a time, walking backwards through
 * the GraphQL connection. Each load asks for the last loadSize messages before the key cursor,
 * reverses the returned edges, and passes the page's start cursor on as the key for the next load.
 */
package art.pixai.pixai.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.apollographql.apollo3.api.Optional
import io.zalvovio.graphql.model.ListMessagesQuery
import io.zalvovio.graphql.model.fragment.MessageBase
import io.zalvovio.lib_graphql.GraphqlService
import io.zalvovio.lib_graphql.getDataAssertNoErrorOrRuntimeException

class CommentsPagingSource(
    private val artworkId: String,
) : PagingSource<String, MessageBase>(){
    /**
     * Returning null means a refresh always starts over with no cursor, at the end of the message
     * list.
     */
    override fun getRefreshKey(state: PagingState<String, MessageBase>): String? {
        return null
    }

    override suspend fun load(params: LoadParams<String>): LoadResult<String, MessageBase> {
        return try {
            val nextPageCursor = params.key
            // 请求后端数据
            val data = GraphqlService.apolloClient.query(
                ListMessagesQuery(
                    topicId = artworkId,
                    before = Optional.presentIfNotNull(nextPageCursor),
                    last = Optional.present(params.loadSize),
                )
            ).execute().getDataAssertNoErrorOrRuntimeException()
            // Reversal flips the server order, so edges [a, b, c] become [c, b, a]; null edges are
            // dropped in the next step.
            val edges = data.messages.edges?.reversed().orEmpty()
            val prevKey = data.messages.pageInfo.startCursor
            // The start cursor becomes this page's next key and feeds the following query's before
            // argument.
            LoadResult.Page(edges.mapNotNull { it?.node?.messageBase }, null, prevKey)
        } catch (e: Exception) {
            // 处理数据加载错误
            LoadResult.Error(e)
        }
    }

    override val keyReuseSupported: Boolean = true
}
