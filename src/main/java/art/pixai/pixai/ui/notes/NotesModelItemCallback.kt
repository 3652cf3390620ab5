/*
 * Tells DiffUtil how to compare notes: the same id means the same note, and whole-object equality
 * decides whether its row must be redrawn.
 */
package art.pixai.pixai.ui.notes

import androidx.recyclerview.widget.DiffUtil
import art.pixai.pixai.model.notes.NotesModel

object NotesModelItemCallback : DiffUtil.ItemCallback<NotesModel>() {
    override fun areItemsTheSame(oldItem: NotesModel, newItem: NotesModel): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: NotesModel, newItem: NotesModel): Boolean {
        return oldItem == newItem
    }
}
