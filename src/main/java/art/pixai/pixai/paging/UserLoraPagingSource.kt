/*
 * Loads one author's generation models page by page for Paging 3, walking backwards through the
 * GraphQL connection with the before cursor and a last count. Each page's start cursor becomes the
 * key for the following load, and each edge's model is wrapped with its like state and like count.
 */
package art.pixai.pixai.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import art.pixai.pixai.ui.loramkt.market.GenerateModelWithLike
import com.apollographql.apollo3.api.Optional
import io.zalvovio.graphql.model.ListGenerationModelsQuery
import io.zalvovio.graphql.model.type.GenerationModelType
import io.zalvovio.lib_graphql.GraphqlService
import io.zalvovio.lib_graphql.getDataAssertNoErrorOrRuntimeException

class UserLoraPagingSource(private val userId: String, private val nsfw:Boolean? = null, private val type: GenerationModelType? = null) :
    PagingSource<String, GenerateModelWithLike>() {

    override val keyReuseSupported: Boolean
        get() = true

    override suspend fun load(params: LoadParams<String>): LoadResult<String, GenerateModelWithLike> {
        return try {
            val nextCursor = params.key
            val response = GraphqlService.apolloClient.query(
                ListGenerationModelsQuery(
                    before = Optional.presentIfNotNull(nextCursor),
                    authorId = Optional.present(userId),
                    isNsfw = Optional.presentIfNotNull(if (nsfw == false) false else null),
                    last = Optional.present(params.loadSize),
                    type = Optional.presentIfNotNull(type),
                )
            ).execute().getDataAssertNoErrorOrRuntimeException()

            // Edges are reversed because pages are fetched backwards; a null edge list gives an
            // empty page.
            val list = response.generationModels.edges?.reversed() ?: emptyList()
            // A null start cursor ends paging, since Paging stops appending once nextKey is null.
            val nextKey = response.generationModels.pageInfo.startCursor
            val items = list.mapNotNull { edge ->
                edge?.node?.generationModelBase?.let {
                    GenerateModelWithLike(
                        model = it,
                        like = it.liked ?: false,
                        likeCount = it.likedCount ?: 0
                    )
                }
            }

            // prevKey is always null, so pages are only ever appended in one direction.
            return LoadResult.Page(
                data = items,
                prevKey = null,
                nextKey = nextKey
            )
        } catch (e: Exception) {
            return LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<String, GenerateModelWithLike>): String? {
        // Refresh always restarts from a null key, which sends no before cursor and reloads from
        // the end of the connection.
        return null
    }
}
