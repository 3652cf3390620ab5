/*
 * Fills a card with one LoRA from an artwork. The title is set in a 600 weight, and the like
 * button's tint, selected state and text follow the liked flag and count. The preview image is
 * loaded with Glide and blurred when the global NSFW-blur setting is on and the LoRA is flagged
 * NSFW.
 */
package art.pixai.pixai.ui.views

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.TypefaceCompat
import art.pixai.pixai.R
import art.pixai.pixai.const_.GlobalValues
import art.pixai.pixai.databinding.ViewImageLoraBinding
import art.pixai.pixai.kits.blurRequest
import art.pixai.pixai.ui.helper.find
import com.bumptech.glide.Glide
import com.google.android.material.card.MaterialCardView
import io.zalvovio.graphql.model.fragment.ArtworkWithLorasBase

class ImageLoraView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MaterialCardView(context, attrs, defStyleAttr) {
    private val binding = ViewImageLoraBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    /**
     * Every shown field is overwritten on each call, so a reused card shows only this lora's data.
     */
    fun setup(lora: ArtworkWithLorasBase.Lora) {
        setBackgroundColor(
            ResourcesCompat.getColor(
                context.resources,
                R.color.transparent,
                null
            )
        )
        binding.loraTitle.apply {
            typeface = context.let {
                TypefaceCompat.create(it, null, 600, false)
            }
            text = lora.title
        }
        // liked is nullable, and null counts as not liked, which gives the normal icon tint.
        val isLiked = lora.liked == true
        binding.likeBtn.iconTint = ColorStateList.valueOf(
            ResourcesCompat.getColor(
                resources,
                if (isLiked) R.color.alert_color else R.color.normal_icon_tint_color,
                null
            )
        )
        binding.likeBtn.isSelected = isLiked
        // A missing count shows "0" rather than the text "null".
        binding.likeBtn.text = lora.likedCount?.toString() ?: "0"

        Glide.with(binding.image).load(lora.media?.mediaBase?.find(true))
            .blurRequest(GlobalValues.blurNsfw && lora.isNsfw)
            .into(binding.image)
    }
}
