/*
 * Records the animate generate click with the tracker, then dismisses the dialog it was built
 * with.
 */
package art.pixai.pixai.ui.main.generate

import androidx.appcompat.app.AlertDialog

import io.zalvovio.lib_tracker.TrackerService

private class AnimateGenerateConfirm(private val dialog: AlertDialog) : () -> Unit {
    override fun invoke() {
        TrackerService.track("animate_generate_click")
        dialog.dismiss()
    }
}
