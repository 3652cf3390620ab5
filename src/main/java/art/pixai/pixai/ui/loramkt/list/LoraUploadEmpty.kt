/*
 * Marker item for an empty upload list, whose companion is its DiffUtil callback.
 */
package art.pixai.pixai.ui.loramkt.list

import androidx.recyclerview.widget.DiffUtil.ItemCallback

class LoraUploadEmpty {
    companion object DiffUtil : ItemCallback<LoraUploadEmpty>() {
        override fun areItemsTheSame(
            oldItem: LoraUploadEmpty,
            newItem: LoraUploadEmpty
        ): Boolean {
            // Every pair of instances counts as the same item with equal contents, so diffing
            // treats a new instance as unchanged.
            return true
        }

        override fun areContentsTheSame(
            oldItem: LoraUploadEmpty,
            newItem: LoraUploadEmpty
        ): Boolean {
            return true
        }

    }
}
