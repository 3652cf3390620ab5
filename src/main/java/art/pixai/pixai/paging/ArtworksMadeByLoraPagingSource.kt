/*
 * Loads pages of artworks made with one model, sorted by the liked-count ordering string, through
 * the shared Apollo client for the Paging library. Each load sends the previous page's end cursor
 * and maps the returned edges to ArtworkWithLikeState. It returns the new end cursor as the next
 * key, so paging only moves forward.
 */
package art.pixai.pixai.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.apollographql.apollo3.api.Optional
import io.zalvovio.graphql.model.ListArtworksQuery
import io.zalvovio.graphql.model.type.GenerationModelType
import io.zalvovio.lib_graphql.GraphqlService
import io.zalvovio.lib_graphql.getDataAssertNoErrorOrRuntimeException

class ArtworksMadeByLoraPagingSource(
    private val modelId: String?,
    private val modelType: GenerationModelType,
    private val nsfw: Boolean? = null
) : PagingSource<String, ArtworkWithLikeState>() {
    /**
     * Returning true lets Paging accept a cursor that repeats across loads without raising an
     * error.
     */
    override val keyReuseSupported: Boolean
        get() = true

    /**
     * modelId is sent in at most one slot: the earlier slot for SD_V1_MODEL, or the last slot for
     * LORA and USER_LORA. Any other type, or a null modelId, sends no model value. nsfw true
     * leaves its slot absent, while false or null sends false.
     */
    override suspend fun load(params: LoadParams<String>): LoadResult<String, ArtworkWithLikeState> = try {
            val cursor = params.key
            // Query variables are passed by position; unused ones stay Optional.Absent.
            val response = GraphqlService.apolloClient.query(
                ListArtworksQuery(
                    Optional.Absent,
                    Optional.presentIfNotNull(cursor),
                    Optional.present(params.loadSize),
                    Optional.Absent,
                    Optional.presentIfNotNull(if (nsfw == true) null else false),
                    Optional.Absent,
                    Optional.present("-markInfo.likedCount"),
                    Optional.Absent, Optional.Absent, Optional.Absent, Optional.Absent, Optional.Absent,
                    Optional.Absent, Optional.Absent, Optional.Absent, Optional.Absent, Optional.Absent,
                    Optional.Absent, Optional.Absent, Optional.Absent, Optional.Absent, Optional.Absent,
                    Optional.presentIfNotNull(modelId.takeIf { modelType == GenerationModelType.SD_V1_MODEL }),
                    Optional.Absent,
                    Optional.presentIfNotNull(modelId.takeIf { modelType == GenerationModelType.LORA || modelType == GenerationModelType.USER_LORA })
                )
            ).execute()
            val artworks = response.getDataAssertNoErrorOrRuntimeException().artworks
            val nodes = artworks.edges.orEmpty().mapNotNull { edge ->
                edge?.node?.artworkBase?.let { ArtworkWithLikeState.buildFromArtwork(it) }
            }
            // A null end cursor ends appending, and a null prevKey means nothing is ever
            // prepended.
            LoadResult.Page(
                data = nodes,
                prevKey = null,
                nextKey = artworks.pageInfo.endCursor
            )
        } catch (e: Exception) {
            LoadResult.Error(e)
        }

    /**
     * Returning null makes every refresh start again from the first page.
     */
    override fun getRefreshKey(state: PagingState<String, ArtworkWithLikeState>): String? = null
}
