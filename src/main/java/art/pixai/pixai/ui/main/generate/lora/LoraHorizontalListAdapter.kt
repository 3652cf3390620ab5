/*
 * Shows LoRA items in a horizontal list diffed by LoraChooseItem.Diff, with each holder built
 * around the click callback. An SDXL flag is passed to every holder at bind time, and setSDXLModel
 * changes it and rebinds all rows.
 */
package art.pixai.pixai.ui.main.generate.lora

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import art.pixai.pixai.const_.AdapterViewTypes
import art.pixai.pixai.databinding.ItemGenerateModelHorizontalBinding
import art.pixai.pixai.kits.SingleViewType

class LoraHorizontalListAdapter(
    private var isSDXLModel: Boolean = false,
    private val onItemClick: ((LoraChooseItem) -> Unit)
) :
    ListAdapter<LoraChooseItem, LoraHorizontalVH>(LoraChooseItem.Diff), SingleViewType {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LoraHorizontalVH {
        return LoraHorizontalVH(
            ItemGenerateModelHorizontalBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            ), onItemClick
        )
    }

    override fun onBindViewHolder(holder: LoraHorizontalVH, position: Int) {
        holder.bind(getItem(position), isSDXLModel)
    }

    override fun getItemViewType(position: Int): Int = AdapterViewTypes.GENERATE_LORA_HORIZONTAL_ADAPTER_TYPE

    override val singleViewType: Int get() = AdapterViewTypes.GENERATE_LORA_HORIZONTAL_ADAPTER_TYPE

    fun setSDXLModel(isSDXLModel: Boolean) {
        if (this.isSDXLModel != isSDXLModel) {
            this.isSDXLModel = isSDXLModel
            // The flag is not part of the items, so diffing cannot catch a change to it and a full
            // range rebind is needed. The rebind is skipped when the value is the same.
            notifyItemRangeChanged(0, itemCount)
        }
    }
}
