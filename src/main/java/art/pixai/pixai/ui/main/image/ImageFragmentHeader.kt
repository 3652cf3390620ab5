/*
 * Models the rows of the image screen's header list; each subclass's id doubles as its
 * RecyclerView view type, with TopHeader fixed at 1002.
 */
package art.pixai.pixai.ui.main.image

import androidx.recyclerview.widget.DiffUtil
import art.pixai.pixai.ui.loramkt.market.GenerateModelWithLike

sealed class ImageFragmentHeader(val id: Int = 0) {
    enum class ItemViewType(val type: Int) {
        TOP_HEADER(1002)
    }

    data class TopHeader constructor(
        val notificationCount: Int = 0,
        val mostUsedLora: List<GenerateModelWithLike>
    ) : ImageFragmentHeader(ItemViewType.TOP_HEADER.type)

    companion object {
        val DiffCallback = object : DiffUtil.ItemCallback<ImageFragmentHeader>() {
            override fun areItemsTheSame(
                oldItem: ImageFragmentHeader,
                newItem: ImageFragmentHeader
            ): Boolean {
                // Identity is the id alone, so any two TopHeader values are the same row, and
                // data-class equality decides content changes.
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(
                oldItem: ImageFragmentHeader,
                newItem: ImageFragmentHeader
            ): Boolean {
                return oldItem == newItem
            }
        }
    }
}
