/*
 * Renders a small badge for an artwork. setType picks the icon, background, tint and label from
 * the artwork's type, and hides the whole view for types it does not mark. Each branch sets
 * visibility itself, so every call reflects only the artwork passed in.
 */
package art.pixai.pixai.ui.views

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.isVisible
import art.pixai.pixai.R
import art.pixai.pixai.databinding.ViewArtworkTypeMarkBinding
import art.pixai.pixai.ui.helper.getChapterCount
import art.pixai.pixai.ui.helper.isAnimateDiff
import io.zalvovio.graphql.model.fragment.ArtworkBase
import io.zalvovio.graphql.model.type.ArtworkType

class ArtworkTypeMark @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attrs, defStyleAttr) {
    private val binding: ViewArtworkTypeMarkBinding =
        ViewArtworkTypeMarkBinding.inflate(LayoutInflater.from(context), this, true)

    fun setType(artwork: ArtworkBase) {
        // For example, COMIC shows the book icon with a fixed label, ALBUM shows the collections
        // icon with its chapter count, and DEFAULT shows the animated label only when
        // isAnimateDiff is true. Any other type hides the badge.
        when(artwork.type){
            ArtworkType.COMIC ->{
                isVisible = true
                binding.container.setBackgroundResource(R.drawable.shape_round_rect_model_4)
                binding.stubMark.setImageResource(R.drawable.ic_outline_menu_book_24)
                binding.stubMark.imageTintList = ColorStateList.valueOf(Color.WHITE)
                binding.stubText.text = context.getString(R.string.type_comic)
            }
            ArtworkType.ALBUM -> {
                isVisible = true
                val isAlbum = artwork.getChapterCount()
                binding.container.setBackgroundResource(R.drawable.shape_round_rect_model_4)
                binding.stubMark.setImageResource(R.drawable.ic_outline_collections_24)
                binding.stubMark.imageTintList = ColorStateList.valueOf(Color.WHITE)
                // A null chapter count leaves the label empty rather than printing null, while the
                // badge itself stays visible.
                binding.stubText.text = isAlbum?.toString() ?:""
            }
            ArtworkType.DEFAULT ->{
                if (artwork.isAnimateDiff()){
                    isVisible = true
                    binding.container.setBackgroundResource(R.drawable.shape_round_rect_lora_4)
                    binding.stubMark.setImageResource(R.drawable.ic_baseline_lora_mark_24)
                    binding.stubMark.imageTintList = ColorStateList.valueOf(Color.WHITE)
                    binding.stubText.text = context.getString(R.string.type_animated_short)
                }
                else isVisible = false
            }
            else -> {
                // Background, icon and text keep whatever an earlier call set; only visibility
                // changes here.
                isVisible = false
            }
        }
    }
}
