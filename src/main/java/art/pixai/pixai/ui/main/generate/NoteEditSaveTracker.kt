package art.pixai.pixai.ui.main.generate

import io.zalvovio.lib_tracker.TrackerService

/**
 * Tags successful saves with source "generate" so they can be told apart from the "new" source.
 */
@Suppress("FunctionName")
internal fun NoteEditSaveCallback(it: Throwable?) {
    // A null error means the save succeeded
    if (it == null) {
        TrackerService.track("save_note_click", extras = mapOf("source" to "generate"))
    }
}
