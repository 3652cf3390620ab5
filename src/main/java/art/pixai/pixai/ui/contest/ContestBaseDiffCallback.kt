/*
 * Tells DiffUtil how to compare ContestBase items: the same row when the cid values match, and
 * unchanged content only when the items are fully equal.
 */
package art.pixai.pixai.ui.contest

import androidx.recyclerview.widget.DiffUtil
import io.zalvovio.graphql.model.fragment.ContestBase

object ContestBaseDiffCallback : DiffUtil.ItemCallback<ContestBase>() {
    override fun areItemsTheSame(oldItem: ContestBase, newItem: ContestBase) =
        oldItem.cid == newItem.cid

    /**
     * Any field difference under ContestBase equality counts as changed content and rebinds the
     * row.
     */
    override fun areContentsTheSame(oldItem: ContestBase, newItem: ContestBase) =
        oldItem == newItem
}
