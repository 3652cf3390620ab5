/*
 * Feeds ModelChooseItem lists into a horizontal strip, diffing updates with
 * ModelChooseItem.DiffUtil and creating one ModelHorizonVH per row with the shared click callback.
 */
package art.pixai.pixai.ui.main.generate.model

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import art.pixai.pixai.databinding.ItemGenerateModelHorizontalBinding

class ModelHorizonAdapter(
    private val blockSDXL: Boolean,
    private val onItemClick: (ModelChooseItem) -> Unit
) :
    ListAdapter<ModelChooseItem, ModelHorizonVH>(ModelChooseItem.DiffUtil) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ModelHorizonVH {
        val binding = ItemGenerateModelHorizontalBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ModelHorizonVH(binding, onItemClick)
    }

    override fun onBindViewHolder(holder: ModelHorizonVH, position: Int) {
        // The adapter-wide blockSDXL flag is passed on every bind, so each holder decides per item
        // whether to warn about and refuse an SDXL model.
        holder.bind(getItem(position), blockSDXL)
    }
}
