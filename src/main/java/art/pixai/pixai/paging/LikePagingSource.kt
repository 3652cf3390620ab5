/*
 * Loads pages of a user's liked artworks from a GraphQL query for the Paging library, keyed by
 * string cursors. Each load sends the key as the after cursor, turns the returned edges into
 * ArtworkWithLikeState items and picks the next key, and any exception becomes an error result.
 */
package art.pixai.pixai.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.apollographql.apollo3.api.Optional
import io.zalvovio.graphql.model.ListUserLikedArtworksQuery
import io.zalvovio.lib_graphql.GraphqlService
import io.zalvovio.lib_graphql.getDataAssertNoErrorOrRuntimeException

class LikePagingSource(
    private val userId: String = "",
    private val isMe: Boolean,
    private val nsfw: Boolean? = null
) :
    PagingSource<String, ArtworkWithLikeState>() {
    override suspend fun load(params: LoadParams<String>): LoadResult<String, ArtworkWithLikeState> {
        return try {
            val page = params.key
            // The NSFW filter is left open (null) for one's own likes or when nsfw is true and is
            // otherwise limited to false. A null key on the first load omits the after cursor.
            val response = GraphqlService.apolloClient.query(
                ListUserLikedArtworksQuery(
                    userId,
                    after = Optional.presentIfNotNull(page),
                    first = Optional.present(params.loadSize),
                    isNsfw = Optional.present(if (isMe || nsfw == true) null else false)
                )
            ).execute().getDataAssertNoErrorOrRuntimeException()
            val artworks = response.user?.likedArtworks?.let {
                it.edges?.map {
                    it?.node?.artworkBase
                }?.filterNotNull()?.map {
                    ArtworkWithLikeState(it, it.liked ?: false, it.likedCount ?: 0)
                } ?: emptyList()
            } ?: emptyList()
            // Paging stops on an empty page or when hasPreviousPage is not true; otherwise the
            // start cursor feeds the next load.
            val nextKey = if (artworks.isNotEmpty() && response.user?.likedArtworks?.pageInfo?.hasPreviousPage == true) {
                response.user?.likedArtworks?.pageInfo?.startCursor
            } else {
                null
            }
            return LoadResult.Page(
                data = artworks.reversed(),
                prevKey = null,
                nextKey = nextKey
            )
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<String, ArtworkWithLikeState>): String? {
        return null
    }
}
