/*
 * Completion callback that records a save-note click on the image page only when no error
 * occurred.
 */
package art.pixai.pixai.ui.detail

import io.zalvovio.lib_tracker.TrackerService

internal object SaveNoteTrackingHandler : (Throwable?) -> Unit {
    override fun invoke(it: Throwable?) {
        if (it == null) {
            TrackerService.track("save_note_click", page = "image")
        }
    }
}
