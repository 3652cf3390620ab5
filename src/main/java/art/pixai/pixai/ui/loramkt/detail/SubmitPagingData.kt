/*
 * Feeds paged artworks with like state to the fragment's image adapter, doing nothing while the
 * adapter is null.
 */
package art.pixai.pixai.ui.loramkt.detail

import androidx.paging.PagingData

import art.pixai.pixai.paging.ArtworkWithLikeState

class SubmitPagingData(private val fragment: GenerationModelDetailFragment) {
    suspend operator fun invoke(data: PagingData<ArtworkWithLikeState>) {
        fragment.imageAdapter?.submitData(data)
    }
}
