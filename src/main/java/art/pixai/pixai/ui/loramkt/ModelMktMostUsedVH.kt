/*
 * Binds one most-used model card: its margin by position, the thumbnail through Glide with
 * optional blur, the title and use count in set font weights, the type mark and the like icon
 * tint. When the item is null, the card shows a plain background colour and an unliked icon
 * instead. A like tap asks onLikeLoraItem first. Only when that callback returns true does the
 * card flip the item's like state and count, changing the item in place, and then repaint the
 * icon.
 */
package art.pixai.pixai.ui.loramkt

import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.graphics.TypefaceCompat
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import art.pixai.pixai.R
import art.pixai.pixai.databinding.ItemLoraMktMostUsedBinding
import art.pixai.pixai.kits.blurRequest
import art.pixai.pixai.kits.clickWithDebounce
import art.pixai.pixai.kits.dp
import art.pixai.pixai.kits.toNumberDisplay
import art.pixai.pixai.ui.helper.find
import art.pixai.pixai.ui.helper.needBlur
import art.pixai.pixai.ui.loramkt.market.GenerateModelWithLike
import com.bumptech.glide.Glide
import com.google.android.material.button.MaterialButton

class ModelMktMostUsedVH(
    private val binding: ItemLoraMktMostUsedBinding,
    private val onClickLoraItem: (GenerateModelWithLike) -> Unit,
    private val onLikeLoraItem: (GenerateModelWithLike) -> Boolean,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: GenerateModelWithLike?, position: Int,blurNsfw: Boolean) = binding.run {
        root.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            // The first card gets 16 of leading margin and later cards get 8, so the row starts
            // with a wider gap.
            marginStart = (if (position == 0) 16 else 8).dp
        }
        if (item != null) {
            val model = item.model

            Glide.with(image)
                .load(model.media?.mediaBase?.find(true))
                .blurRequest(blurNsfw && model.needBlur())
                .into(image)
            title.run {
                text = model.title
                typeface = TypefaceCompat.create(context, null, 600, false)
            }

            useCount.run {
                text = context.getString(
                    R.string.model_lora_used_times_formatter,
                    model.refCount?.toNumberDisplay() ?: "0"
                )
                typeface = TypefaceCompat.create(context, null, 300, false)
            }

            modelMark.setType(model.type, false)
            updateLike(item.like, item.likeCount, likeBtn)

            // item click listener
            root.clickWithDebounce {
                onClickLoraItem.invoke(item)
            }

            itemView.findViewById<MaterialButton?>(R.id.likeBtn)?.clickWithDebounce {
                if (onLikeLoraItem.invoke(item)) {
                    item.like = !item.like
                    // This runs after the toggle. A like going from false to true with count 5
                    // ends at true and 6, and a later unlike brings it back to 5.
                    item.likeCount += if (!item.like) -1 else 1

                    updateLike(item.like, item.likeCount, likeBtn)
                }
            }
        } else {
            Glide.with(image)
                .load(ColorDrawable(
                    ContextCompat.getColor(root.context,R.color.color_default_bg))
                )
                .into(image)
            updateLike(false, 0, likeBtn)
        }
    }

    private fun updateLike(
        like: Boolean,
        likeCount: Int,
        likeView: MaterialButton
    ) {
        // Liked shows alert_color and unliked shows normal_icon_tint_color, both wrapped as a
        // single-state tint.
        likeView.iconTint = ColorStateList.valueOf(
            likeView.context.resources.getColor(
                if (like) R.color.alert_color
                else R.color.normal_icon_tint_color
            )
        )
    }
}
