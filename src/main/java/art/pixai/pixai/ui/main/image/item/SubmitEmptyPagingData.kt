/*
 * Clears the list by submitting empty paging data, and does nothing when there is no adapter.
 */
package art.pixai.pixai.ui.main.image.item

import androidx.paging.PagingData

private suspend fun ImageModelMarketFragment.submitEmptyPagingData() {
    adapter?.submitData(PagingData.empty())
}
