/*
 * Plugs the selectable LoRA list into the shared multi-select base adapter, which is handed the
 * diff callback and the selection callbacks. This class adds holder creation, a fixed view type
 * and the NSFW blur pass. The blur flag is kept here and passed to each holder in bindOther.
 */
package art.pixai.pixai.ui.main.generate.lora

import android.view.LayoutInflater
import android.view.ViewGroup
import art.pixai.pixai.base.BaseMultiSelectListAdapter
import art.pixai.pixai.const_.AdapterViewTypes
import art.pixai.pixai.databinding.ItemGenerateModelBinding
import art.pixai.pixai.kits.SingleViewType

class LoraChooseListAdapter(
    isMultiSelectEnabled: Boolean,
    onMultiSelectModelChange: ((Boolean) -> Unit),
    itemClick: ((LoraChooseItem) -> Unit),
    private var blurNsfw: Boolean = true
) : BaseMultiSelectListAdapter<LoraChooseItem, ItemGenerateModelBinding, LoraChooseVH>(
    LoraChooseItem.Diff,
    isMultiSelectEnabled,
    onMultiSelectModelChange = onMultiSelectModelChange,
    itemClick = itemClick
), SingleViewType {

    override fun createVH(parent: ViewGroup): LoraChooseVH {
        return LoraChooseVH(
            ItemGenerateModelBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
        )
    }

    override fun bindOther(holder: LoraChooseVH, item: LoraChooseItem, position: Int) {
        holder.bindNsfw(blurNsfw, item)
    }

    override fun getItemViewType(position: Int): Int = AdapterViewTypes.CHOOSE_LORA_ADAPTER_TYPE

    override val singleViewType: Int get() = AdapterViewTypes.CHOOSE_LORA_ADAPTER_TYPE

    fun updateNsfw(blurNsfw: Boolean) {
        if (this.blurNsfw != blurNsfw) {
            this.blurNsfw = blurNsfw
            // Rebinds every row so that each holder reloads its preview with or without blur. The
            // equality check skips this when the flag is unchanged.
            notifyItemRangeChanged(0, itemCount)
        }
    }
}
