/*
 * Shows a list of TagWithSelect items as tag rows: each row is inflated from ItemSearchTagBinding,
 * wrapped in a TagVH and bound to the item at its position.
 */
package art.pixai.pixai.ui.loramkt.market

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter

import art.pixai.pixai.databinding.ItemSearchTagBinding

class LoraTagAdapter(
    private val onSearchTag: (TagWithSelect) -> Unit
) : ListAdapter<TagWithSelect, TagVH>(TagWithSelect.DiffUtil) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagVH {
        val itemBinding = ItemSearchTagBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // Every holder gets the same click callback, which receives whichever item that holder
        // last bound.
        return TagVH(itemBinding, onSearchTag = onSearchTag)
    }

    override fun onBindViewHolder(holder: TagVH, position: Int) {
        holder.bind(getItem(position))
    }
}
