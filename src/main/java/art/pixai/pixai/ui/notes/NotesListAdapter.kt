/*
 * A list adapter that inflates item_notes rows and binds each NotesModel at its position, using
 * NotesModelItemCallback to diff submitted lists. It passes the same two click callbacks to every
 * holder on each bind.
 */
package art.pixai.pixai.ui.notes

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter

import art.pixai.pixai.R
import art.pixai.pixai.model.notes.NotesModel

class NotesListAdapter(
    private val itemClick: (NotesModel) -> Unit,
    private val itemEditClick: (NotesModel) -> Unit
) :
    ListAdapter<NotesModel, NoteListViewHolder>(NotesModelItemCallback) {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): NoteListViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_notes, parent, false)
        return NoteListViewHolder(view)
    }

    override fun onBindViewHolder(holder: NoteListViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item, itemClick, itemEditClick)
    }
}
