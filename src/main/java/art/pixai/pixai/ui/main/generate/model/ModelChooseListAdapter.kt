/*
 * A multi-select list adapter for ModelChooseItem rows with a single view type. It hands selection
 * mode, mode-change and click callbacks to BaseMultiSelectListAdapter and diffs rows with
 * ModelChooseItem's callback. It adds one thing of its own, which is NSFW blurring applied per
 * row.
 */
package art.pixai.pixai.ui.main.generate.model

import android.view.LayoutInflater
import android.view.ViewGroup
import art.pixai.pixai.base.BaseMultiSelectListAdapter
import art.pixai.pixai.const_.AdapterViewTypes
import art.pixai.pixai.databinding.ItemGenerateModelBinding
import art.pixai.pixai.kits.SingleViewType

class ModelChooseListAdapter(
    isMultiSelectEnabled: Boolean,
    onMultiSelectModelChange: (Boolean) -> Unit,
    itemClick: (ModelChooseItem) -> Unit,
    private var blurNsfw: Boolean = true
) : BaseMultiSelectListAdapter<ModelChooseItem, ItemGenerateModelBinding, ModelChooseVH>(
    ModelChooseItem.DiffUtil,
    isMultiSelectEnabled,
    false,
    onMultiSelectModelChange,
    itemClick
), SingleViewType {

    override val singleViewType: Int
        get() = AdapterViewTypes.CHOOSE_MODEL_ADAPTER_TYPE

    override fun getItemViewType(position: Int): Int = AdapterViewTypes.CHOOSE_MODEL_ADAPTER_TYPE

    override fun createVH(parent: ViewGroup): ModelChooseVH {
        return ModelChooseVH(
            ItemGenerateModelBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    /**
     * The hook the base adapter calls while binding, so each row picks up the current blurNsfw
     * value.
     */
    override fun bindOther(holder: ModelChooseVH, item: ModelChooseItem, position: Int) {
        holder.bindNsfw(blurNsfw, item)
    }

    /**
     * Rebinds rows only when the flag really changes. For example, going from true to false marks
     * positions 0 through itemCount minus 1 as changed, and bindOther then reapplies the new
     * value, while a repeated call with the same value does nothing.
     */
    fun updateNsfw(blurNsfw: Boolean) {
        if (this.blurNsfw != blurNsfw) {
            this.blurNsfw = blurNsfw
            notifyItemRangeChanged(0, itemCount)
        }
    }

}
