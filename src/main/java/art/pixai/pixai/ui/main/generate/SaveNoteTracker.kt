/*
 * Records an edit-mode save-note click only when the callback received no error.
 */
package art.pixai.pixai.ui.main.generate

import io.zalvovio.lib_tracker.TrackerService

private val SaveNoteTracker: (Throwable?) -> Unit = { err ->
    if (err == null) {
        TrackerService.track("save_note_click", extra = "edit")
    }
}
