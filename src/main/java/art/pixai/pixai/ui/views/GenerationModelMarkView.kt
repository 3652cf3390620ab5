/*
 * Styles a small badge from a GenerationModelType by choosing a background shape, mark icon, label
 * string and text size in setType. The two LoRA-style branches for LORA and SDXL_LORA and the
 * USER_LORA branch share the LoRA background and icon, and the model branches share the model
 * ones. Any other type gets a neutral background, a hidden icon and an unknown label. Each branch
 * sets the background, icon visibility, text and size, so calling setType again restyles the
 * badge.
 */
package art.pixai.pixai.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import art.pixai.pixai.R
import art.pixai.pixai.databinding.ViewGenerationModelStubMarkBinding
import io.zalvovio.graphql.model.type.GenerationModelType

class GenerationModelMarkView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Inflated with attachToRoot true, so the layout's views are attached to this ConstraintLayout
     * during construction.
     */
    private val binding = ViewGenerationModelStubMarkBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    /**
     * showMark only affects the LORA, SD_V1_MODEL, SDXL_LORA and SDXL_MODEL branches. For example,
     * setType(USER_LORA, false) still shows the icon, and an unlisted type hides it either way.
     */
    fun setType(type: GenerationModelType, showMark: Boolean = true) {
        when (type) {
            GenerationModelType.LORA -> {
                binding.root.setBackgroundResource(R.drawable.shape_round_rect_lora)
                binding.stubMark.setImageResource(R.drawable.ic_baseline_lora_mark_24)
                binding.stubMark.visibility = if(showMark) View.VISIBLE else View.GONE
                binding.stubText.text = context.getString(R.string.generation_lora_lora)
                // The named kinds use 14sp, while USER_LORA and the fallback branch use 12sp.
                binding.stubText.textSize = 14F
            }

            GenerationModelType.SD_V1_MODEL -> {
                binding.root.setBackgroundResource(R.drawable.shape_round_rect_model)
                binding.stubMark.setImageResource(R.drawable.ic_baseline_model_mark_24)
                binding.stubMark.visibility = if(showMark) View.VISIBLE else View.GONE
                binding.stubText.text = context.getString(R.string.generation_model)
                binding.stubText.textSize = 14F
            }

            GenerationModelType.USER_LORA -> {
                binding.root.setBackgroundResource(R.drawable.shape_round_rect_lora)
                binding.stubMark.setImageResource(R.drawable.ic_baseline_lora_mark_24)
                binding.stubMark.visibility = View.VISIBLE
                binding.stubText.text = context.getString(R.string.model_type_userlora)
                binding.stubText.textSize = 12F
            }

            GenerationModelType.SDXL_LORA -> {
                binding.root.setBackgroundResource(R.drawable.shape_round_rect_lora)
                binding.stubMark.setImageResource(R.drawable.ic_baseline_lora_mark_24)
                binding.stubMark.visibility = if(showMark) View.VISIBLE else View.GONE
                binding.stubText.text = context.getString(R.string.model_type_sdxllora)
                binding.stubText.textSize = 14F
            }

            GenerationModelType.SDXL_MODEL -> {
                binding.root.setBackgroundResource(R.drawable.shape_round_rect_model)
                binding.stubMark.setImageResource(R.drawable.ic_baseline_model_mark_24)
                binding.stubMark.visibility = if(showMark) View.VISIBLE else View.GONE
                binding.stubText.text = context.getString(R.string.model_type_sdxlmodel)
                binding.stubText.textSize = 14F
            }

            else -> {
                binding.root.setBackgroundResource(R.drawable.shape_round_rect_default_bg_no_alpha)
                // The fallback does not reset the image resource, so hiding the mark is what keeps
                // a previous icon from showing.
                binding.stubMark.visibility = View.GONE
                binding.stubText.text = context.getString(R.string.model_type_unknown)
                binding.stubText.textSize = 12F
            }
        }
    }
}
