/*
 * Builds a click action that logs an add-note event and then opens the note editor with no note.
 */
package art.pixai.pixai.ui.main.generate

import art.pixai.pixai.ui.notes.NotesListBottomSheet
import art.pixai.pixai.ui.views.showEditNoteSheet
import io.zalvovio.lib_tracker.TrackerService

/**
 * The editor is hosted in the sheet's child fragment manager, and its updater calls
 * sheet.update().
 */
@Suppress("FunctionName")
internal fun NoteAddClickHandler(
    sheet: NotesListBottomSheet
): () -> Unit = {
    TrackerService.track("add_note_click")
    showEditNoteSheet(
        null,
        sheet.childFragmentManager,
        ::NoteAddSaveCallback,
        ::NoteAddDeleteCallback,
        NoteAddUpdater(sheet)
    )
}
