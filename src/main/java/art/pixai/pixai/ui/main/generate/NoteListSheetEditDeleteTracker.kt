/*
 * Logs a delete event only when the editor's callback reports a null error; calls with an error
 * log nothing.
 */
package art.pixai.pixai.ui.main.generate

import io.zalvovio.lib_tracker.TrackerService

internal object NoteListSheetEditDeleteTracker : (Throwable?) -> Unit {
    override fun invoke(error: Throwable?) {
        if (error == null) {
            TrackerService.track("delete_note_click")
        }
    }
}
