/*
 * Exposes the newest contest as a StateFlow. refresh stores a fresh EmitTrigger in the
 * SavedStateHandle, and each trigger the handle's flow emits runs a one-item contest query whose
 * result becomes the flow's value.
 */
package art.pixai.pixai.ui.contest

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import art.pixai.pixai.kits.EmitTrigger
import art.pixai.pixai.ui.helper.safeApiCall
import com.apollographql.apollo3.api.Optional
import io.zalvovio.graphql.model.ListContestsQuery
import io.zalvovio.graphql.model.fragment.ContestBase
import io.zalvovio.lib_graphql.GraphqlService
import io.zalvovio.lib_graphql.getDataAssertNoErrorOrRuntimeException
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class LastContestVM(
    private val stateHandle: SavedStateHandle,
) : ViewModel() {
    companion object {
        /**
         * Key shared by refresh and lastContest, so both use the same saved-state entry.
         */
        private const val ARGS_EMITTER = "args_emitter"
    }

    // A new trigger makes lastContest query again.
    fun refresh() {
        stateHandle[ARGS_EMITTER] = EmitTrigger()
    }

    /**
     * The query asks for first = 1, so the edge list has at most one node and lastOrNull picks it.
     * A null result from safeApiCall, an empty list or a null node all give null. Lazily starts
     * the query at the first subscriber, and the value is null until then.
     */
    val lastContest: StateFlow<ContestBase?> = stateHandle.getStateFlow(ARGS_EMITTER, EmitTrigger())
        .map {
            safeApiCall {
                GraphqlService.apolloClient
                    .query(
                        ListContestsQuery(
                            first = Optional.present(1),
                        )
                    )
                    .execute()
                    .getDataAssertNoErrorOrRuntimeException()
                    ?.contests
                    ?.edges
                    ?.map { it?.node?.contestBase }
            }?.lastOrNull()
        }
        .stateIn(viewModelScope, SharingStarted.Lazily, null)
}
