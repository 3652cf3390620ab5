/*
 * Shows LoraTrainRoute rows in a list, comparing submitted lists with the companion DiffUtil.
 * Every row gets the same view type and the same click callback.
 */
package art.pixai.pixai.ui.loramkt.train

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import art.pixai.pixai.const_.AdapterViewTypes
import art.pixai.pixai.databinding.ItemLoraTrainRouteBinding
import art.pixai.pixai.kits.SpanSize

class LoraTrainRouteAdapter(
    private val onClick: () -> Unit
): ListAdapter<LoraTrainRoute, LoraTrainRouteVH>(LoraTrainRoute), SpanSize {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LoraTrainRouteVH {
        return LoraTrainRouteVH(
            ItemLoraTrainRouteBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            ),
            onClick
        )
    }

    override fun onBindViewHolder(holder: LoraTrainRouteVH, position: Int) {
        val item = getItem(position)
        // The item has no fields, so binding only wires up the click.
        holder.bind(item)
    }

    override fun getItemViewType(position: Int): Int {
        return AdapterViewTypes.LORA_TRAIN_ROUTE_TYPE
    }

    /**
     * Returns a fixed -1 for every position through the SpanSize interface.
     */
    override val spanSize: Int get() {
        return -1
    }
}
