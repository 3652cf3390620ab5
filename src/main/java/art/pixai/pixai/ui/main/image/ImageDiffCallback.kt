/*
 * Matches rows by artwork id and redraws a row when the old and new wrappers are not equal, so
 * only the changed rows are rebound.
 */
package art.pixai.pixai.ui.main.image

import androidx.recyclerview.widget.DiffUtil
import art.pixai.pixai.paging.ArtworkWithLikeState

object ImageDiffCallback : DiffUtil.ItemCallback<ArtworkWithLikeState>() {
    override fun areItemsTheSame(oldItem: ArtworkWithLikeState, newItem: ArtworkWithLikeState): Boolean {
        return oldItem.artwork.id == newItem.artwork.id
    }

    override fun areContentsTheSame(oldItem: ArtworkWithLikeState, newItem: ArtworkWithLikeState): Boolean {
        return oldItem == newItem
    }
}
