/*
 * Shows the swipe refresh spinner exactly while the paging refresh load is Loading.
 */
package art.pixai.pixai.ui.main.image.item

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState

private suspend fun ImageModelMarketFragment.updateRefreshing(states: CombinedLoadStates) {
    binding.swipeRefresh.isRefreshing = states.refresh is LoadState.Loading
}
