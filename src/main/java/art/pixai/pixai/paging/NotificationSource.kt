/*
 * Pages notifications from the top-level notifications connection of the GraphQL API for Android
 * Paging, restricted to the given types. It uses the same cursor scheme as the signed-in user's
 * notification source but adds no local items. Each load reverses the fetched list, and the next
 * key is the start cursor, given only while hasPreviousPage holds.
 */
package art.pixai.pixai.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.apollographql.apollo3.api.Optional
import io.zalvovio.graphql.model.ListNotificationsQuery
import io.zalvovio.graphql.model.fragment.NotificationBase
import io.zalvovio.graphql.model.type.NotificationType
import io.zalvovio.lib_graphql.GraphqlService
import io.zalvovio.lib_graphql.getDataAssertNoErrorOrRuntimeException

class NotificationSource(
    private val types: List<NotificationType>
) : PagingSource<String, NotificationBase>() {
    /**
     * A null key requests the first page. Exceptions from the query or the data check are returned
     * as LoadResult.Error.
     */
    override suspend fun load(params: LoadParams<String>): LoadResult<String, NotificationBase> {
        try {
            val key = params.key
            val response = GraphqlService.apolloClient.query(
                ListNotificationsQuery(
                    after = Optional.presentIfNotNull(key),
                    first = Optional.present(params.loadSize),
                    type = Optional.present(types),
                )
            ).execute().getDataAssertNoErrorOrRuntimeException()
            val nodes = mutableListOf<NotificationBase>()
            // A missing connection or edge list gives an empty page. Null edges, and edges without
            // a node, are skipped.
            val notifications = response.notifications?.let { connection ->
                connection.edges?.mapNotNull {
                    it?.node?.notificationBase
                }
            } ?: listOf()

            nodes.addAll(notifications)

            // An empty result ends paging. Otherwise startCursor is passed as the next after
            // cursor, but only while hasPreviousPage is true.
            return LoadResult.Page(
                data = nodes.reversed(),
                prevKey = null,
                nextKey = if (nodes.isEmpty())
                    null
                else
                    response.notifications?.pageInfo?.takeIf { it.hasPreviousPage }?.startCursor
            )
        } catch (e: Exception) {
            return LoadResult.Error(e)
        }
    }

    /**
     * Refresh always starts again from the first page.
     */
    override fun getRefreshKey(state: PagingState<String, NotificationBase>): String? {
        return null
    }
}
