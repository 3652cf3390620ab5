/*
 * Pairs a fetched TagBase with a mutable check flag and gives the diff rules LoraTagAdapter uses
 * to update rows.
 */
package art.pixai.pixai.ui.loramkt.market

import io.zalvovio.graphql.model.fragment.TagBase

data class TagWithSelect(
    val tagBase: TagBase,
    var check: Boolean = false,
) {
    companion object DiffUtil : androidx.recyclerview.widget.DiffUtil.ItemCallback<TagWithSelect>() {
        override fun areItemsTheSame(oldItem: TagWithSelect, newItem: TagWithSelect): Boolean {
            return oldItem.tagBase.id == newItem.tagBase.id
        }

        /**
         * Data class equality covers both tagBase and check, so a copy with a flipped check counts
         * as changed content.
         */
        override fun areContentsTheSame(oldItem: TagWithSelect, newItem: TagWithSelect): Boolean {
            return oldItem == newItem
        }
    }
}
