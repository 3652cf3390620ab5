/*
 * Logs a delete event when the callback's error is null and does nothing otherwise.
 */
package art.pixai.pixai.ui.main.generate

import io.zalvovio.lib_tracker.TrackerService

internal object NoteListSheetGenerateDeleteTracker : (Throwable?) -> Unit {
    override fun invoke(error: Throwable?) {
        if (error == null) {
            TrackerService.track("delete_note_click")
        }
    }
}
