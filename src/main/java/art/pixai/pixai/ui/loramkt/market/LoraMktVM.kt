/*
 * Loads up to 20 non-NSFW generation models ordered by "trending" and publishes them as a list.
 * getMostUsed must be called before mostUsedList holds anything other than its initial empty list.
 * It runs the GraphQL query in viewModelScope, maps each edge to GenerateModelWithLike, and emits
 * the result. Failures are logged and leave the list as it was.
 */
package art.pixai.pixai.ui.loramkt.market

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.apollographql.apollo3.api.Optional
import io.zalvovio.graphql.model.ListGenerationModelsQuery
import io.zalvovio.lib_graphql.GraphqlService
import io.zalvovio.lib_graphql.dataAssertNoErrorOrRuntimeException
import io.zalvovio.lib_tracker.TrackerService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class LoraMktVM : ViewModel() {

    private val _mostUsedList = MutableStateFlow(listOf<GenerateModelWithLike>())
    /**
     * The cast exposes the state as a read-only Flow, so collectors cannot emit into it.
     */
    val mostUsedList get() = _mostUsedList as Flow<List<GenerateModelWithLike>>

    fun getMostUsed() {
        viewModelScope.launch {
            val query = ListGenerationModelsQuery(
                first = Optional.present(20),
                isNsfw = Optional.present(false),
                orderBy = Optional.present("trending")
            )
            try {
                val resp = GraphqlService.apolloClient
                    .query(query)
                    .execute()
                    .dataAssertNoErrorOrRuntimeException
                val instances = resp
                    .generationModels
                    .edges
                    ?.mapNotNull {
                        // Edges with a null node or a null base are dropped. A missing liked value
                        // becomes false, and a missing likedCount becomes 0.
                        it?.node?.generationModelBase?.let { node ->
                            GenerateModelWithLike(node, node.liked ?: false, node.likedCount ?: 0)
                        }
                    }
                    ?: emptyList()
                _mostUsedList.emit(instances)
            } catch (e: Exception) {
                TrackerService.captureExceptionAndLog(
                    e,
                    "[LoraMktVM] ListGenerationModelsQuery(first=20, orderBy=-markInfo.refCount)"
                )
            }
        }
    }
}
