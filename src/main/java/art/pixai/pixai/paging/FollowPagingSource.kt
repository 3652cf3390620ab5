/*
 * Pages through a user's follow list from the GraphQL API for the Paging library, using server
 * cursors as String keys. The isFollowing flag picks, on each load, between the followings query
 * and the followers query. Both branches unpack edges the same way and differ only in which
 * connection they read. Loads only move forward, and any exception becomes a LoadResult.Error
 * instead of escaping to the caller.
 */
package art.pixai.pixai.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.apollographql.apollo3.api.Optional

import io.zalvovio.graphql.model.ListUserFollowersQuery
import io.zalvovio.graphql.model.ListUserFollowingsQuery
import io.zalvovio.graphql.model.fragment.UserBase
import io.zalvovio.lib_graphql.GraphqlService
import io.zalvovio.lib_graphql.getDataAssertNoErrorOrRuntimeException

class FollowPagingSource(private val userId: String = "", private val isFollowing: Boolean = false): PagingSource<String, UserBase>() {
  override suspend fun load(params: LoadParams<String>): LoadResult<String, UserBase> {
    return try {
      if (isFollowing) {
        val response = GraphqlService.apolloClient.query(
          ListUserFollowingsQuery(
            userId,
            first = Optional.present(params.loadSize),
            after = Optional.presentIfNotNull(params.key)
          )
        ).execute().getDataAssertNoErrorOrRuntimeException().user
        // Null edges and null nodes are dropped, and a missing user or connection gives an empty
        // list rather than an error.
        val images = response?.followings?.edges?.map {
          it?.node?.userBase
        }?.filterNotNull() ?: emptyList()
        // An empty page sets nextKey to null, which stops appending; otherwise the key is the
        // start cursor, offered only while the server reports a previous page.
        return LoadResult.Page(
          data = images,
          prevKey = null,
          nextKey = if (images.isEmpty()) null else response?.followings?.pageInfo?.takeIf { it.hasPreviousPage }?.startCursor
        )
      } else {
        val response = GraphqlService.apolloClient.query(
          ListUserFollowersQuery(
            userId,
            first = Optional.present(params.loadSize),
            after = Optional.presentIfNotNull(params.key)
          )
        ).execute().getDataAssertNoErrorOrRuntimeException().user
        val images = response?.followers?.edges?.map {
          it?.node?.userBase
        }?.filterNotNull() ?: emptyList()
        return LoadResult.Page(
          data = images,
          prevKey = null,
          nextKey = if (images.isEmpty()) null else response?.followers?.pageInfo?.takeIf { it.hasPreviousPage }?.startCursor
        )
      }
    } catch (e: Exception) {
      LoadResult.Error(e)
    }
  }

  /**
   * With a null refresh key, every refresh starts again from the first page.
   */
  override fun getRefreshKey(state: PagingState<String, UserBase>): String? {
    return null
  }

}
