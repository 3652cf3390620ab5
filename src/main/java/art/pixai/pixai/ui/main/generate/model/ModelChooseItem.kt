/*
 * Pairs a model config with a mutable check flag and acts as its own DiffUtil callback for list
 * adapters.
 */
package art.pixai.pixai.ui.main.generate.model

import art.pixai.pixai.ui.main.generate.ModelConfigItemModel

data class ModelChooseItem(
    val item: ModelConfigItemModel,
    var isChecked: Boolean = false
) {

    companion object DiffUtil : androidx.recyclerview.widget.DiffUtil.ItemCallback<ModelChooseItem>() {

        override fun areItemsTheSame(oldItem: ModelChooseItem, newItem: ModelChooseItem): Boolean {
            // Identity uses only the wrapped model, while the data-class equality below also
            // compares isChecked, so a toggled flag counts as changed contents of the same item.
            return oldItem.item == newItem.item
        }

        override fun areContentsTheSame(
            oldItem: ModelChooseItem,
            newItem: ModelChooseItem
        ): Boolean {
            return oldItem == newItem
        }
    }
}
