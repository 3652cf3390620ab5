/*
 * Shows paged MessageBase comments in a list. It inflates item_comment rows into MessageHolder and
 * diffs items with MessageDiffCallback. Three click callbacks are kept in mutable fields and
 * passed to the holder on each bind, and setClick replaces them.
 */
package art.pixai.pixai.ui.comment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import art.pixai.pixai.R
import io.zalvovio.graphql.model.fragment.MessageBase

class CommentAdapter(
    private var itemClick: (MessageBase) -> Unit = {},
    private var avatarClick: (MessageBase) -> Unit = {},
    private var itemLongClick: (View, MessageBase) -> Boolean = { _, _ -> false }
) : PagingDataAdapter<MessageBase, MessageHolder>(MessageDiffCallback) {

    override fun onBindViewHolder(holder: MessageHolder, position: Int) {
        // PagingDataAdapter.getItem returns a nullable item, so the holder may receive null here.
        holder.bind(getItem(position), itemClick, avatarClick, itemLongClick)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_comment, parent, false)
        return MessageHolder(view)

    }

    // Any argument left out resets that callback to its no-op default instead of keeping the old
    // one; rows get the new callbacks when they are next bound.
    fun setClick(
        itemClick: (MessageBase) -> Unit = {},
        avatarClick: (MessageBase) -> Unit = {},
        itemLongClick: (View, MessageBase) -> Boolean = { _, _ -> false }
    ) {
        this.itemClick = itemClick
        this.avatarClick = avatarClick
        this.itemLongClick = itemLongClick
    }
}
