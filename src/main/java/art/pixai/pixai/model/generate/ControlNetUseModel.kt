/*
 * Tracks one selected ControlNet entry (its method, demo, weight, local input and uploaded result)
 * and supplies a DiffUtil callback for list updates.
 */
package art.pixai.pixai.model.generate

import android.net.Uri
import androidx.recyclerview.widget.DiffUtil
import art.pixai.pixai.ui.setting.ControlNetItemModel

data class ControlNetUseModel(
    val method: String,
    val demo: String,
    val uploading: Boolean = false,
    var weight: Float = 1f,
    val input: Uri? = null,
    val resultMediaId: String? = null,
    val resultMediaUrl: String? = null,
) {
    companion object {
        fun fromItemModel(model: ControlNetItemModel): ControlNetUseModel {
            // Only method and demo are copied, so upload state, input and results start empty and
            // weight starts at 1.
            return ControlNetUseModel(model.method, model.demo)
        }

        object ItemCallback : DiffUtil.ItemCallback<ControlNetUseModel>() {
            override fun areItemsTheSame(
                oldItem: ControlNetUseModel,
                newItem: ControlNetUseModel
            ): Boolean {
                // Entries are matched by method alone, so two entries with the same method count
                // as one item.
                return oldItem.method == newItem.method
            }

            override fun areContentsTheSame(
                oldItem: ControlNetUseModel,
                newItem: ControlNetUseModel
            ): Boolean {
                // Data-class equality compares every constructor field, so a change to weight or
                // upload state is reported as changed contents.
                return oldItem == newItem
            }
        }
    }
}
