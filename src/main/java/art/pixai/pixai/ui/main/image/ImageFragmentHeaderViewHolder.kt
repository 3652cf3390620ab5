/*
 * Binds the image screen's header rows: a top bar of action buttons with a notification badge, a
 * horizontal list of most used models, and a gallery bar with search and sort. Each bind method
 * wires caller callbacks through debounced click listeners and sets typeface weights. The holder
 * keeps the badge and the model adapter it creates, so updateNotificationCount and updateNSFW can
 * change them later without a full rebind. Both of those do nothing until the matching bind method
 * has run.
 */
package art.pixai.pixai.ui.main.image

import android.view.View
import androidx.core.graphics.TypefaceCompat
import androidx.recyclerview.widget.RecyclerView
import art.pixai.pixai.R
import art.pixai.pixai.databinding.ItemFragmentHeaderBinding
import art.pixai.pixai.kits.clickWithDebounce
import art.pixai.pixai.kits.number
import art.pixai.pixai.ui.loramkt.ModelMktMostUsedAdapter
import art.pixai.pixai.ui.loramkt.market.GenerateModelWithLike
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.badge.BadgeUtils
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView

class ImageFragmentHeaderViewHolder(
    private val binding: ItemFragmentHeaderBinding,
) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Set by bindHeader and kept so that a later rebind can detach the old badge and count updates
     * can reach it.
     */
    private var badgeDrawable: BadgeDrawable? = null
    /**
     * Created on the first bindModelMkt and reused afterwards, so the blur flag and callbacks
     * passed at that first call stay in place; only updateNSFW changes the blur flag later.
     */
    private var localAdapter: ModelMktMostUsedAdapter? = null

    fun bindHeader(
        item: ImageFragmentHeader.TopHeader,
        onGenerateClick: () -> Unit,
        onSettingClick: () -> Unit,
        onNotificationClick: () -> Unit,
        onCharacterMakerClick: () -> Unit,
        onUploadArtworkClick: () -> Unit,
        onClickDebugInfo: () -> Unit,
    ) {
        binding.funcGenerate.apply {
            clickWithDebounce {
                onGenerateClick()
            }
            val boldTypeface = TypefaceCompat.create(context,null, 600, false)
            typeface = boldTypeface
        }
        binding.funcSetting.clickWithDebounce {
            onSettingClick()
        }
        binding.funcNotification.clickWithDebounce {
            onNotificationClick()
        }
        binding.funcCharacterMaker.apply {
            clickWithDebounce { onCharacterMakerClick() }
            visibility = View.GONE
        }
        binding.funcUploadArtwork.clickWithDebounce {
            onUploadArtworkClick()
        }
        // Detaching the previous badge first stops repeated binds of a recycled holder from
        // stacking several badges on the notification button.
        this@ImageFragmentHeaderViewHolder.badgeDrawable?.let {
            BadgeUtils.detachBadgeDrawable(it, binding.funcNotification)
        }
        val badgeDrawable = BadgeDrawable.create(binding.root.context)
        // Limits how many characters the badge text may show.
        badgeDrawable.maxCharacterCount = 3
        badgeDrawable.number(item.notificationCount)
        BadgeUtils.attachBadgeDrawable(badgeDrawable, binding.funcNotification)
        this@ImageFragmentHeaderViewHolder.badgeDrawable = badgeDrawable
    }

    fun bindModelMkt(
        item: ImageFragmentHeader.TopHeader,
        blurNsfw: Boolean,
        onClickModelItem: (GenerateModelWithLike) -> Unit,
        onLikeModelItem: (GenerateModelWithLike) -> Boolean,
        onClickLoraMkt: () -> Unit,
    ) {
        // These views are looked up as nullable, so each step is skipped when the bound layout
        // lacks that view.
        val slogan = itemView.findViewById(R.id.title) as MaterialTextView?
        slogan?.apply {
            val boldTypeface = TypefaceCompat.create(context,null, 700, false)
            typeface = boldTypeface
        }
        val button = itemView.findViewById(R.id.funcToLoraMkt) as MaterialButton?
        button?.clickWithDebounce {
            onClickLoraMkt()
        }
        val contentContainer = itemView.findViewById(R.id.contentContainer) as RecyclerView?
        contentContainer?.apply {
            if (localAdapter == null) {
                val dateAdapter = ModelMktMostUsedAdapter(
                    blurNsfw,
                    onClickModelItem,
                    onLikeModelItem,
                )
                adapter = dateAdapter
                localAdapter = dateAdapter
            } else {
                // Reads back the adapter already set on the list. The cast throws if an adapter of
                // another type was set there.
                localAdapter = adapter as ModelMktMostUsedAdapter
            }
            localAdapter?.submitList(item.mostUsedLora)
        }
    }

    fun bindGalleryHeader(
        onSearchClick: () -> Unit,
        onSortClick: (View, MaterialTextView) -> Unit,
    ) {
        val button = itemView.findViewById<View>(R.id.funcSearch) as MaterialButton
        button.clickWithDebounce {
            onSearchClick()
        }
        // These lookups assert non-null, so binding a layout that lacks these views throws.
        val clickSort: MaterialCardView = itemView.findViewById(R.id.clickSort)!!
        clickSort.clickWithDebounce {
            // The anchor and label are looked up only when the card is clicked, then handed to the
            // caller's callback.
            val anchorSort: View = itemView.findViewById(R.id.anchorSort)!!
            val textSort: MaterialTextView = clickSort.findViewById(R.id.textSort)!!
            onSortClick(anchorSort, textSort)
        }
        val stub = itemView.findViewById<MaterialTextView>(R.id.stubGallery)!!
        stub.apply {
            val boldTypeface = TypefaceCompat.create(context,null, 900, false)
            typeface = boldTypeface
        }
    }

    fun updateNotificationCount(newCount: Int) {
        // Does nothing until bindHeader has created a badge.
        badgeDrawable?.number(newCount)
    }

    fun updateNSFW(blurNsfw: Boolean) {
        // Does nothing until bindModelMkt has created the adapter.
        localAdapter?.setBlurNsfw(blurNsfw)
    }
}
