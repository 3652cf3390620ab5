/*
 * Binds one ModelChooseItem into a multi-select grid cell whose checkbox comes from the binding's
 * checkMark view. bindOther fills the name, an XL badge and checked-state tints, while bindNsfw
 * loads the icon separately so blurring can follow a flag the caller passes. Both read the wrapped
 * model through item.item, and in bindNsfw a null item gets a plain default-colour drawable
 * instead of an icon.
 */
package art.pixai.pixai.ui.main.generate.model

import android.graphics.drawable.ColorDrawable
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import art.pixai.pixai.R
import art.pixai.pixai.base.BaseMultiSelectViewHolder
import art.pixai.pixai.databinding.ItemGenerateModelBinding
import art.pixai.pixai.kits.blurRequest
import art.pixai.pixai.kits.checkCardBackgroundTintList
import art.pixai.pixai.kits.checkCardTextTintList
import com.bumptech.glide.Glide
import com.google.android.material.checkbox.MaterialCheckBox
import io.zalvovio.graphql.model.type.GenerationModelType

class ModelChooseVH(
    binding: ItemGenerateModelBinding,
    override var checkBox: MaterialCheckBox = binding.checkMark
) : BaseMultiSelectViewHolder<ModelChooseItem, ItemGenerateModelBinding>(binding) {

    override fun bindOther(item: ModelChooseItem?) {
        super.bindOther(item)
        item?.run {
            binding.modelName.text = this.item.name
            binding.markXL.setBackgroundResource(R.drawable.shape_round_rect_model_8)
            // The XL badge shows only for SDXL_MODEL entries; every other model type hides it.
            binding.markXL.isVisible = this.item.type == GenerationModelType.SDXL_MODEL
            // Card and text colours are picked from isChecked, so rebinding after a selection
            // change recolours the cell.
            binding.containerCard.backgroundTintList =
                binding.root.context.checkCardBackgroundTintList(this.isChecked)
            binding.modelName.setTextColor(
                binding.root.context.checkCardTextTintList(this.isChecked)
            )
        }
    }

    /**
     * Blur applies only when the caller asks for it and the model is flagged NSFW; for example,
     * blurNsfw=true on a non-NSFW model loads the icon sharp.
     */
    fun bindNsfw(blurNsfw: Boolean, item: ModelChooseItem?) {
        item?.run {
            Glide.with(binding.modelImage).load(this.item.icon)
                .blurRequest(blurNsfw && this.item.isNsfw)
                .into(binding.modelImage)
        } ?: Glide.with(binding.modelImage)
            .load(ColorDrawable(ContextCompat.getColor(binding.root.context, R.color.color_default_bg)))
            .into(binding.modelImage)
    }
}
