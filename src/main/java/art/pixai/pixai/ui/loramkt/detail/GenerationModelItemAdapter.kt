/*
 * Paging adapter that shows GenerationModelItemVH rows with a single view type and passes its
 * construction flags and callbacks through to each holder. The blur flag is the only setting that
 * can change afterwards, through setBlurNsfw.
 */
package art.pixai.pixai.ui.loramkt.detail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import art.pixai.pixai.const_.AdapterViewTypes
import art.pixai.pixai.databinding.ItemGenrationModelInListBinding
import art.pixai.pixai.kits.SingleViewType
import art.pixai.pixai.ui.loramkt.market.GenerateModelWithLike

class GenerationModelItemAdapter(
    private var blurNsfw: Boolean = true,
    private val showPublish : Boolean = false,
    private val itemClick: (GenerateModelWithLike) -> Unit,
    private val publishClick: (GenerateModelWithLike) -> Unit = {},
    private val likeClick: (GenerateModelWithLike) -> Boolean,
    private val otherViewVisible: Boolean = true,
) : PagingDataAdapter<GenerateModelWithLike, GenerationModelItemVH>(
    GenerateModelWithLikeDiffUtil
), SingleViewType {

    override val singleViewType: Int = AdapterViewTypes.IMAGE_FRAGMENT_MODEL_ADAPTER_TYPE

    // Every position reports the same type, matching singleViewType.
    override fun getItemViewType(position: Int): Int = AdapterViewTypes.IMAGE_FRAGMENT_MODEL_ADAPTER_TYPE

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GenerationModelItemVH {
        val binding = ItemGenrationModelInListBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
        return GenerationModelItemVH(binding, showPublish, itemClick, publishClick, likeClick, otherViewVisible)
    }

    override fun onBindViewHolder(holder: GenerationModelItemVH, position: Int) {
        // getItem may return null for a placeholder, and the holder receives that null as it is.
        holder.bind(position, getItem(position), blurNsfw)
    }

    fun setBlurNsfw(blurNsfw: Boolean) {
        // All rows are rebound only when the flag actually changes, so each image reloads with the
        // new blur setting.
        if(this.blurNsfw != blurNsfw) {
            this.blurNsfw = blurNsfw
            notifyItemRangeChanged(0, itemCount)
        }
    }
}
