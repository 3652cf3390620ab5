/*
 * Binds a selectable LoRA card in two passes. bindOther runs after the base class's own binding
 * and sets the name, the XL badge and the checked colors. bindNsfw loads the preview, blurred
 * according to the adapter's flag and the model's NSFW mark. For a null item, both passes fall
 * back to a plain default-colored image. The check box the base class uses is the binding's
 * checkMark unless another one is passed in.
 */
package art.pixai.pixai.ui.main.generate.lora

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

class LoraChooseVH(
    binding: ItemGenerateModelBinding,
    override var checkBox: MaterialCheckBox = binding.checkMark
) : BaseMultiSelectViewHolder<LoraChooseItem, ItemGenerateModelBinding>(binding) {

    override fun bindOther(item: LoraChooseItem?) {
        super.bindOther(item)
        item?.apply {
            model.let {
                binding.modelName.text = it.name
                binding.markXL.apply {
                    setBackgroundResource(R.drawable.shape_round_rect_lora_8)
                    isVisible = it.type == GenerationModelType.SDXL_LORA
                }

                // Card tint and name color both follow isChecked, so a change in checked state,
                // which LoraChooseItem.Diff treats as new content, restyles the card.
                binding.containerCard.backgroundTintList =
                    binding.root.context.checkCardBackgroundTintList(isChecked)
                binding.modelName.setTextColor(
                    binding.root.context.checkCardTextTintList(
                        isChecked
                    )
                )
            }
        } ?: kotlin.run {
            Glide.with(binding.modelImage)
                .load(ColorDrawable(ContextCompat.getColor(binding.root.context, R.color.color_default_bg)))
                .into(binding.modelImage)
        }
    }

    fun bindNsfw(blurNsfw: Boolean, item: LoraChooseItem?) {
        item?.apply {
            model.let {
                Glide.with(binding.modelImage)
                    .load(it.preview)
                    .blurRequest(blurNsfw && it.isNsfw)
                    .into(binding.modelImage)
            }
        } ?: kotlin.run {
            Glide.with(binding.modelImage)
                .load(
                    ColorDrawable(
                        ContextCompat.getColor(
                            binding.root.context,
                            R.color.color_default_bg
                        )
                    )
                )
                .into(binding.modelImage)
        }
    }


}
