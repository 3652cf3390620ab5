package art.pixai.pixai.ui.main.generate

import io.zalvovio.lib_tracker.TrackerService

/**
 * Tags successful saves with source "new" so they can be told apart from the "generate" source.
 */
@Suppress("FunctionName")
internal fun NoteAddSaveCallback(it: Throwable?) {
    // A null error means the save succeeded
    if (it == null) {
        TrackerService.track("save_note_click", extras = mapOf("source" to "new"))
    }
}
