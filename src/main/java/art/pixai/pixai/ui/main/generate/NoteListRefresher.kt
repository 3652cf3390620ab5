/*
 * Callback refreshing the given notes bottom sheet each time it is invoked.
 */
package art.pixai.pixai.ui.main.generate

import art.pixai.pixai.ui.notes.NotesListBottomSheet

private class NoteListRefresher(
    private val sheet: NotesListBottomSheet
) : () -> Unit {
    override fun invoke() {
        sheet.update()
    }
}
