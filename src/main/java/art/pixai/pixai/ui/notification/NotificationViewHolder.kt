/*
 * Binds one notification into a recycled list row: an optional avatar of the first related user,
 * an optional preview image, the text, the time and an unread mark. Both optional areas are shown
 * or hidden on every bind. Clicks on the avatar, the image and the whole row go to the three
 * callbacks given to the constructor.
 */
package art.pixai.pixai.ui.notification

import android.widget.ImageView
import androidx.core.view.isVisible
import art.pixai.pixai.R
import art.pixai.pixai.databinding.ItemNotificationBinding
import art.pixai.pixai.kits.clickWithDebounce
import art.pixai.pixai.kits.defaultAvatar
import art.pixai.pixai.ui.helper.avatarPublic
import art.pixai.pixai.ui.helper.displayString
import art.pixai.pixai.ui.helper.find
import art.pixai.pixai.ui.helper.`public`
import art.pixai.pixai.ui.helper.toDateTimeDisplay
import com.bumptech.glide.Glide
import io.zalvovio.graphql.model.fragment.NotificationBase
import io.zalvovio.graphql.model.fragment.UserBase
import androidx.recyclerview.widget.RecyclerView

class NotificationViewHolder(
    private val binding: ItemNotificationBinding,
    private val itemClick: (NotificationBase) -> Unit,
    private val userClick: (UserBase) -> Unit,
    private val imageClick: (NotificationBase) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(notification: NotificationBase?) {
        // A null item returns before any view is touched.
        notification ?: return
        // Only the first related user is shown. If there are no users or the list is null, the
        // avatar area is hidden.
        val firstUser = notification.relatedUsers?.firstOrNull()?.userBase
        if (firstUser == null) {
            binding.avatarContainer.isVisible = false
        } else {
            binding.avatarContainer.isVisible = true
            Glide.with(itemView)
                .load(firstUser.avatarPublic())
                .error(firstUser.defaultAvatar())
                .into(itemView.findViewById<ImageView>(R.id.avatar)!!)
            // The avatar click hands the user to userClick, while the image and row clicks hand
            // over the whole notification.
            binding.avatarContainer.clickWithDebounce {
                userClick.invoke(firstUser)
            }
        }
        // Prefers the referenced media and falls back to the artwork's media. If both give null,
        // the image area is hidden.
        val imagePublicUrl = notification.refMedia?.mediaBase?.find(false) ?: notification.artwork?.artworkBase?.media.`public`()
        if (imagePublicUrl == null) {
            binding.imageContainer.isVisible = false
        } else {
            binding.imageContainer.isVisible = true
            Glide.with(itemView)
                .load(imagePublicUrl)
                .into(itemView.findViewById<ImageView>(R.id.image)!!)
            binding.imageContainer.clickWithDebounce {
                imageClick.invoke(notification)
            }
        }
        binding.notificationContent.text = notification.displayString(itemView.context)
        binding.notificationTime.text = toDateTimeDisplay(notification.createdAt)
        // The unread mark is set from the flag on every bind, so a recycled row does not keep the
        // previous item's state.
        binding.markUnread.isVisible = notification.unread
        binding.root.clickWithDebounce {
            itemClick.invoke(notification)
        }
    }
}
