/*
 * Shows ControlNet method choices in a RecyclerView, diffing submitted lists through
 * ControlNetItemCallback and inflating one choice layout per row.
 */
package art.pixai.pixai.ui.main.generate.controlnet

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import art.pixai.pixai.R
import art.pixai.pixai.ui.setting.ControlNetItemModel

class ControlNetChoiceAdapter(
    private val onChoose: (ControlNetItemModel) -> Unit,
) : ListAdapter<ControlNetItemModel, ControlNetChoiceVH>(ControlNetItemCallback) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ControlNetChoiceVH {
        return ControlNetChoiceVH(
            LayoutInflater.from(parent.context).inflate(R.layout.item_control_net_choice, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ControlNetChoiceVH, position: Int) {
        // Every row gets the same onChoose callback, and ControlNetChoiceVH passes it the row's
        // own item when the row is tapped.
        holder.bind(getItem(position), onChoose)
    }
}
