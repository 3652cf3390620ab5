/*
 * Logs a save event tagged with source generate, skipping the log whenever the callback carries an
 * error.
 */
package art.pixai.pixai.ui.main.generate

import io.zalvovio.lib_tracker.TrackerService

internal object NoteListSheetGenerateSaveTracker : (Throwable?) -> Unit {
    override fun invoke(error: Throwable?) {
        if (error == null) {
            TrackerService.track("save_note_click", extras = mapOf("source" to "generate"))
        }
    }
}
