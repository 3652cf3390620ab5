/*
 * Handles editing an existing note: it logs the click, then opens the editor on that note inside
 * the sheet's child fragment manager, passing the edit-source save and delete trackers and a
 * callback that refreshes the sheet.
 */
package art.pixai.pixai.ui.main.generate

import art.pixai.pixai.model.notes.NotesModel
import art.pixai.pixai.ui.notes.NotesListBottomSheet
import art.pixai.pixai.ui.views.showEditNoteSheet
import io.zalvovio.lib_tracker.TrackerService

internal class NoteListSheetEditNote(
    private val sheet: NotesListBottomSheet,
) : (NotesModel) -> Unit {
    override fun invoke(note: NotesModel) {
        TrackerService.track("edit_note_click")
        val mgr = sheet.childFragmentManager
        showEditNoteSheet(
            note,
            mgr,
            NoteListSheetEditSaveTracker,
            NoteListSheetEditDeleteTracker,
            NoteListSheetEditUpdate(sheet),
        )
    }
}
