/*
 * Fills one notes-list row from a NotesModel. The title and prompts each show the note's text, or
 * a localized placeholder in italics when the value is null or empty. Debounced taps on the edit
 * button and on the whole card send the bound item to the caller's callbacks.
 */
package art.pixai.pixai.ui.notes

import android.graphics.Typeface
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import art.pixai.pixai.R
import art.pixai.pixai.kits.clickWithDebounce
import art.pixai.pixai.model.notes.NotesModel

import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView

class NoteListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    fun bind(
        item: NotesModel,
        itemClick: (NotesModel) -> Unit,
        itemEditClick: (NotesModel) -> Unit
    ) {
        // The !! throws if the inflated layout has no view with this id.
        itemView.findViewById<MaterialTextView>(R.id.title)!!.let {
            if (item.title.isNullOrEmpty()) {
                it.text = itemView.context.getString(R.string.stub_not_set)
                it.typeface = Typeface.create(Typeface.DEFAULT, Typeface.ITALIC)
            } else {
                it.text = item.title
                // The typeface is set back to default, so a recycled row that last showed the
                // italic placeholder does not stay italic.
                it.typeface = Typeface.DEFAULT
            }
        }
        itemView.findViewById<MaterialTextView>(R.id.prompts)!!.let {
            if (item.prompts.isNullOrEmpty()) {
                it.text = itemView.context.getString(R.string.stub_not_set)
                it.typeface = Typeface.create(Typeface.DEFAULT, Typeface.ITALIC)
            } else {
                it.text = item.prompts
                it.typeface = Typeface.DEFAULT
            }
        }

        // Each lambda captures the item from this bind call, so a tap reports the note that the
        // row is currently showing.
        itemView.findViewById<MaterialButton>(R.id.funcEdit)!!.clickWithDebounce {
            itemEditClick.invoke(item)
        }

        itemView.findViewById<MaterialCardView>(R.id.container)!!.clickWithDebounce {
            itemClick.invoke(item)
        }
    }
}
