/*
 * Adapts a list of generation models with like state into detail header rows, and binds each row
 * with the current NSFW blur setting. Every view holder receives the click, like and edit
 * callbacks when it is created. Changing the blur flag rebinds all rows.
 */
package art.pixai.pixai.ui.loramkt.detail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import art.pixai.pixai.const_.AdapterViewTypes
import art.pixai.pixai.databinding.ItemLoraDetailHeaderBinding
import art.pixai.pixai.ui.loramkt.market.GenerateModelWithLike
import io.zalvovio.graphql.model.fragment.GenerationModelBase

/**
 * 生图模型详情Header
 */
class GenerationModelDetailHeaderAdapter(
    blurNsfw: Boolean = true,
    private val onClickUse: (GenerationModelBase) -> Unit,
    private val onLikeLoraItem: (GenerateModelWithLike) -> Boolean,
    private val onEditClick: (GenerationModelBase) -> Unit,
) : ListAdapter<GenerateModelWithLike, GenerationModelDetailHeaderVH>(
    GenerateModelWithLikeDiffUtil
) {
    private var blurNsfw: Boolean = blurNsfw

    fun setBlurNsfw(blurNsfw: Boolean) {
        // Rebinds only when the value actually changes, which avoids redundant full-list
        // refreshes.
        if (this.blurNsfw != blurNsfw) {
            this.blurNsfw = blurNsfw
            // Rebinds every current row, because each holder receives blurNsfw only through bind.
            notifyItemRangeChanged(0, itemCount)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): GenerationModelDetailHeaderVH {
        val binding =
            ItemLoraDetailHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return GenerationModelDetailHeaderVH(binding, onClickUse, onLikeLoraItem, onEditClick)
    }

    override fun getItemViewType(position: Int): Int {
        // All rows share one view type, so any holder can bind any row.
        return AdapterViewTypes.LORA_DETAIL_HEADER_ADAPTER_TYPE
    }

    override fun onBindViewHolder(holder: GenerationModelDetailHeaderVH, position: Int) {
        holder.bind(getItem(position), blurNsfw)
    }
}
