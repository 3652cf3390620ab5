/*
 * Binds one LoRA card in a horizontal list and checks whether the LoRA fits the current base
 * model. When the base model is SDXL, only SDXL_LORA entries are compatible. When it is not, only
 * non-SDXL_LORA entries are. An incompatible card shows a warning and never reports clicks through
 * onItemClick.
 */
package art.pixai.pixai.ui.main.generate.lora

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

class LoraHorizontalVH(
    private val binding: ItemGenerateModelHorizontalBinding,
    private val onItemClick: (LoraChooseItem) -> Unit
) :  RecyclerView.ViewHolder(binding.root) {
    /**
     * A null item only resets the preview image to the default background colour. A non-null item
     * fills every view and attaches the click handler.
     */
    fun bind(item: LoraChooseItem?, isSDXLModel: Boolean) {
        item?.apply {
            // Example: with isSDXLModel true and a LoRA of any other type, this is true. The
            // warning shows and clicks are dropped. With isSDXLModel false and an SDXL_LORA, it is
            // also true.
            val isErrorModel = (!isSDXLModel && model.type == GenerationModelType.SDXL_LORA) || (isSDXLModel && model.type != GenerationModelType.SDXL_LORA)
            binding.run {
                containerCard.tag = model.name
                // The alpha is reset on every bind, so a recycled card starts fully opaque.
                containerCard.alpha = 1f
                Glide.with(modelImage).load(model.preview).into(modelImage)
                modelName.text = model.name
                val markXL = binding.markXL
                markXL.setBackgroundResource(R.drawable.shape_round_rect_lora_8)
                // The XL badge follows only the LoRA's own type, whatever base model is active.
                markXL.isVisible = model.type == GenerationModelType.SDXL_LORA
                alertNonMatchLora.run {
                    setText(R.string.model_incompatible_model_used_hint)
                    isVisible = isErrorModel
                }
                containerCard.clickWithDebounce {
                    // Incompatible LoRAs and the already checked card ignore clicks
                    if (containerCard.isChecked) {
                        return@clickWithDebounce
                    }
                    if (!isErrorModel) {
                        onItemClick(this@apply)
                    }
                }
                // The card background and name colour both come from isChecked, so checked and
                // unchecked cards differ in both tint and text colour.
                containerCard.backgroundTintList = binding.root.context.checkCardBackgroundTintList(isChecked)
                modelName.setTextColor(binding.root.context.checkCardTextTintList(isChecked))
            }
        } ?: run {
            Glide.with(binding.modelImage).load(
                ColorDrawable(
                    ContextCompat.getColor(
                        binding.root.context,
                        R.color.color_default_bg
                    )
                )
            ).into(binding.modelImage)
        }
    }
}
