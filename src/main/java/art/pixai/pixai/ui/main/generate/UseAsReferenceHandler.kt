/*
 * Handles a chosen note by confirming in a dialog; on confirmation it tracks the selection,
 * applies the note to the host fragment, then dismisses the sheet.
 */
package art.pixai.pixai.ui.main.generate

import art.pixai.pixai.model.notes.NotesModel
import art.pixai.pixai.ui.notes.NotesListBottomSheet
import art.pixai.pixai.ui.views.showUseAsReferenceDialog

import io.zalvovio.lib_tracker.TrackerService

private class UseAsReferenceHandler(
    private val sheet: NotesListBottomSheet,
    private val host: GenerateFragmentV2
) : (NotesModel) -> Unit {
    override fun invoke(it: NotesModel) {
        showUseAsReferenceDialog(sheet.requireContext()) {
            TrackerService.track("prompt_notes_selected")
            host.updateByNote(it)
            sheet.dismiss()
        }
    }
}
