/*
 * Shows placeholder rows (empty result, end of list, load error) in a RecyclerView from
 * EmptyDisplay items. Each item's id serves as its view type, so onCreateViewHolder picks a layout
 * per constant and onBindViewHolder dispatches on the holder class. Ids it does not know fall back
 * to the empty layout.
 */
package art.pixai.pixai.ui.main.image

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import art.pixai.pixai.databinding.ItemViewEmptyBinding
import art.pixai.pixai.databinding.ItemViewEmptyListEndBinding
import art.pixai.pixai.databinding.ViewLoadFailedBinding
import art.pixai.pixai.kits.SpanSize

class EmptyAdapter : ListAdapter<EmptyDisplay, RecyclerView.ViewHolder>(EmptyAdapterDiffUtil),
    SpanSize {
    /**
     * The id must be one of the EmptyDisplay constants to get its matching layout.
     */
    override fun getItemViewType(position: Int): Int = getItem(position).id


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            EmptyDisplay.EMPTY_VIEW -> {
                // Inflated without the parent, so the layout root's own layout parameters are not
                // applied.
                EmptyVH(
                    ItemViewEmptyBinding.inflate(
                        LayoutInflater.from(
                            parent.context
                        )
                    )
                )
            }

            EmptyDisplay.LIST_REACH_END_VIEW -> {
                ListReachEndVH(
                    ItemViewEmptyListEndBinding.inflate(
                        LayoutInflater.from(
                            parent.context
                        )
                    )
                )
            }

            EmptyDisplay.ERROR_VIEW -> ErrorVH(
                ViewLoadFailedBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    )
                )
            )

            else -> {
                // Any other id, for example 1, still gets the empty-view holder, which shows the
                // item's icon and text.
                EmptyVH(
                    ItemViewEmptyBinding.inflate(
                        LayoutInflater.from(
                            parent.context
                        )
                    )
                )
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is EmptyVH -> holder.bind(getItem(position))
            is ListReachEndVH -> holder.bind(getItem(position))
            is ErrorVH -> holder.bind(getItem(position))
        }
    }

    /**
     * Fixed at -1 for every row, whatever the item.
     */
    override val spanSize: Int get() = -1
}
