/*
 * Renders the like footer of a manga. Each MangaWithLikeWrapper becomes a button that shows its
 * like count, with tint and selection taken from the liked flag. Taps go back to the owner through
 * onLikeClick, which receives the state shown at bind time, so the caller decides whether to like
 * or unlike.
 */
package art.pixai.pixai.ui.detail.manga

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import art.pixai.pixai.R
import art.pixai.pixai.const_.AdapterViewTypes
import art.pixai.pixai.databinding.ItemMangaFooterBinding
import art.pixai.pixai.kits.clickWithDebounce
import art.pixai.pixai.kits.context

class MangaFooterAdapter(
    private val onLikeClick: (Boolean) -> Unit,
) : ListAdapter<MangaWithLikeWrapper, MangaFooterAdapter.MangaFooterViewHolder>(
    MangaWithLikeWrapper.diffCallback
) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MangaFooterViewHolder {
        val binding = ItemMangaFooterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MangaFooterViewHolder(binding, onLikeClick)
    }

    override fun onBindViewHolder(holder: MangaFooterViewHolder, position: Int) =
        holder.bind(getItem(position))

    // View type of the like footer
    override fun getItemViewType(position: Int): Int = AdapterViewTypes.MANGA_FOOTER_ADAPTER_TYPE


    class MangaFooterViewHolder(
        private val binding: ItemMangaFooterBinding,
        private val onLikeClick: (Boolean) -> Unit,
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: MangaWithLikeWrapper?) {
            if (item == null) return
            binding.funcLike.apply {
                text = item.likeCount.toString()
                // With liked = true the button gets alert_color and isSelected = true. With liked
                // = false it gets normal_icon_tint_color and isSelected = false. Both values are
                // set on every bind, so no state is left over from a recycled row.
                iconTint = ColorStateList.valueOf(
                    ResourcesCompat.getColor(
                        binding.context.resources,
                        if (item.liked) R.color.alert_color else R.color.normal_icon_tint_color,
                        null
                    )
                )
                isSelected = item.liked
                // The listener is attached again on each bind and captures this item, so a tap
                // reports the liked value of the item bound last.
                clickWithDebounce {
                    onLikeClick(item.liked)
                }
            }
        }
    }
}
