/*
 * Responds to picking a note as a reference by building an action bound to the generate fragment,
 * the note and the sheet, then showing the use-as-reference dialog in the sheet's context.
 */
package art.pixai.pixai.ui.main.generate

import art.pixai.pixai.model.notes.NotesModel
import art.pixai.pixai.ui.notes.NotesListBottomSheet
import art.pixai.pixai.ui.views.showUseAsReferenceDialog

internal class NoteListSheetUseAsReference(
    private val sheet: NotesListBottomSheet,
    private val fragment: GenerateFragment,
) : (NotesModel) -> Unit {
    override fun invoke(note: NotesModel) {
        val useAsReference = UseAsReferenceAction(fragment, note, sheet)
        showUseAsReferenceDialog(sheet.requireContext(), useAsReference)
    }
}
