/*
 * Shows the end-of-list hint text; a null item leaves the previously shown text in place.
 */
package art.pixai.pixai.ui.main.image

import androidx.recyclerview.widget.RecyclerView
import art.pixai.pixai.databinding.ItemViewEmptyListEndBinding

class ListReachEndVH(private val binding: ItemViewEmptyListEndBinding):RecyclerView.ViewHolder(binding.root) {
    fun bind(item: EmptyDisplay?){
        item?.let {
            binding.hintEnd.text = item.text
        }
    }
}
