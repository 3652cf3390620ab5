/*
 * Binds the empty-upload placeholder row, wiring its route click to the callback given at
 * construction.
 */
package art.pixai.pixai.ui.loramkt.list

import androidx.recyclerview.widget.RecyclerView
import art.pixai.pixai.databinding.ItemLoraUploadEmptyBinding

class LoraUploadEmptyVH(
    private val binding: ItemLoraUploadEmptyBinding,
    private val onClick: () -> Unit,
) : RecyclerView.ViewHolder(binding.root) {
    fun bind(item: LoraUploadEmpty) {
        // The item holds no data, so binding only sets the click handler.
        binding.emptyView.setOnRouteClick(onClick)
    }
}
