/*
 * Draws one tag row: the tag name in weight-500 text, a check icon when the item is selected, and
 * debounced clicks that pass the item back.
 */
package art.pixai.pixai.ui.loramkt.market

import androidx.core.graphics.TypefaceCompat
import androidx.recyclerview.widget.RecyclerView

import art.pixai.pixai.R
import art.pixai.pixai.databinding.ItemSearchTagBinding
import art.pixai.pixai.kits.clickWithDebounce

class TagVH(
    private val binding: ItemSearchTagBinding,
    private val onSearchTag: (TagWithSelect) -> Unit
) : RecyclerView.ViewHolder(binding.root) {
    fun bind(t: TagWithSelect?) {
        t ?: return
        binding.tagContent.apply {
            typeface = TypefaceCompat.create(context, null, 500, false)
            text = t.tagBase.name
            // A drawable id of zero clears the start icon, so a reused row does not keep a stale
            // check mark.
            setCompoundDrawablesRelativeWithIntrinsicBounds(if (t.check) R.drawable.ic_check else 0, 0, 0, 0)
            clickWithDebounce {
                onSearchTag.invoke(t)
            }
        }
    }
}
