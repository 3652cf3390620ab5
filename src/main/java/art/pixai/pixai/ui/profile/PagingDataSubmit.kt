package art.pixai.pixai.ui.profile

import androidx.paging.PagingData

import art.pixai.pixai.paging.ArtworkWithLikeState

suspend fun ArtworkListFragment.submitPagingData(data: PagingData<ArtworkWithLikeState>) {
    adapter?.submitData(data)
    // Each new paging data set resets the list to its top.
    binding.mainContent.scrollToPosition(0)
}
