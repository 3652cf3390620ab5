/*
 * Compares notifications for list diffing: a matching id marks the same notification, and
 * whole-object equality decides whether its row is rebound.
 */
package art.pixai.pixai.ui.notification

import androidx.recyclerview.widget.DiffUtil
import io.zalvovio.graphql.model.fragment.NotificationBase

object NotificationDiffCallback : DiffUtil.ItemCallback<NotificationBase>() {
    override fun areItemsTheSame(oldItem: NotificationBase, newItem: NotificationBase): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: NotificationBase, newItem: NotificationBase): Boolean {
        return oldItem == newItem
    }
}
