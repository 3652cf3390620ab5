/*
 * Handles the add-note action: it logs a click event, then opens the note editor with no note,
 * inside the sheet's child fragment manager, wired to the new-note save and delete trackers and a
 * callback that refreshes the sheet.
 */
package art.pixai.pixai.ui.main.generate

import art.pixai.pixai.ui.notes.NotesListBottomSheet
import art.pixai.pixai.ui.views.showEditNoteSheet
import io.zalvovio.lib_tracker.TrackerService

internal class NoteListSheetAddNote(
    private val sheet: NotesListBottomSheet,
) : () -> Unit {
    override fun invoke() {
        TrackerService.track("add_note_click")
        val mgr = sheet.childFragmentManager
        showEditNoteSheet(
            null,
            mgr,
            NoteListSheetNewSaveTracker,
            NoteListSheetNewDeleteTracker,
            NoteListSheetNewUpdate(sheet),
        )
    }
}
