package art.pixai.pixai.ui.profile

import androidx.paging.PagingData

import art.pixai.pixai.paging.ArtworkWithLikeState

suspend fun ArtworkListFragment.submitPagingData(data: PagingData<ArtworkWithLikeState>) {
    // Each new paging data set resets the list to its top. submitData suspends while the set is
    // in use, so the scroll goes first.
    binding.mainContent.scrollToPosition(0)
    adapter?.submitData(data)
}
