/*
 * Renders LoraConfigItemModel rows in a RecyclerView, letting ListAdapter diff submitted lists
 * with LoraConfigDiffCallback; each GenerateLoraVH receives its item plus both Int callbacks when
 * bound.
 */
package art.pixai.pixai.ui.main.generate.lora

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import art.pixai.pixai.databinding.ItemLoraBinding
import art.pixai.pixai.model.generate.LoraConfigItemModel

class GenerateLoraAdapter(private val onSelectNewModel: (Int) -> Unit, private val onRemoveClick: (Int) -> Unit) :
    ListAdapter<LoraConfigItemModel, GenerateLoraVH>(LoraConfigDiffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GenerateLoraVH {
        val inflater = LayoutInflater.from(parent.context)
        // Passing parent supplies layout params, while false leaves attaching the row to
        // RecyclerView.
        val binding = ItemLoraBinding.inflate(inflater, parent, false)
        return GenerateLoraVH(binding)
    }

    override fun onBindViewHolder(holder: GenerateLoraVH, position: Int) {
        // getItem reads the most recently submitted list.
        holder.bind(getItem(position), onSelectNewModel, onRemoveClick)
    }
}
