/*
 * Pages a topic's messages from the GraphQL server for Paging 3, moving backwards with the last
 * and before cursor arguments. Each page is reversed so it reads newest first. The next key is the
 * page's start cursor, so later pages hold older messages, and no previous page is ever offered.
 */
package art.pixai.pixai.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.apollographql.apollo3.api.Optional
import io.zalvovio.graphql.model.ListMessagesQuery
import io.zalvovio.lib_graphql.GraphqlService
import io.zalvovio.lib_graphql.getDataAssertNoErrorOrRuntimeException

/** The message edges of one topic, paged backwards from the newest, as CommentsPagingSource. */
class MessagesPagingSource(
    private val topicId: String,
) : PagingSource<String, ListMessagesQuery.Edge>() {
    /**
     * Returning null makes every refresh start again from the newest messages, not from the
     * position last seen.
     */
    override fun getRefreshKey(state: PagingState<String, ListMessagesQuery.Edge>): String? = null

    override suspend fun load(params: LoadParams<String>): LoadResult<String, ListMessagesQuery.Edge> {
        return try {
            val data = GraphqlService.apolloClient.query(
                ListMessagesQuery(
                    topicId = topicId,
                    before = Optional.presentIfNotNull(params.key),
                    last = Optional.present(params.loadSize),
                )
            ).execute().getDataAssertNoErrorOrRuntimeException()
            // A page fetched with last comes in forward order, so it is reversed to read newest
            // first; null edges are dropped afterwards.
            val edges = data.messages.edges?.reversed().orEmpty().filterNotNull()
            // prevKey is null, so paging only appends. startCursor marks the oldest message of
            // this page and becomes the before argument of the next load.
            LoadResult.Page(edges, null, data.messages.pageInfo.startCursor)
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    /**
     * Allows two loads with the same key without Paging treating the repeat as an error.
     */
    override val keyReuseSupported: Boolean = true
}
