/*
 * Lets DiffUtil match empty placeholders by id and redraw one only when the new item is not equal
 * to the old.
 */
package art.pixai.pixai.ui.main.image

import androidx.recyclerview.widget.DiffUtil

object EmptyAdapterDiffUtil : DiffUtil.ItemCallback<EmptyDisplay>() {
    override fun areItemsTheSame(oldItem: EmptyDisplay, newItem: EmptyDisplay): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: EmptyDisplay, newItem: EmptyDisplay): Boolean {
        return oldItem == newItem
    }
}
