/*
 * Records a save event with source new when the callback reports success through a null error.
 */
package art.pixai.pixai.ui.main.generate

import io.zalvovio.lib_tracker.TrackerService

internal object NoteListSheetNewSaveTracker : (Throwable?) -> Unit {
    override fun invoke(error: Throwable?) {
        if (error == null) {
            TrackerService.track("save_note_click", extras = mapOf("source" to "new"))
        }
    }
}
