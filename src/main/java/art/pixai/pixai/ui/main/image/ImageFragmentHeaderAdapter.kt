/*
 * Drives the header section of the image screen. Each ImageFragmentHeader item is bound to one
 * ImageFragmentHeaderViewHolder, which receives the click callbacks, the blur flag and the
 * most-used model list. A full bind wires, in order, the header buttons, the notification count,
 * the model market row and the gallery search and sort controls. Blur and notification changes
 * travel as payloads to position 0, so they update the existing holder in place instead of running
 * a full bind.
 */
package art.pixai.pixai.ui.main.image

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import art.pixai.pixai.databinding.ItemFragmentHeaderBinding
import art.pixai.pixai.ui.loramkt.market.GenerateModelWithLike
import com.google.android.material.textview.MaterialTextView

/**
 * @description: Image Fragment header adapter
 */
class ImageFragmentHeaderAdapter(
    private var blurNsfw: Boolean = true,
    private val onGenerateClick: () -> Unit,
    private val onSettingClick: () -> Unit,
    private val onNotificationClick: () -> Unit,
    private val onCharacterMakerClick: () -> Unit,
    private val onUploadArtworkClick: () -> Unit,
    private val onClickLoraItem: (GenerateModelWithLike) -> Unit,
    private val onLikeLoraItem: (GenerateModelWithLike) -> Boolean,
    private val onClickLoraMkt: () -> Unit,
    private val onSearchClick: () -> Unit,
    private val onSortClick: (anchor: View, chipTitle: MaterialTextView?) -> Unit,
    private val onClickDebugInfo: () -> Unit,
) : ListAdapter<ImageFragmentHeader, ImageFragmentHeaderViewHolder>(ImageFragmentHeader.DiffCallback) {

    // Latest count passed to updateNotificationCount, reapplied on a full bind.
    private var notificationCount: Int? = null

    override fun getItemViewType(position: Int): Int {
        // The id serves as the view type, so a TopHeader row reports 1002.
        return getItem(position).id
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ImageFragmentHeaderViewHolder {
        // Both branches inflate the same layout, so an unknown type still gets a header holder.
        val view = when (viewType) {
            ImageFragmentHeader.ItemViewType.TOP_HEADER.type -> {
                ItemFragmentHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            }
            else -> {
                ItemFragmentHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            }
        }
        return ImageFragmentHeaderViewHolder(view)
    }

    override fun onBindViewHolder(holder: ImageFragmentHeaderViewHolder, position: Int) {
        when (val item = getItem(position)) {
            is ImageFragmentHeader.TopHeader -> {
                holder.bindHeader(
                    item,
                    onGenerateClick,
                    onSettingClick,
                    onNotificationClick,
                    onCharacterMakerClick,
                    onUploadArtworkClick,
                    onClickDebugInfo
                )
                // This comes after bindHeader, so a stored count, once set, wins over the value
                // the item carries.
                notificationCount?.let { holder.updateNotificationCount(it) }
                holder.bindModelMkt(
                    item,
                    blurNsfw,
                    onClickLoraItem,
                    onLikeLoraItem,
                    onClickLoraMkt
                )
                holder.bindGalleryHeader(onSearchClick, onSortClick)
            }
            else -> return
        }
    }

    override fun onBindViewHolder(
        holder: ImageFragmentHeaderViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // An empty payload list means a full rebind. Otherwise each payload is handled on its own,
        // and unrecognized ones are dropped.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            payloads.forEach { update ->
                when (update) {
                    "blurNSFWEnable" -> holder.updateNSFW(true)
                    "blurNSFWDisable" -> holder.updateNSFW(false)
                    is PayloadNotification -> holder.updateNotificationCount(update.count)
                }
            }
        }

    }

    fun updateNotificationCount(newCount: Int) {
        // This always targets position 0, where the header sits. The count is also kept here
        // so that a later full bind shows it instead of the TopHeader's older value.
        notificationCount = newCount
        notifyItemChanged(0, PayloadNotification(newCount))
    }

    fun setBlurNsfw(blurNsfw: Boolean) {
        // A flag equal to the current one returns early, so no payload is sent.
        if (this.blurNsfw == blurNsfw) return
        this.blurNsfw = blurNsfw
        // Only position 0, the header's slot, is notified. The holder's updateNSFW then applies
        // the new flag without a full rebind.
        notifyItemChanged(
            0,
            when (blurNsfw) {
                true -> "blurNSFWEnable"
                false -> "blurNSFWDisable"
            }
        )
    }
}
