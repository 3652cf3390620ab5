/*
 * Loads ranked artworks as one Android Paging page. The query carries the requested load size, the
 * media type of the search type and an optional feed from the time filter. The returned edges are
 * mapped to ArtworkWithLikeState through buildFromArtwork. Both keys are always null, so the list
 * never pages further.
 */
package art.pixai.pixai.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import art.pixai.pixai.ui.helper.safeApiCall
import art.pixai.pixai.ui.main.image.RankingImageFilterType
import art.pixai.pixai.ui.ranking.RankingSearchType
import com.apollographql.apollo3.api.Optional
import io.zalvovio.graphql.model.ListArtworksQuery
import io.zalvovio.lib_graphql.GraphqlService
import io.zalvovio.lib_graphql.getDataAssertNoErrorOrRuntimeException

class RankingArtworksPagingSource(
    private val timeFilterType: RankingImageFilterType,
    private val searchType: RankingSearchType
) : PagingSource<String, ArtworkWithLikeState>() {
    override suspend fun load(params: LoadParams<String>): LoadResult<String, ArtworkWithLikeState> {
        // The lambda yields the edge list, and the let block builds the page from whatever
        // nullable value the call hands on. A null value gives an empty page.
        return safeApiCall {
            // When the time filter's feed is null, presentIfNotNull leaves the feed argument out
            // of the query.
            val response = GraphqlService.apolloClient.query(
                ListArtworksQuery(
                    first = Optional.present(params.loadSize),
                    rankMediaType = Optional.present(searchType.rankMediaType),
                    feed = Optional.presentIfNotNull(timeFilterType.feed)
                )
            ).execute().getDataAssertNoErrorOrRuntimeException()
            // Edges, nodes or artworkBase fragments that are null are dropped during mapping
            // below.
            response.artworks.edges
        }.let { response ->
            LoadResult.Page(
                data = response?.mapNotNull { it?.node?.artworkBase?.let { base -> ArtworkWithLikeState.buildFromArtwork(base) } } ?: listOf(),
                prevKey = null,
                nextKey = null
            )
        }
    }

    /**
     * Refresh uses a null key, which reruns the same single query.
     */
    override fun getRefreshKey(state: PagingState<String, ArtworkWithLikeState>): String? {
        return null
    }

    /**
     * Allows the same key to be reused across loads, which matters here since every load uses a
     * null key.
     */
    override val keyReuseSupported: Boolean
        get() = true
}
