/*
 * Builds a callback that refreshes the given notes sheet by calling its update method.
 */
package art.pixai.pixai.ui.main.generate

import art.pixai.pixai.ui.notes.NotesListBottomSheet

@Suppress("FunctionName")
internal fun NoteAddUpdater(
    sheet: NotesListBottomSheet
): () -> Unit = { sheet.update() }
