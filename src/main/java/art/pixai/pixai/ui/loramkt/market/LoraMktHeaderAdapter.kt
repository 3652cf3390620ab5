/*
 * Shows header items in a RecyclerView list adapter that diffs submitted lists with
 * LoraMktHeader.DiffUtil. Every holder it creates gets the same hide flag and callbacks that were
 * passed to the adapter. Binding hands the item at each position to the holder.
 */
package art.pixai.pixai.ui.loramkt.market

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import art.pixai.pixai.const_.AdapterViewTypes
import art.pixai.pixai.databinding.ItemLoraMktHeaderBinding
import com.google.android.material.textview.MaterialTextView

/**
 * The search callbacks default to no-ops, so a host that hides search does not have to supply
 * them.
 */
class LoraMktHeaderAdapter(
    private val hideSearchAndTitle: Boolean = false,
    private val onFilterSortClick: (View, MaterialTextView) -> Unit,
    private val onFilterTypeClick: (View, MaterialTextView) -> Unit,
    private val onFilterDateClick: (View, MaterialTextView) -> Unit,
    private val onSearchQ: (String?) -> Unit = {},
    private val onSearchTag: (TagWithSelect) -> Unit = {}
) : ListAdapter<LoraMktHeader, LoraMktHeaderVH>(LoraMktHeader.DiffUtil) {

    // Every position returns the same fixed type, so every row uses this one holder kind.
    override fun getItemViewType(position: Int): Int = AdapterViewTypes.IMAGE_FRAGMENT_MODEL_ADAPTER_HEADER_TYPE

    // Inflates with the parent for layout params but does not attach, because RecyclerView
    // attaches the view itself.
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ) = LoraMktHeaderVH(
        ItemLoraMktHeaderBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        ),
        hideSearchAndTitle,
        onFilterSortClick,
        onFilterTypeClick,
        onFilterDateClick,
        onSearchQ,
        onSearchTag
    )

    override fun onBindViewHolder(holder: LoraMktHeaderVH, position: Int) {
        holder.bind(getItem(position))
    }

}
