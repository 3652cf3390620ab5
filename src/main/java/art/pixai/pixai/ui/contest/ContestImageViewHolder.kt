/*
 * Fills one card in a contest ranking grid from an ArtworkWithLikeState that may be null. bind
 * sets the card margins from the position's parity and builds a spinning placeholder. A null item
 * shows only placeholders and hides the rank badge. Otherwise it loads the artwork image (blurred
 * when required) and the author avatar through Glide, fills the title, author name, membership
 * marks and rank label, and attaches debounced click handlers. The like button changes the shared
 * state object only after likeClick returns true, then calls updateLike to redraw the icon tint
 * and count.
 */
package art.pixai.pixai.ui.contest

import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.graphics.TypefaceCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import art.pixai.pixai.R
import art.pixai.pixai.databinding.ItemContestImageBinding
import art.pixai.pixai.kits.blurRequest
import art.pixai.pixai.kits.clickWithDebounce
import art.pixai.pixai.kits.context
import art.pixai.pixai.kits.defaultAvatar
import art.pixai.pixai.kits.dp
import art.pixai.pixai.paging.ArtworkWithLikeState
import art.pixai.pixai.ui.helper.avatarThumbnail
import art.pixai.pixai.ui.helper.isAuthorMember
import art.pixai.pixai.ui.helper.nameDisplay
import art.pixai.pixai.ui.helper.needBlur
import art.pixai.pixai.ui.helper.`public`
import art.pixai.pixai.ui.helper.titleDisplay
import art.pixai.pixai.ui.views.MembershipBorderDrawable
import com.bumptech.glide.Glide
import io.zalvovio.graphql.model.fragment.ArtworkBase

class ContestImageViewHolder(private val binding: ItemContestImageBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(
        position: Int,
        item: ArtworkWithLikeState?,
        itemClick: (artwork: ArtworkBase) -> Unit,
        authorClick: (id: String) -> Unit,
        likeClick: (artwork: ArtworkWithLikeState) -> Boolean,
        blurNsfw: Boolean = true,
    ) {
        val dp8 = 8.dp
        val dp0 = 0.dp
        binding.root.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            topMargin = dp8
            bottomMargin = dp0
            // Margins alternate with the parity of the position: position 0 gets 8dp left and 4dp
            // right, and position 1 gets 4dp left and 8dp right. Outer edges get 8dp and
            // neighbouring cards share 4dp plus 4dp.
            leftMargin = if (position % 2 == 0) 8.dp else 4.dp
            rightMargin = if (position % 2 == 1) 8.dp else 4.dp
        }

        // A new progress drawable is made on every bind, and start() is needed for it to animate
        // while Glide shows it.
        val placeHolder = CircularProgressDrawable(binding.context).apply {
            setStyle(CircularProgressDrawable.DEFAULT)
            setColorSchemeColors(
                ContextCompat.getColor(
                    binding.context, R.color.colorPrimary
                )
            )
            start()
        }
        // A null item returns early, so no click listeners are attached in this pass.
        if (item == null) {
            Glide.with(binding.context)
                .load(placeHolder)
                .into(binding.image)
            Glide.with(binding.context)
                .load(placeHolder)
                .into(binding.avatar)

            binding.containerRank.visibility = View.GONE
            return
        }
        val artwork = item.artwork

        // The image is blurred only when the caller allows blurring and the artwork itself reports
        // that it needs blur.
        Glide.with(binding.context)
            .load(artwork.media.`public`())
            .blurRequest(blurNsfw && artwork.needBlur())
            .placeholder(placeHolder)
            .into(binding.image)

        Glide.with(binding.context)
            .load(artwork.author.avatarThumbnail())
            .error(artwork.author?.userBase.defaultAvatar())
            .into(binding.avatar)

        binding.title.let { tv ->
            tv.text = artwork.titleDisplay()
            // Title text uses weight 500 of the default family, and the author name below uses
            // weight 300.
            val typeface = TypefaceCompat.create(tv.context, null, 500, false)
            tv.typeface = typeface
        }

        binding.desc.let { tv ->
            tv.text = artwork.author?.userBase?.nameDisplay()
            val typeface = TypefaceCompat.create(tv.context, null, 300, false)
            tv.typeface = typeface
        }

        binding.hoverMembership.let { view ->
            view.background = MembershipBorderDrawable(binding.root.context, 8)
            view.isVisible = artwork.isAuthorMember()
        }

        binding.markMembership.isVisible = artwork.isAuthorMember()

        binding.containerRank.visibility = View.VISIBLE
        // Rank labels are 1-based, so position 0 shows "No. 1".
        binding.textRank.text = "No. ${position + 1}"

        binding.markArtworkType.setType(artwork)
        val artworkState = item
        updateLike(artworkState.like, artworkState.likeCount)

        itemView.clickWithDebounce {
            itemClick(artwork)
        }

        // The old listener is cleared first, so a recycled card whose new artwork has no author id
        // cannot fire the previous author's click.
        binding.clickAuthor.setOnClickListener(null)
        artwork.author?.userBase?.id?.let { id ->
            binding.clickAuthor.clickWithDebounce {
                authorClick(id)
            }
        }

        binding.likeBtn.clickWithDebounce {
            // A false result from likeClick leaves the state untouched. Otherwise the like flips
            // and the count follows it, for example from unliked with 10 likes to liked with 11.
            if (!likeClick(artworkState)) return@clickWithDebounce
            artworkState.like = !artworkState.like
            artworkState.likeCount += if (artworkState.like) +1 else -1
            updateLike(artworkState.like, artworkState.likeCount)
        }
    }

    /**
     * Liked items get the alert colour tint and unliked items the normal icon tint, and the button
     * text shows the raw count.
     */
    fun updateLike(like: Boolean, likeCount: Int) {
        binding.likeBtn.let { btn ->
            btn.iconTint = ColorStateList.valueOf(
                btn.context.resources.getColor(
                    if (like) R.color.alert_color else R.color.normal_icon_tint_color
                )
            )
            btn.text = likeCount.toString()
        }
    }
}
