/*
 * Click handler that records the animate_generate_click tracking event, then dismisses the dialog
 * it was built with.
 */
package art.pixai.pixai.ui.tasks.detail

import androidx.appcompat.app.AlertDialog
import io.zalvovio.lib_tracker.TrackerService

internal class AnimateGenerateClickAction(
    private val dialog: AlertDialog,
) : () -> Unit {
    override fun invoke() {
        TrackerService.track("animate_generate_click")
        dialog.dismiss()
    }
}
