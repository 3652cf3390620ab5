/*
 * Binds one comment to its row views. The adapter calls bind for each position, and the listeners
 * are set again each time, so they capture the message now shown instead of the one from a
 * recycled row.
 */
package art.pixai.pixai.ui.comment

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import art.pixai.pixai.databinding.ItemCommentBinding
import art.pixai.pixai.kits.clickWithDebounce
import art.pixai.pixai.ui.helper.avatarThumbnail
import art.pixai.pixai.ui.helper.nameDisplay
import art.pixai.pixai.ui.helper.toTimeDisplay
import com.bumptech.glide.Glide
import io.zalvovio.graphql.model.fragment.MessageBase

/** One comment row of item_comment: avatar, author name, date and text. */
class MessageHolder(view: View) : RecyclerView.ViewHolder(view) {
    private val binding = ItemCommentBinding.bind(view)

    fun bind(
        message: MessageBase?,
        itemClick: (MessageBase) -> Unit,
        avatarClick: (MessageBase) -> Unit,
        itemLongClick: (View, MessageBase) -> Boolean,
    ) {
        // A null message, such as an item not loaded yet, leaves the row's views as they were.
        message ?: return
        binding.title.text = message.author.nameDisplay()
        binding.date.text = message.createdAt.toTimeDisplay()
        binding.commentContent.text = message.content
        // Glide.with(view) ties the request to the view, and into cancels any earlier load on this
        // recycled ImageView.
        Glide.with(binding.avatar).load(message.author.avatarThumbnail()).into(binding.avatar)
        binding.avatarContainer.clickWithDebounce { avatarClick(message) }
        binding.root.clickWithDebounce { itemClick(message) }
        // The long press passes stubAnchorMore, not the row, as the anchor view; its Boolean
        // result tells Android whether the press was handled.
        binding.root.setOnLongClickListener { itemLongClick(binding.stubAnchorMore, message) }
    }
}
