package art.pixai.pixai.kits

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState

/**
 * True once the list has loaded and no further page can be appended, i.e. the list is complete
 * (an empty complete list is when callers show their empty view).
 */
fun CombinedLoadStates.isReachEndPage(): Boolean =
    refresh is LoadState.NotLoading && append.endOfPaginationReached
