/*
 * Loads artwork pages for the Paging library through the shared Apollo client. It picks one of
 * three query shapes from the filter type and from whether a related artwork id is set. The NEW
 * filter with a related id sends the cursor in the first slot and reverses each page. It keys the
 * next load by the start cursor. The other two shapes page forward by end cursor, and the
 * MOST_LIKED shape adds the liked-count ordering string. No page has a previous key, and any
 * exception becomes LoadResult.Error.
 */
package art.pixai.pixai.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import art.pixai.pixai.ui.main.image.ImageFilterType
import com.apollographql.apollo3.api.Optional
import io.zalvovio.graphql.model.ListArtworksQuery
import io.zalvovio.graphql.model.type.ArtworkType
import io.zalvovio.lib_graphql.GraphqlService
import io.zalvovio.lib_graphql.getDataAssertNoErrorOrRuntimeException

/**
 * Every load reuses these values; only the cursor and load size change between calls. With the
 * defaults (MIX_MANGA_TRENDING and no related id), a load takes the last branch and sends that
 * filter's feed.
 */
class ArtworksPagingSource(
    private val nsfw: Boolean? = null,
    private val q: String? = null,
    private val imageFilterType: ImageFilterType = ImageFilterType.MIX_MANGA_TRENDING,
    private val relevantArtworkId: String? = null,
    private val tag: String? = null,
    private val safeSearch: Boolean? = null,
    private val artworkType: ArtworkType = ArtworkType.ALL,
    private val animated: Boolean? = null
) : PagingSource<String, ArtworkWithLikeState>() {
    /**
     * True lets Paging accept a cursor that repeats across loads without raising an error.
     */
    override val keyReuseSupported: Boolean
        get() = true

    override suspend fun load(params: LoadParams<String>): LoadResult<String, ArtworkWithLikeState> = try {
            // A null key on the first load or on a refresh leaves the cursor slot absent. In every
            // branch, nsfw true leaves its slot absent while false or null sends false. An empty
            // or null q is sent as absent.
            val cursor = params.key
            // Query variables are passed by position; unused ones stay Optional.Absent.
            val response = if (imageFilterType == ImageFilterType.NEW && relevantArtworkId != null) {
                // Pages backwards from the cursor
                GraphqlService.apolloClient.query(
                    ListArtworksQuery(
                        Optional.presentIfNotNull(cursor),
                        Optional.Absent,
                        Optional.Absent,
                        Optional.present(params.loadSize),
                        Optional.presentIfNotNull(if (nsfw == true) null else false),
                        Optional.Absent,
                        Optional.Absent,
                        Optional.presentIfNotNull(tag),
                        if (q.isNullOrEmpty()) Optional.Absent else Optional.present(q),
                        Optional.presentIfNotNull(relevantArtworkId),
                        Optional.Absent, Optional.Absent, Optional.Absent, Optional.Absent,
                        Optional.presentIfNotNull(safeSearch),
                        Optional.Absent,
                        Optional.presentIfNotNull(imageFilterType.feed),
                        Optional.Absent, Optional.Absent, Optional.Absent, Optional.Absent, Optional.Absent,
                        Optional.Absent, Optional.Absent, Optional.Absent, Optional.Absent,
                        Optional.presentIfNotNull(artworkType),
                        Optional.presentIfNotNull(animated)
                    )
                ).execute()
            } else if (imageFilterType == ImageFilterType.MOST_LIKED) {
                // This is the same as the last branch, except that it adds the liked-count
                // ordering string and always sends the feed, even when a related artwork id is
                // set.
                GraphqlService.apolloClient.query(
                    ListArtworksQuery(
                        Optional.Absent,
                        Optional.presentIfNotNull(cursor),
                        Optional.present(params.loadSize),
                        Optional.Absent,
                        Optional.presentIfNotNull(if (nsfw == true) null else false),
                        Optional.Absent,
                        Optional.present("-markInfo.likedCount"),
                        Optional.presentIfNotNull(tag),
                        if (q.isNullOrEmpty()) Optional.Absent else Optional.present(q),
                        Optional.presentIfNotNull(relevantArtworkId),
                        Optional.Absent, Optional.Absent, Optional.Absent, Optional.Absent,
                        Optional.presentIfNotNull(safeSearch),
                        Optional.Absent,
                        Optional.presentIfNotNull(imageFilterType.feed),
                        Optional.Absent, Optional.Absent, Optional.Absent, Optional.Absent, Optional.Absent,
                        Optional.Absent, Optional.Absent, Optional.Absent, Optional.Absent,
                        Optional.presentIfNotNull(artworkType),
                        Optional.presentIfNotNull(animated)
                    )
                ).execute()
            } else {
                // Here a related artwork id suppresses the feed slot, so the related id is sent
                // without any feed.
                GraphqlService.apolloClient.query(
                    ListArtworksQuery(
                        Optional.Absent,
                        Optional.presentIfNotNull(cursor),
                        Optional.present(params.loadSize),
                        Optional.Absent,
                        Optional.presentIfNotNull(if (nsfw == true) null else false),
                        Optional.Absent,
                        Optional.Absent,
                        Optional.presentIfNotNull(tag),
                        if (q.isNullOrEmpty()) Optional.Absent else Optional.present(q),
                        Optional.presentIfNotNull(relevantArtworkId),
                        Optional.Absent, Optional.Absent, Optional.Absent, Optional.Absent,
                        Optional.presentIfNotNull(safeSearch),
                        Optional.Absent,
                        if (relevantArtworkId != null) Optional.Absent else Optional.presentIfNotNull(
                            imageFilterType.feed
                        ),
                        Optional.Absent, Optional.Absent, Optional.Absent, Optional.Absent, Optional.Absent,
                        Optional.Absent, Optional.Absent, Optional.Absent, Optional.Absent,
                        Optional.presentIfNotNull(artworkType),
                        Optional.presentIfNotNull(animated)
                    )
                ).execute()
            }
            val artworks = response.getDataAssertNoErrorOrRuntimeException().artworks
            // The test for NEW with a non-null related id appears here, in the branch choice and
            // in nextKey. All three must agree, or a page fetched backwards would be ordered or
            // keyed as a forward page.
            val nodes: List<ArtworkWithLikeState> = if (imageFilterType == ImageFilterType.NEW && relevantArtworkId != null) {
                // For edges A, B, C this yields C, B, A. Null edges and nodes without artworkBase
                // are dropped before the list is reversed.
                artworks?.edges.orEmpty().mapNotNull { edge ->
                    edge?.node?.artworkBase?.let { ArtworkWithLikeState.buildFromArtwork(it) }
                }.reversed()
            } else {
                // A null artworks object gives an empty page rather than an error.
                artworks?.edges.orEmpty().mapNotNull { edge ->
                    edge?.node?.artworkBase?.let { ArtworkWithLikeState.buildFromArtwork(it) }
                }
            }
            // A null next key, including when artworks is null, ends appending.
            LoadResult.Page(
                data = nodes,
                prevKey = null,
                nextKey = if (imageFilterType == ImageFilterType.NEW && relevantArtworkId != null) artworks?.pageInfo?.startCursor else artworks?.pageInfo?.endCursor
            )
        } catch (e: Exception) {
            // Failures thrown by execute, by the response check or by the mapping all end up here.
            LoadResult.Error(e)
        }

    /**
     * Returning null restarts a refresh from the first page instead of near the visible position.
     */
    override fun getRefreshKey(state: PagingState<String, ArtworkWithLikeState>): String? = null
}
