/*
 * Builds a per-note click action that logs an edit event and then opens the note editor for that
 * note.
 */
package art.pixai.pixai.ui.main.generate

import art.pixai.pixai.model.notes.NotesModel
import art.pixai.pixai.ui.notes.NotesListBottomSheet
import art.pixai.pixai.ui.views.showEditNoteSheet
import io.zalvovio.lib_tracker.TrackerService

/**
 * Successful saves are tracked with source "generate", while the add flow uses "new".
 */
@Suppress("FunctionName")
internal fun NoteEditClickHandler(
    sheet: NotesListBottomSheet
): (NotesModel) -> Unit = { note ->
    TrackerService.track("edit_note_click")
    showEditNoteSheet(
        note,
        sheet.childFragmentManager,
        ::NoteEditSaveCallback,
        ::NoteEditDeleteCallback,
        NoteEditUpdater(sheet)
    )
}
