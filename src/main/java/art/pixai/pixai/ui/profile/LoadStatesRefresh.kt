package art.pixai.pixai.ui.profile

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState

/**
 * Updates the swipe refreshing flag based on paging refresh state.
 */
suspend fun ArtworkListFragment.updateRefreshing(states: CombinedLoadStates) {
    // Only the refresh state drives the spinner; append and prepend loading don't.
    binding.swipeRefresh.isRefreshing = (states.refresh is LoadState.Loading)
}
