package art.pixai.pixai.ui.loramkt.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import art.pixai.pixai.databinding.ItemLoraUploadEmptyBinding

/**
 * Shows the empty placeholder of the user's model list (one item, or none); its button runs
 * onClick.
 */
class LoraUploadEmptyAdapter(
    private val onClick: () -> Unit,
) : ListAdapter<LoraUploadEmpty, LoraUploadEmptyVH>(LoraUploadEmpty.DiffUtil) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LoraUploadEmptyVH {
        return LoraUploadEmptyVH(
            ItemLoraUploadEmptyBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            onClick
        )
    }

    override fun onBindViewHolder(holder: LoraUploadEmptyVH, position: Int) {
        holder.bind(getItem(position))
    }
}
