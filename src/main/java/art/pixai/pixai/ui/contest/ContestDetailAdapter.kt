/*
 * Pages ArtworkWithLikeState items into contest image rows, which ImageDiffCallback diffs, and
 * reports one view type for every position. Each bind hands ContestImageViewHolder the position,
 * the item, the three click callbacks and the current blur flag. setBlurNsfw changes that flag and
 * redraws every loaded row so the new blur setting takes effect.
 */
package art.pixai.pixai.ui.contest

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import art.pixai.pixai.const_.AdapterViewTypes
import art.pixai.pixai.databinding.ItemContestImageBinding
import art.pixai.pixai.kits.SpanSize
import art.pixai.pixai.paging.ArtworkWithLikeState
import art.pixai.pixai.ui.main.image.ImageDiffCallback
import io.zalvovio.graphql.model.fragment.ArtworkBase

class ContestDetailAdapter(
    private val itemClick: (ArtworkBase) -> Unit,
    private val authorClick: (String) -> Unit,
    private val likeClick: (ArtworkWithLikeState) -> Boolean,
    private var blurNsfw: Boolean = true
) : PagingDataAdapter<ArtworkWithLikeState, ContestImageViewHolder>(
    ImageDiffCallback
), SpanSize {
    override fun getItemViewType(position: Int) = AdapterViewTypes.CONTEST_DETAIL_ADAPTER_TYPE

    override fun onBindViewHolder(holder: ContestImageViewHolder, position: Int) {
        // getItem can return null for a placeholder that is not loaded yet, and holder.bind
        // receives it as it is.
        holder.bind(position, getItem(position), itemClick, authorClick, likeClick, blurNsfw)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContestImageViewHolder {
        val binding = ItemContestImageBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ContestImageViewHolder(binding)
    }

    fun setBlurNsfw(blurNsfw: Boolean) {
        // A call with an unchanged flag does nothing. Otherwise every row from 0 to itemCount is
        // rebound and redrawn with the new blur setting.
        if (this.blurNsfw != blurNsfw) {
            this.blurNsfw = blurNsfw
            notifyItemRangeChanged(0, itemCount)
        }
    }

}
