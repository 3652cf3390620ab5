/*
 * Reports a delete outcome: tracks the click, shows the error text or a success message, and
 * leaves the screen on success.
 */
package art.pixai.pixai.ui.detail

import io.zalvovio.lib_tracker.TrackerService

internal class DeleteResultHandler(private val fragment: ImageDetailFragment) :
    (Throwable?) -> Unit {
    override fun invoke(error: Throwable?) {
        TrackerService.track("delete_click")
        // An error without a message falls back to its toString.
        val resultText = error?.let { it.message ?: it.toString() } ?: "Delete success"
        fragment.showSnackbar(resultText)
        if (error == null) {
            fragment.activity?.onBackPressed()
        }
    }
}
