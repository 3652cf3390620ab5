package art.pixai.pixai.ui.main.generate.controlnet

import androidx.recyclerview.widget.DiffUtil
import art.pixai.pixai.ui.setting.ControlNetItemModel

/**
 * A ControlNet choice is identified by its method; content compares every field.
 */
object ControlNetItemCallback : DiffUtil.ItemCallback<ControlNetItemModel>() {
    override fun areItemsTheSame(oldItem: ControlNetItemModel, newItem: ControlNetItemModel): Boolean {
        return oldItem.method == newItem.method
    }

    override fun areContentsTheSame(oldItem: ControlNetItemModel, newItem: ControlNetItemModel): Boolean {
        return oldItem == newItem
    }
}
