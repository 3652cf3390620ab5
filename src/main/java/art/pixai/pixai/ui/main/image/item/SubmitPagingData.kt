/*
 * Submits model pages to the adapter, dropping models whose canShow is false unless showNsfw is
 * set.
 */
package art.pixai.pixai.ui.main.image.item

import androidx.paging.PagingData
import androidx.paging.filter

import art.pixai.pixai.ui.loramkt.market.GenerateModelWithLike

private suspend fun ImageModelMarketFragment.submitPagingData(
    data: PagingData<GenerateModelWithLike>
) {
    // A null adapter skips submission.
    adapter?.submitData(
        if (showNsfw) {
            data
        } else {
            data.filter { canShowModel(it) }
        }
    )
}
