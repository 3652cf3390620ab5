/*
 * Binds one cell of a two-column artwork grid, or clears it to a blank placeholder when the item
 * is null. bind sets margins from the position, loads the artwork and avatar through Glide, fills
 * text, membership marks and like state, and wires the tap, long-press, author and like listeners.
 * Multi-select state comes in as bind arguments and goes back out through the
 * updateMultiSelectMode and updateSelect callbacks. The checkbox's visibility serves as the
 * in-mode flag for the tap and long-press handlers. bind sets checkbox visibility before the
 * checked state and its listener.
 */
package art.pixai.pixai.ui.main.image

import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.graphics.TypefaceCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import art.pixai.pixai.R
import art.pixai.pixai.databinding.ItemImageBinding
import art.pixai.pixai.kits.blurRequest
import art.pixai.pixai.kits.clickWithDebounce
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

class ImageViewHolder(
    private val binding: ItemImageBinding,
    private val updateMultiSelectMode: (Boolean) -> Unit,
    private val updateSelect: (Boolean, Int) -> Unit
) :
    RecyclerView.ViewHolder(binding.root) {

    private val checkBox = binding.checkMark

    fun bind(
        position: Int,
        item: ArtworkWithLikeState?,
        itemClick: (ArtworkBase) -> Unit,
        authorClick: (String) -> Unit,
        likeClick: (ArtworkWithLikeState) -> Boolean,
        blurNsfw: Boolean = true,
        isMultiSelectEnable: Boolean,
        isMultiSelectMode: Boolean,
        isSelected: Boolean
    ) {
        // Two-column grid: the outer side of each column gets the wider margin
        (binding.root.layoutParams as ViewGroup.MarginLayoutParams).let {
            it.topMargin = 8.dp
            it.bottomMargin = 0.dp
            // Even positions are left-column cells: position 0 gets 8dp left and 4dp right,
            // position 1 gets 4dp left and 8dp right.
            it.leftMargin = if (position % 2 == 0) 8.dp else 4.dp
            it.rightMargin = if (position % 2 == 1) 8.dp else 4.dp
            binding.root.layoutParams = it
        }


        // A null item shows solid background colour in both image slots and removes every
        // listener, so a recycled view keeps no stale content or handlers.
        if (item == null) {
            Glide.with(binding.root).load(
                ColorDrawable(
                    ContextCompat.getColor(
                        binding.root.context,
                        R.color.color_default_bg
                    )
                )
            ).into(binding.image)
            Glide.with(binding.root).load(
                ColorDrawable(
                    ContextCompat.getColor(
                        binding.root.context,
                        R.color.color_default_bg
                    )
                )
            ).into(binding.avatar)
            binding.title.text = null
            binding.desc.text = null
            itemView.setOnClickListener(null)
            itemView.setOnLongClickListener(null)
            binding.clickAuthor.setOnClickListener(null)
            binding.likeBtn.setOnClickListener(null)
            checkBox.setOnCheckedChangeListener(null)
        } else {
            val artwork = item.artwork

            // Blur is applied only when the caller allows it and the artwork itself needs it; the
            // spinner placeholder is started so it animates while loading.
            Glide.with(
                binding.root
            ).load(
                artwork.media.`public`()
            ).blurRequest(
                blurNsfw && artwork.needBlur()
            ).placeholder(
                CircularProgressDrawable(
                    binding.root.context
                ).apply {
                    setStyle(CircularProgressDrawable.DEFAULT)
                    start()
                }
            ).into(binding.image)

            // If the thumbnail load fails, the default avatar built from the author's userBase is
            // shown; author may be null here.
            Glide.with(binding.root)
                .load(artwork.author.avatarThumbnail())
                .error(artwork.author?.userBase.defaultAvatar())
                .into(binding.avatar)
            binding.title.apply {
                text = artwork.titleDisplay()
                typeface = TypefaceCompat.create(context, null, 500, false)
            }
            binding.desc.apply {
                text = artwork.author?.userBase?.nameDisplay()
                typeface = TypefaceCompat.create(context, null, 300, false)
            }
            binding.hoverMembership.apply {
                background = MembershipBorderDrawable(binding.root.context, 8)
                visibility = if (artwork.isAuthorMember()) View.VISIBLE else View.GONE
            }
            binding.markMembership.visibility =
                if (artwork.isAuthorMember()) View.VISIBLE else View.GONE
            binding.markArtworkType.setType(artwork)
            updateLike(item.like, item.likeCount)

            // In multi-select mode a tap toggles the checkbox, whose checked-change listener
            // reports the selection; outside it a tap opens the artwork.
            itemView.clickWithDebounce {
                if (checkBox.visibility == View.VISIBLE) {
                    checkBox.performClick()
                } else {
                    itemClick(artwork)
                }
            }

            // A long press enters multi-select mode and selects this cell, but only when
            // multi-select is allowed and not already active; returning true consumes the press,
            // false lets it pass on.
            itemView.setOnLongClickListener {
                when (isMultiSelectEnable) {
                    true -> {
                        if (checkBox.visibility != View.VISIBLE) {
                            updateMultiSelectMode(true)
                            checkBox.performClick()
                            return@setOnLongClickListener true
                        } else {
                            return@setOnLongClickListener false
                        }
                    }

                    else -> {
                        return@setOnLongClickListener false
                    }
                }
            }
            // Any earlier author listener is cleared; none is set when the author id is missing.
            binding.clickAuthor.setOnClickListener(null)
            artwork.author?.userBase?.id?.let {uid ->
                binding.clickAuthor.clickWithDebounce {
                    authorClick(uid)
                }
            }

            // likeClick decides whether the toggle goes ahead; the item is changed in place so a
            // later rebind shows the new state, e.g. unliked with 10 likes becomes liked with 11.
            binding.likeBtn.clickWithDebounce {
                if (likeClick(item)) {
                    item.like = !item.like
                    item.likeCount += if (!item.like) {
                        -1
                    } else {
                        1
                    }
                    updateLike(item.like, item.likeCount)
                }
            }

            bindCheckBoxVisibility(isMultiSelectMode)
            bindCheckBoxSelection(isSelected)
        }
    }

    /**
     * Liked shows the alert tint and unliked the normal icon tint; the button text is the raw
     * count.
     */
    fun updateLike(like: Boolean, likeCount: Int) {
        binding.likeBtn.let {
            it.iconTint = ColorStateList.valueOf(
                it.context.resources.getColor(
                    when (like) {
                        true -> {
                            R.color.alert_color
                        }

                        else -> {
                            R.color.normal_icon_tint_color
                        }
                    }
                )
            )
            it.text = likeCount.toString()
        }
    }

    fun  bindCheckBoxVisibility(isMultiSelectMode: Boolean) {
        checkBox.visibility =
            when(isMultiSelectMode){
                true -> View.VISIBLE
                else -> View.GONE
            }
        // Leaving multi-select mode clears the check so the cell is unselected when the mode is
        // entered again.
        if(!isMultiSelectMode) checkBox.isChecked = false
    }

    /**
     * The position is read when the check changes, not when bound, so it follows the cell if the
     * adapter moves it.
     */
    fun bindCheckBoxSelection(isSelected:Boolean){
        checkBox.isChecked = isSelected
        checkBox.setOnCheckedChangeListener { _, isChecked ->
            updateSelect(isChecked,bindingAdapterPosition)
        }
    }
}
