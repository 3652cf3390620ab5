/*
 * Lets DiffUtil match comment rows by message id and redraw a row only when the whole message,
 * compared with ==, has changed.
 */
package art.pixai.pixai.ui.comment

import androidx.recyclerview.widget.DiffUtil
import io.zalvovio.graphql.model.fragment.MessageBase

object MessageDiffCallback : DiffUtil.ItemCallback<MessageBase>() {
    override fun areItemsTheSame(oldItem: MessageBase, newItem: MessageBase): Boolean =
        oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: MessageBase, newItem: MessageBase): Boolean =
        oldItem == newItem
}
