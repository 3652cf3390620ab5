/*
 * Records a delete event only on a successful callback, where the error argument is null.
 */
package art.pixai.pixai.ui.main.generate

import io.zalvovio.lib_tracker.TrackerService

internal object NoteListSheetNewDeleteTracker : (Throwable?) -> Unit {
    override fun invoke(error: Throwable?) {
        if (error == null) {
            TrackerService.track("delete_note_click")
        }
    }
}
