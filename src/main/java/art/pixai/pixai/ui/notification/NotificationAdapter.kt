/*
 * Binds paged notifications to view holders built from inflated item layouts, passing the item,
 * user and image click callbacks to each holder.
 */
package art.pixai.pixai.ui.notification

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import art.pixai.pixai.databinding.ItemNotificationBinding
import io.zalvovio.graphql.model.fragment.NotificationBase
import io.zalvovio.graphql.model.fragment.UserBase

class NotificationAdapter(
    private val itemClick: (NotificationBase) -> Unit,
    private val userClick: (UserBase) -> Unit,
    private val imageClick: (NotificationBase) -> Unit,
) :
    PagingDataAdapter<NotificationBase, NotificationViewHolder>(NotificationDiffCallback) {

    /**
     * getItem returns null at placeholder positions, and bind receives that value as is.
     */
    override fun onBindViewHolder(holder: NotificationViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): NotificationViewHolder {
        // Inflating with attachToParent false leaves attaching to the RecyclerView, and every
        // holder gets the same callbacks.
        return NotificationViewHolder(
            ItemNotificationBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            itemClick,
            userClick,
            imageClick
        )
    }
}
