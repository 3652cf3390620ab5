package art.pixai.pixai.ui.loramkt.detail

import androidx.recyclerview.widget.DiffUtil
import art.pixai.pixai.ui.loramkt.market.GenerateModelWithLike

/**
 * Rows are the same model when the ids match; the content also compares the like state, which
 * the holders change in place.
 */
object GenerateModelWithLikeDiffUtil : DiffUtil.ItemCallback<GenerateModelWithLike>() {
    override fun areItemsTheSame(
        oldItem: GenerateModelWithLike,
        newItem: GenerateModelWithLike
    ): Boolean = oldItem.model.id == newItem.model.id

    override fun areContentsTheSame(
        oldItem: GenerateModelWithLike,
        newItem: GenerateModelWithLike
    ): Boolean = oldItem == newItem
}
