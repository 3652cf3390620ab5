/*
 * Exposes the newest contest and a paged contest list, both driven by one saved-state key holding
 * an EmitTrigger. Calling refresh stores a fresh trigger, which re-runs the single-contest query
 * and rebuilds the pager.
 */
package art.pixai.pixai.ui.contest

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import art.pixai.pixai.kits.EmitTrigger
import art.pixai.pixai.paging.ContestsPagingSource
import art.pixai.pixai.ui.helper.safeApiCall
import com.apollographql.apollo3.api.Optional
import io.zalvovio.graphql.model.ListContestsQuery
import io.zalvovio.graphql.model.fragment.ContestBase
import io.zalvovio.lib_graphql.GraphqlService
import io.zalvovio.lib_graphql.getDataAssertNoErrorOrRuntimeException
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class ContestListViewModel(
    private val stateHandle: SavedStateHandle,
) : ViewModel() {

    companion object {
        private const val ARGS_EMITTER = "args_emitter"
    }

    /**
     * Asks for one contest and keeps the last non-null edge's node; stays null before the first
     * collector (Lazily), when safeApiCall yields null, or when no edges return.
     */
    val lastContest: StateFlow<ContestBase?> = stateHandle.getStateFlow(ARGS_EMITTER, EmitTrigger())
        .map {
            safeApiCall {
                GraphqlService.apolloClient.query(
                    ListContestsQuery(
                        first = Optional.present(1)
                    )
                )
                    .execute().getDataAssertNoErrorOrRuntimeException()
                    ?.contests?.edges?.map { it?.node?.contestBase }
            }?.lastOrNull()
        }
        .stateIn(viewModelScope, SharingStarted.Lazily, null)

    @OptIn(ExperimentalCoroutinesApi::class)
    val contests: Flow<PagingData<ContestBase>> = stateHandle.getStateFlow(ARGS_EMITTER, EmitTrigger())
        .flatMapLatest {
            // Each trigger builds a new Pager with a fresh ContestsPagingSource, and flatMapLatest
            // drops the previous pager's flow; cachedIn shares loaded pages across collectors.
            Pager(PagingConfig(pageSize = 20, initialLoadSize = 20), pagingSourceFactory = { ContestsPagingSource() })
                .flow
        }.cachedIn(viewModelScope)

    fun refresh() {
        // Replacing the stored trigger is the only path that reloads both flows.
        stateHandle[ARGS_EMITTER] = EmitTrigger()
    }

}
