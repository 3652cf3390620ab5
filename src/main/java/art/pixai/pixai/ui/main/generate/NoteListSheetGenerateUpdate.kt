/*
 * Calls the held notes sheet's update on every invocation, keeping the sheet it was given.
 */
package art.pixai.pixai.ui.main.generate

import art.pixai.pixai.ui.notes.NotesListBottomSheet

internal class NoteListSheetGenerateUpdate(
    private val sheet: NotesListBottomSheet,
) : () -> Unit {
    override fun invoke() {
        sheet.update()
    }
}
