/*
 * Binds an EmptyDisplay's icon and text into the empty-view layout; a null item leaves the views
 * unchanged.
 */
package art.pixai.pixai.ui.main.image

import androidx.recyclerview.widget.RecyclerView
import art.pixai.pixai.databinding.ItemViewEmptyBinding

class EmptyVH(private val binding: ItemViewEmptyBinding) :
    RecyclerView.ViewHolder(binding.root) {
    fun bind(item: EmptyDisplay?) {
        item?.let {
            binding.imageError.setImageResource(it.icon)
            binding.textError.setText(it.text)
        }
    }
}
