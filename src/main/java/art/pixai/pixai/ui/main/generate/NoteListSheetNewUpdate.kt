/*
 * Refreshes the notes sheet on each call; the add-note flow passes it to the note editor.
 */
package art.pixai.pixai.ui.main.generate

import art.pixai.pixai.ui.notes.NotesListBottomSheet

internal class NoteListSheetNewUpdate(
    private val sheet: NotesListBottomSheet,
) : () -> Unit {
    override fun invoke() {
        sheet.update()
    }
}
