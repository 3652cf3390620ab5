/*
 * Applies a chosen note to the generate fragment. It logs the selection, updates the fragment from
 * the note, then dismisses the notes sheet.
 */
package art.pixai.pixai.ui.main.generate

import art.pixai.pixai.model.notes.NotesModel
import art.pixai.pixai.ui.notes.NotesListBottomSheet

import io.zalvovio.lib_tracker.TrackerService

internal class UseAsReferenceAction(
    private val fragment: GenerateFragment,
    private val note: NotesModel,
    private val sheet: NotesListBottomSheet
) : () -> Unit {
    override fun invoke() {
        TrackerService.track("prompt_notes_selected")
        fragment.updateByNote(note)
        sheet.dismiss()
    }
}
