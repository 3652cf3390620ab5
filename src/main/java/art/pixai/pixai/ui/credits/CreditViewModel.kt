/*
 * Holds the credit screen's state as flows that screens collect. Each fetch method launches a
 * GraphQL call in viewModelScope and writes the result into its private MutableStateFlow only when
 * data comes back. The daily claim sends its outcome to two callbacks in turn: first the one
 * passed to the call, then the one registered beforehand. The history is a separate Pager over a
 * cursor-keyed PagingSource, cached in viewModelScope so its collectors share the loaded pages.
 */
package art.pixai.pixai.ui.credits

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.cachedIn
import art.pixai.pixai.ui.helper.safeApiCallSuspend
import com.apollographql.apollo3.api.Optional
import io.zalvovio.graphql.model.DailyClaimQuotaMutation
import io.zalvovio.graphql.model.GetDailyClaimAvailableQuery
import io.zalvovio.graphql.model.GetMyQuotaQuery
import io.zalvovio.graphql.model.ListMyQuotaLogsQuery
import io.zalvovio.lib_graphql.GraphqlService
import io.zalvovio.lib_graphql.getDataAssertNoErrorOrRuntimeException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * The signed-in user's credits: the balance (GetMyQuotaQuery), whether today's daily claim is
 * available and how much it gives (GetDailyClaimAvailableQuery), the claim itself
 * (DailyClaimQuotaMutation) and the credit history (ListMyQuotaLogsQuery).
 */
class CreditViewModel : ViewModel() {

    /**
     * Null until the first successful availability query and again after clearClaimAvailable, so a
     * collector can tell a missing answer from a loaded one.
     */
    private val claimAvailable: MutableStateFlow<GetDailyClaimAvailableQuery.Me?> = MutableStateFlow(null)
    val claimAvailableMe: Flow<GetDailyClaimAvailableQuery.Me?> = claimAvailable

    /**
     * Null until a balance has been loaded; a response without quotaAmount leaves the previous
     * value in place.
     */
    private val _amountCount: MutableStateFlow<Int?> = MutableStateFlow(null)
    val amountCount: Flow<Int?> = _amountCount

    /**
     * Pages hold 20 items; cachedIn shares one upstream load among every collector for the life of
     * the view model.
     */
    val claimHistory: Flow<PagingData<ListMyQuotaLogsQuery.Node>> =
        Pager(PagingConfig(pageSize = 20)) { QuotaLogPagingSource() }.flow.cachedIn(viewModelScope)

    /**
     * The default no-op lets claimDailyReward call it before any callback is set. Only one is
     * kept, so a second set replaces the first.
     */
    private var dailyClaimCallback: (Exception?) -> Unit = {}

    fun setDailyClaimCallback(block: (Exception?) -> Unit) {
        dailyClaimCallback = block
    }

    fun getClaimAvailable() {
        viewModelScope.launch {
            val (_, data) = safeApiCallSuspend("getClaimAvailable") {
                GraphqlService.apolloClient.query(GetDailyClaimAvailableQuery()).execute()
                    .getDataAssertNoErrorOrRuntimeException()
            }
            // A response whose me is null is still stored, which replaces a previous answer with
            // null.
            if (data != null) claimAvailable.value = data.me
        }
    }

    fun clearClaimAvailable() {
        claimAvailable.value = null
    }

    fun updateTotalAmount() {
        viewModelScope.launch {
            val (_, data) = safeApiCallSuspend("updateTotalAmount") {
                GraphqlService.apolloClient.query(GetMyQuotaQuery()).execute()
                    .getDataAssertNoErrorOrRuntimeException()
            }
            data?.me?.quotaAmount?.let { _amountCount.value = it }
        }
    }

    /**
     * The result (null on success) goes to [callback] and to the callback set through
     * [setDailyClaimCallback].
     */
    fun claimDailyReward(callback: (Exception?) -> Unit = {}) {
        viewModelScope.launch {
            val (err, _) = safeApiCallSuspend("claimDailyReward") {
                GraphqlService.apolloClient.mutation(DailyClaimQuotaMutation()).execute()
                    .getDataAssertNoErrorOrRuntimeException()
            }
            // Both callbacks get the same err, which is null on success, and the per-call one runs
            // first.
            callback(err)
            dailyClaimCallback(err)
        }
    }

    /**
     * Keys are the server's cursors: a null key loads the first page, and each page's endCursor
     * becomes the key of the next one.
     */
    private class QuotaLogPagingSource : PagingSource<String, ListMyQuotaLogsQuery.Node>() {
        override suspend fun load(params: LoadParams<String>): LoadResult<String, ListMyQuotaLogsQuery.Node> {
            return try {
                val quotaLogs = GraphqlService.apolloClient.query(
                    ListMyQuotaLogsQuery(
                        after = Optional.presentIfNotNull(params.key),
                        first = Optional.present(params.loadSize),
                    )
                ).execute().getDataAssertNoErrorOrRuntimeException().me?.quotaLogs
                // Null edges and null nodes are dropped, and a missing quotaLogs gives an empty
                // page rather than an error.
                val nodes = quotaLogs?.edges?.mapNotNull { it?.node } ?: listOf()
                // Paging runs forward only, so prevKey is always null. nextKey is null, which ends
                // the list, when the page is empty or hasNextPage is false. For example, 20 nodes
                // with hasNextPage true and endCursor X load the next page after X.
                LoadResult.Page(
                    data = nodes,
                    prevKey = null,
                    nextKey = if (nodes.isEmpty()) null else quotaLogs?.pageInfo?.takeIf { it.hasNextPage }?.endCursor
                )
            } catch (e: Exception) {
                // Any exception from the call or from the data check becomes an Error result, and
                // the Pager reports it as a load error.
                LoadResult.Error(e)
            }
        }

        /**
         * A refresh always starts again from the first page, because no key is derived from the
         * scroll position.
         */
        override fun getRefreshKey(state: PagingState<String, ListMyQuotaLogsQuery.Node>): String? = null
    }
}
