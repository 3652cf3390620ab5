/*
 * Shows news notifications as a paged list, using NotificationDiffCallback to tell which rows
 * changed. Each row is an NewsVH that receives the click handler, and on binding it gets its item
 * plus the createdAt of the row above it.
 */
package art.pixai.pixai.ui.main.news

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import art.pixai.pixai.databinding.ItemNewsBinding
import art.pixai.pixai.ui.notification.NotificationDiffCallback
import io.zalvovio.graphql.model.fragment.NotificationBase

class NewsAdapter(
    private val onItemClick: (NotificationBase, View) -> Unit
) : PagingDataAdapter<NotificationBase, NewsVH>(NotificationDiffCallback) {

    override fun onBindViewHolder(holder: NewsVH, position: Int) {
        val item = getItem(position)
        // Row 0 has nothing above it, so it gets null, and a row above that is not loaded yet also
        // gives null; for example, row 3 gets row 2's createdAt.
        val before = if (position - 1 >= 0) getItem(position - 1)?.createdAt else null
        holder.bind(item, before)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NewsVH {
        return NewsVH(
            binding = ItemNewsBinding.inflate(LayoutInflater.from(parent.context)),
            onItemClick = onItemClick
        )
    }
}
