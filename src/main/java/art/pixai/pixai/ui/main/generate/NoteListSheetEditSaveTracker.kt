/*
 * Logs a save event tagged with source edit, but only when the callback receives a null error.
 */
package art.pixai.pixai.ui.main.generate

import io.zalvovio.lib_tracker.TrackerService

internal object NoteListSheetEditSaveTracker : (Throwable?) -> Unit {
    override fun invoke(error: Throwable?) {
        if (error == null) {
            TrackerService.track("save_note_click", extras = mapOf("source" to "edit"))
        }
    }
}
