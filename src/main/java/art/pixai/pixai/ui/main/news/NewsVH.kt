/*
 * Fills one list row for a news notification with the localized title, the content and an optional
 * date header, and adds a debounced click handler. The caller passes the previous item's creation
 * time, and the header is hidden when both times fall on the same day.
 */
package art.pixai.pixai.ui.main.news

import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import art.pixai.pixai.databinding.ItemNewsBinding
import art.pixai.pixai.kits.clickWithDebounce
import art.pixai.pixai.kits.isSameDay
import art.pixai.pixai.kits.parseUTCString
import art.pixai.pixai.ui.helper.getLocalizeItem
import art.pixai.pixai.ui.helper.toDateTimeDisplay
import io.zalvovio.graphql.model.fragment.NotificationBase

class NewsVH(
    private val binding: ItemNewsBinding,
    private val onItemClick: (item: NotificationBase, title: View) -> Unit = { _, _ -> }
) : RecyclerView.ViewHolder(binding.root) {
    fun bind(item: NotificationBase?, lastItemCreatedAt: Any?) {
        // A null item returns early, so the row keeps whatever it showed before.
        item ?: return
        val localizeItem = item.getLocalizeItem()
        binding.textNewsTitle.text = localizeItem.title
        binding.textNewsContent.text = localizeItem.content

        val createdAt = parseUTCString(item.createdAt.toString())
        val lastCreatedAt = parseUTCString(lastItemCreatedAt?.toString())
        // The date header is shown only for the first item of each day
        createdAt?.let {
            // For example, items at 09:00 and 18:00 on the same day hide the header, and a null
            // previous time always shows it.
            if (lastCreatedAt != null && createdAt.isSameDay(lastCreatedAt)) {
                binding.textNewsDate.isGone = true
            } else {
                binding.textNewsDate.isVisible = true
                binding.textNewsDate.text = toDateTimeDisplay(it, timeStyle = 3)
            }
        }

        binding.clickRoot.clickWithDebounce {
            // The title view is passed with the item so the click handler can use it.
            onItemClick(item, binding.textNewsTitle)
        }
    }
}
