/*
 * Handles the end of an upload, where a null Throwable means success. It shows a snackbar, sends a
 * success or failure tracking event and, on success only, leaves the screen through the back
 * dispatcher.
 */
package art.pixai.pixai.ui.upload

import android.content.Context
import androidx.activity.OnBackPressedDispatcher
import io.zalvovio.lib_tracker.TrackerService

import art.pixai.pixai.library.compose.R

private class UploadResultHandler(
    private val showSnackbar: (String) -> Unit,
    private val context: Context,
    private val uploadArtworkParams: UploadArtworkParams,
    private val backPressedDispatcher: OnBackPressedDispatcher?
) : (Throwable?) -> Unit {

    override fun invoke(p1: Throwable?) {
        // When p1 is null, the localized success text is shown.
        showSnackbar(if (p1 == null) context.getString(R.string.success) else p1.message ?: p1.toString())
        if (p1 == null) {
            TrackerService.track(
                eventName = "upload_success",
                extras = uploadArtworkParams.toTrackMap()
            )
        } else {
            TrackerService.track(
                eventName = "upload_failed",
                extras = mapOf(
                    "error" to p1.message
                )
            )
        }
        if (p1 == null) {
            // If the dispatcher is null, the user stays on the upload screen even after a
            // successful upload.
            backPressedDispatcher?.onBackPressed()
        }
    }
}
