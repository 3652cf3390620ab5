/*
 * Binds one LoRA slot: the preview goes into the image, and an item that is null or has no id
 * shows the add stub and hides the remove button.
 */
package art.pixai.pixai.ui.main.generate.lora

import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import art.pixai.pixai.databinding.ItemLoraBinding
import art.pixai.pixai.kits.clickWithDebounce
import art.pixai.pixai.model.generate.LoraConfigItemModel
import com.bumptech.glide.Glide
import io.zalvovio.lib_tracker.TrackerService

class GenerateLoraVH(val binding: ItemLoraBinding) :
    RecyclerView.ViewHolder(binding.root) {
    fun bind(
        item: LoraConfigItemModel?, onSelectNewModel: (Int) -> Unit, onRemoveClick: (Int) -> Unit
    ) {
        Glide.with(binding.image).load(item?.preview).into(binding.image)

        binding.imageContainer.clickWithDebounce {
            // layoutPosition is read when the click fires, not at bind time, so the callback gets
            // the slot's current place even after items shift.
            onSelectNewModel.invoke(layoutPosition)
        }

        binding.stubAddLora.isVisible = item?.id == null

        binding.funcRemove.isGone = item?.id == null
        binding.funcRemove.clickWithDebounce {
            onRemoveClick.invoke(layoutPosition)
            TrackerService.track("delete_add_lora_click")
        }
    }
}
