/*
 * Calls the notes sheet's update on each invocation; the edit flow hands it to the note editor.
 */
package art.pixai.pixai.ui.main.generate

import art.pixai.pixai.ui.notes.NotesListBottomSheet

internal class NoteListSheetEditUpdate(
    private val sheet: NotesListBottomSheet,
) : () -> Unit {
    override fun invoke() {
        sheet.update()
    }
}
