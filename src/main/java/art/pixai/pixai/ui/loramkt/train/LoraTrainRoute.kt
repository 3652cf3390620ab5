/*
 * LoraTrainRoute carries no data, so its companion DiffUtil reports every old and new pair as the
 * same item with unchanged contents.
 */
package art.pixai.pixai.ui.loramkt.train

class LoraTrainRoute {
    companion object DiffUtil: androidx.recyclerview.widget.DiffUtil.ItemCallback<LoraTrainRoute>() {
        override fun areItemsTheSame(
            oldItem: LoraTrainRoute,
            newItem: LoraTrainRoute
        ) = true

        override fun areContentsTheSame(
            oldItem: LoraTrainRoute,
            newItem: LoraTrainRoute
        ) = true
    }
}
