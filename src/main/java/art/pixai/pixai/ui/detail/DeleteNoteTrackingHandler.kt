/*
 * Completion callback that records a delete-note click only when no error was reported.
 */
package art.pixai.pixai.ui.detail

import io.zalvovio.lib_tracker.TrackerService

internal object DeleteNoteTrackingHandler : (Throwable?) -> Unit {
    override fun invoke(it: Throwable?) {
        if (it == null) {
            TrackerService.track("delete_note_click")
        }
    }
}
