/*
 * Backs the list of ControlNet entries being edited, diffing through ControlNetUseModel's
 * ItemCallback. Each row is inflated from the edit layout and bound by ControlNetEditVH with
 * callbacks for picking a new method, choosing an image and removing the entry.
 */
package art.pixai.pixai.ui.main.generate.controlnet

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import art.pixai.pixai.R
import art.pixai.pixai.model.generate.ControlNetUseModel

class ControlNetEditAdapter(
    private val onSelectNewModel: (Int) -> Unit,
    private val onChooseImage: (Int, Boolean, Boolean) -> Unit,
    private val onRemoveClick: (Int) -> Unit,
) : ListAdapter<ControlNetUseModel, ControlNetEditVH>(ControlNetUseModel.Companion.ItemCallback) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ControlNetEditVH {
        return ControlNetEditVH(
            LayoutInflater.from(parent.context).inflate(R.layout.item_control_net_edit, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ControlNetEditVH, position: Int) {
        // Every row shares the three callbacks given at construction, together with the item at
        // this position.
        holder.bind(getItem(position), onSelectNewModel, onChooseImage, onRemoveClick)
    }
}
