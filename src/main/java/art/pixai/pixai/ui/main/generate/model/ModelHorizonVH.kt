/*
 * Binds a ModelChooseItem into a horizontal card showing its icon, name and an XL badge, and
 * forwards taps to onItemClick. SDXL models get an incompatibility hint and ignore taps while
 * blockSDXL is set. A null item only paints the image with the default background colour, leaving
 * the other views as they were.
 */
package art.pixai.pixai.ui.main.generate.model

import android.graphics.drawable.ColorDrawable
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import art.pixai.pixai.R
import art.pixai.pixai.databinding.ItemGenerateModelHorizontalBinding
import art.pixai.pixai.kits.checkCardBackgroundTintList
import art.pixai.pixai.kits.checkCardTextTintList
import art.pixai.pixai.kits.clickWithDebounce
import com.bumptech.glide.Glide
import io.zalvovio.graphql.model.type.GenerationModelType

class ModelHorizonVH(
    private val binding: ItemGenerateModelHorizontalBinding,
    private val onItemClick: (ModelChooseItem) -> Unit
) : RecyclerView.ViewHolder(binding.root) {
    fun bind(item: ModelChooseItem?, blockSDXL: Boolean) {
        item?.run {
            val isXL = this.item.type == GenerationModelType.SDXL_MODEL
            Glide.with(binding.modelImage).load(this.item.icon).into(binding.modelImage)
            binding.modelName.text = this.item.name
            binding.markXL.setBackgroundResource(R.drawable.shape_round_rect_model_8)
            binding.markXL.isVisible = isXL
            binding.alertNonMatchLora.setText(R.string.fill_incompatible_model_used_hint)
            // The hint shows only when both conditions hold; for example, an SDXL item with
            // blockSDXL=false shows the badge but no hint.
            binding.alertNonMatchLora.isVisible = isXL && blockSDXL
            // The listener is set again on each bind, so the lambda captures the current item and
            // its isXL value rather than those of a recycled row.
            binding.containerCard.clickWithDebounce {
                // This guard reads the card view's own checked state, not the item's isChecked
                // flag, and drops taps on a card that is already checked.
                if (binding.containerCard.isChecked) return@clickWithDebounce
                // SDXL models can't be picked while they are blocked
                if (isXL && blockSDXL) return@clickWithDebounce
                onItemClick.invoke(this)
            }
            // These colours follow the item's isChecked flag.
            binding.containerCard.backgroundTintList =
                binding.root.context.checkCardBackgroundTintList(this.isChecked)
            binding.modelName.setTextColor(
                binding.root.context.checkCardTextTintList(this.isChecked)
            )
        } ?: Glide.with(binding.modelImage)
            .load(ColorDrawable(ContextCompat.getColor(binding.root.context, R.color.color_default_bg)))
            .into(binding.modelImage)

    }
}
