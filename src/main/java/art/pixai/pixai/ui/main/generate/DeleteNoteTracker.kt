/*
 * Records a delete-note click event only when the completion callback received no error.
 */
package art.pixai.pixai.ui.main.generate

import io.zalvovio.lib_tracker.TrackerService

private val DeleteNoteTracker: (Throwable?) -> Unit = { err ->
    if (err == null) {
        TrackerService.track("delete_note_click")
    }
}
