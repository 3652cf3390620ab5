/*
 * Binds one route row by attaching a debounced click listener to its button, which calls the
 * adapter's callback. The bound item is not read.
 */
package art.pixai.pixai.ui.loramkt.train

import androidx.recyclerview.widget.RecyclerView
import art.pixai.pixai.databinding.ItemLoraTrainRouteBinding
import art.pixai.pixai.kits.clickWithDebounce

class LoraTrainRouteVH(
    private val binding: ItemLoraTrainRouteBinding,
    private val onClick: () -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: LoraTrainRoute) {
        binding.funcRouteToLoraTrain.clickWithDebounce {
            onClick()
        }
    }
}
