/*
 * Loads artworks page by page for the Paging library: either one author's artworks or the artworks
 * a user liked. Each load asks GraphQL for the page ending before the given cursor, reverses the
 * edges, and wraps each artwork with its like state. The page's start cursor becomes the next key,
 * so paging moves in one direction only, and any exception becomes an error result.
 */
package art.pixai.pixai.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.apollographql.apollo3.api.Optional

import io.zalvovio.graphql.model.ListArtworksQuery
import io.zalvovio.graphql.model.ListUserLikedArtworksQuery
import io.zalvovio.lib_graphql.GraphqlService
import io.zalvovio.lib_graphql.dataAssertNoErrorOrRuntimeException

/**
 * artworkListMode picks the author query when true and the liked-artworks query when false; userId
 * serves as the author id or the liker id accordingly.
 */
class ArtworkPagingSource(
    private val artworkListMode: Boolean = true,
    private val userId: String = "",
    private val isMe: Boolean,
    private val nsfw: Boolean? = null,
    private val isPrivate: Boolean? = null
) : PagingSource<String, ArtworkWithLikeState>() {

    /**
     * Lets the same cursor key be loaded more than once without the Paging library rejecting it.
     */
    override val keyReuseSupported: Boolean
        get() = true

    /**
     * Refresh always restarts from a load with no cursor.
     */
    override fun getRefreshKey(state: PagingState<String, ArtworkWithLikeState>): String? {
        return null
    }

    override suspend fun load(params: LoadParams<String>): LoadResult<String, ArtworkWithLikeState> {
        return try {
            val artworks: List<ArtworkWithLikeState>
            val nextPreviousPageKey: String?
            if (artworkListMode) {
                // isNsfw is sent as null only when nsfw is true; a null or false nsfw sends false.
                // isPrivate is left out when null.
                val response = GraphqlService.apolloClient.query(
                    ListArtworksQuery(
                        before = Optional.presentIfNotNull(params.key),
                        last = Optional.present(params.loadSize),
                        authorId = Optional.present(userId),
                        isPrivate = Optional.presentIfNotNull(isPrivate),
                        isNsfw = Optional.present(if (nsfw == true) null else false),
                    )
                ).execute().dataAssertNoErrorOrRuntimeException
                val artworkConnection = response.artworks
                artworks = artworkConnection.edges?.mapNotNull { edge ->
                    edge?.node?.artworkBase?.let { ArtworkWithLikeState.buildFromArtwork(it) }
                }?.reversed() ?: listOf()
                nextPreviousPageKey = if (artworkConnection.pageInfo.hasPreviousPage) {
                    artworkConnection.pageInfo.startCursor
                } else {
                    null
                }
            } else {
                // Here isNsfw is null when viewing one's own likes or when nsfw is true, and false
                // otherwise.
                val response = GraphqlService.apolloClient.query(
                    ListUserLikedArtworksQuery(
                        userId = userId,
                        before = Optional.presentIfNotNull(params.key),
                        last = Optional.present(params.loadSize),
                        isNsfw = Optional.present(if (isMe || nsfw == true) null else false)
                    )
                ).execute().dataAssertNoErrorOrRuntimeException
                val artworkConnection = response.user?.likedArtworks
                artworks = artworkConnection?.edges?.mapNotNull { edge ->
                    edge?.node?.artworkBase?.let { ArtworkWithLikeState.buildFromArtwork(it) }
                }?.reversed() ?: listOf()
                nextPreviousPageKey = artworkConnection?.pageInfo?.takeIf { it.hasPreviousPage }?.startCursor
            }
            // prevKey is always null, so no load ever runs in the other direction.
            LoadResult.Page(
                data = artworks,
                prevKey = null,
                nextKey = nextPreviousPageKey
            )
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

}
