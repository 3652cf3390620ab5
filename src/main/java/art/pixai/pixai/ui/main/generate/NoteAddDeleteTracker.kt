package art.pixai.pixai.ui.main.generate

import io.zalvovio.lib_tracker.TrackerService

/**
 * Uses the same event name as the edit path, so deletes from the two paths are not told apart.
 */
@Suppress("FunctionName")
internal fun NoteAddDeleteCallback(it: Throwable?) {
    // A null error means the delete succeeded
    if (it == null) {
        TrackerService.track("delete_note_click")
    }
}
