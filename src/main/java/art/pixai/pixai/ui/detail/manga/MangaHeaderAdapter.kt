/*
 * Renders the manga header: title, author name, author avatar and a like button, all taken from
 * one MangaWithLikeWrapper. Like taps and author taps are passed on through the two constructor
 * callbacks. The adapter itself keeps no like or author state, so the owner must submit a new
 * wrapper to change what is shown.
 */
package art.pixai.pixai.ui.detail.manga

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import art.pixai.pixai.R
import art.pixai.pixai.const_.AdapterViewTypes
import art.pixai.pixai.databinding.ItemMangaHeaderBinding
import art.pixai.pixai.kits.clickWithDebounce
import art.pixai.pixai.kits.context
import art.pixai.pixai.kits.defaultAvatar
import art.pixai.pixai.kits.image.loadUrl
import art.pixai.pixai.ui.helper.avatarThumbnail
import art.pixai.pixai.ui.helper.nameDisplay
import io.zalvovio.graphql.model.fragment.UserBase

class MangaHeaderAdapter(
    private val onLikeClick: (Boolean) -> Unit,
    private val onAuthorClick: (UserBase) -> Unit,
) : ListAdapter<MangaWithLikeWrapper, MangaHeaderAdapter.MangaHeaderViewHolder>(
    MangaWithLikeWrapper.diffCallback
) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MangaHeaderViewHolder {
        val binding = ItemMangaHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MangaHeaderViewHolder(binding, onLikeClick,onAuthorClick)
    }

    override fun onBindViewHolder(holder: MangaHeaderViewHolder, position: Int) =
        holder.bind(getItem(position))

    // View type of the manga header
    override fun getItemViewType(position: Int): Int = AdapterViewTypes.MANGA_HEADER_ADAPTER_TYPE


    class MangaHeaderViewHolder(
        private val binding: ItemMangaHeaderBinding,
        private val onLikeClick: (Boolean) -> Unit,
        private val onAuthorClick: (UserBase) -> Unit,
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: MangaWithLikeWrapper?) {
            if (item == null) return
            binding.textTitle.text = item.mangaBase.title
            // nameDisplay is called on a userBase that may be null, so a missing author still gets
            // whatever text that extension returns for null.
            binding.authorName.text = item.mangaBase.author?.userBase.nameDisplay()
            binding.funcLike.apply {
                text = item.likeCount.toString()
                // This follows the same rule as the footer: when liked, the button gets
                // alert_color and is selected, otherwise it gets normal_icon_tint_color. The click
                // passes the liked value that was bound, not the toggled one.
                iconTint = ColorStateList.valueOf(
                    ResourcesCompat.getColor(
                        binding.context.resources,
                        if (item.liked) R.color.alert_color else R.color.normal_icon_tint_color,
                        null
                    )
                )
                isSelected = item.liked
                clickWithDebounce {
                    onLikeClick(item.liked)
                }
            }
            // The thumbnail URL is null when there is no author. defaultAvatar is evaluated either
            // way and passed as the third argument, along with a freshly started spinner.
            binding.authorAvatar.loadUrl(
                item.mangaBase.author?.userBase?.avatarThumbnail(),
                CircularProgressDrawable(binding.context).apply {
                    setStyle(CircularProgressDrawable.DEFAULT)
                    start()
                },
                item.mangaBase.author?.userBase.defaultAvatar()
            )
            // The author tap listener is attached only when the author's userBase exists, so
            // onAuthorClick is never called with a null user.
            item.mangaBase.author?.userBase?.let { userBase ->
                binding.clickAuthor.clickWithDebounce {
                    onAuthorClick(userBase)
                }
            }
        }
    }
}
