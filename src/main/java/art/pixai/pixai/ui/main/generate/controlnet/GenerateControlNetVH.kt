package art.pixai.pixai.ui.main.generate.controlnet

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import art.pixai.pixai.databinding.ItemGenerateControlNetBinding
import art.pixai.pixai.kits.clickWithDebounce
import art.pixai.pixai.model.generate.ControlNetUseModel

import com.bumptech.glide.Glide

/**
 * Shows one control-net entry as a tile. Without a result media id it shows an "add" stub, and
 * once that id is set it shows the remove button and the result image. Tapping the image area
 * sends the item, which may be null, to onItemClick. Remove sends it to onRemoveItemClick.
 */
class GenerateControlNetVH(private val binding: ItemGenerateControlNetBinding) :
    RecyclerView.ViewHolder(binding.root) {
    fun bind(
        item: ControlNetUseModel?,
        onItemClick: (ControlNetUseModel?) -> Unit,
        onRemoveItemClick: (ControlNetUseModel?) -> Unit
    ) {
        binding.stubAddControlNet.apply {
            // The stub and the remove button use the same null check, so only one of them is
            // visible at a time.
            visibility =
                if (item?.resultMediaId == null) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
        }
        binding.imageContainer.clickWithDebounce {
            onItemClick.invoke(item)
        }
        binding.image.apply innerImage@{
            Glide.with(this).load(item?.resultMediaUrl).into(this)
        }
        binding.funcRemove.apply {
            visibility = if (item?.resultMediaId == null) View.GONE else View.VISIBLE
            clickWithDebounce {
                onRemoveItemClick.invoke(item)
            }
        }
    }

}
