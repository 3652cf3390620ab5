package art.pixai.pixai.ui.main.generate.lora

import androidx.recyclerview.widget.DiffUtil
import art.pixai.pixai.model.generate.LoraConfigItemModel

/**
 * Same LoRA when the ids match; same content when every field, the weight included, is equal.
 */
object LoraConfigDiffCallback : DiffUtil.ItemCallback<LoraConfigItemModel>() {
    override fun areItemsTheSame(oldItem: LoraConfigItemModel, newItem: LoraConfigItemModel): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: LoraConfigItemModel, newItem: LoraConfigItemModel): Boolean {
        return oldItem == newItem
    }
}
