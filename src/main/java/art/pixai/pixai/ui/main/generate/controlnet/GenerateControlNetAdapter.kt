/*
 * Turns a list of control-net entries into compact tiles and diffs updates through the model's
 * ItemCallback. Each holder is inflated through view binding with parent set but not attached. On
 * every bind it receives the current item and the two callbacks, and those callbacks are passed
 * the item itself rather than a position.
 */
package art.pixai.pixai.ui.main.generate.controlnet

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter

import art.pixai.pixai.databinding.ItemGenerateControlNetBinding
import art.pixai.pixai.model.generate.ControlNetUseModel

class GenerateControlNetAdapter(
    private val onItemClick: (ControlNetUseModel?) -> Unit,
    private val onRemoveItemClick: (ControlNetUseModel?) -> Unit
) :
    ListAdapter<ControlNetUseModel, GenerateControlNetVH>(ControlNetUseModel.Companion.ItemCallback) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GenerateControlNetVH {
        return GenerateControlNetVH(
            ItemGenerateControlNetBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: GenerateControlNetVH, position: Int) {
        holder.bind(
            getItem(position),
            onItemClick = onItemClick,
            onRemoveItemClick = onRemoveItemClick
        )
    }
}
