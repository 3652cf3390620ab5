/*
 * Loads the artworks of one contest page by page, walking forwards through the GraphQL connection.
 * Each load sends after plus first, together with the optional filters from the constructor. The
 * cursor of the last edge becomes the next key, and each artwork node is wrapped with its like
 * state. Any exception becomes a LoadResult.Error.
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

class ContestArtworksPagingSource(
    private val nsfw:Boolean? = null,
    private val q:String? = null,
    private val contestCid: Int? = null,
    private val imageFilterType: ImageFilterType = ImageFilterType.MIX_MANGA_TRENDING,
    private val artworkType: ArtworkType = ArtworkType.ALL,
    private val animated: Boolean? = null,
) : PagingSource<String, ArtworkWithLikeState>() {
    /**
     * A refresh always restarts from the first page, because no cursor is kept.
     */
    override fun getRefreshKey(state: PagingState<String, ArtworkWithLikeState>): String? {
        return null
    }

    override suspend fun load(params: LoadParams<String>): LoadResult<String, ArtworkWithLikeState>{
        return try {
            // When contestCid is null, no query is sent and the page is empty. For the NSFW
            // filter, nsfw true omits isNsfw entirely, so no filter is applied, while null or
            // false sends isNsfw = false.
            val nextPageCursor = params.key
            // 请求后端数据
            val data = if (contestCid == null) emptyList()
            else GraphqlService.apolloClient.query(
                ListArtworksQuery(
                    after = Optional.presentIfNotNull(nextPageCursor),
                    first = Optional.present(params.loadSize),
                    isNsfw = Optional.presentIfNotNull(if (nsfw == true) null else false),
                    q = if (q.isNullOrEmpty()) {
                        // Both a null and an empty search string leave q out of the query.
                        Optional.Absent
                    } else {
                        Optional.present(q)
                    },
                    challenge = Optional.presentIfNotNull(contestCid),
                    feed = Optional.presentIfNotNull(imageFilterType.feed),
                    type = Optional.presentIfNotNull(artworkType),
                    animated = Optional.presentIfNotNull(animated)
                )
            ).execute().getDataAssertNoErrorOrRuntimeException().artworks.edges.orEmpty()
            // An empty result gives a null next key, which ends appending. The same happens when
            // contestCid is null.
            val nextKey = data.lastOrNull()?.cursor
            // Edges without an artworkBase are dropped. A missing liked value defaults to false,
            // and a missing likedCount defaults to 0.
            LoadResult.Page(data.mapNotNull { it?.node?.artworkBase?.let { node->
                ArtworkWithLikeState(
                    artwork = node,
                    like = node.liked ?: false,
                    likeCount = node.likedCount ?: 0
                ) }}, null, nextKey)
        } catch (e: Exception) {
            // 处理数据加载错误
            LoadResult.Error(e)
        }
    }
}
