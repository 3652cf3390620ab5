/*
 * Wraps a LoRA model with its checked state and supplies the DiffUtil callback that the LoRA list
 * adapters share.
 */
package art.pixai.pixai.ui.main.generate.lora

import androidx.recyclerview.widget.DiffUtil
import art.pixai.pixai.model.generate.LoraConfigItemModel

data class LoraChooseItem(val model: LoraConfigItemModel, val isChecked: Boolean = false) {
    companion object Diff : DiffUtil.ItemCallback<LoraChooseItem>() {
        override fun areItemsTheSame(oldItem: LoraChooseItem, newItem: LoraChooseItem): Boolean {
            return oldItem.model.id == newItem.model.id
        }

        override fun areContentsTheSame(oldItem: LoraChooseItem, newItem: LoraChooseItem): Boolean {
            // Data class equality, so toggling isChecked alone rebinds the row.
            return oldItem == newItem
        }
    }
}
