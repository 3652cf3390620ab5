/*
 * Records the animate reroll confirm click, then dismisses the given dialog, so tracking happens
 * before the dialog closes.
 */
package art.pixai.pixai.ui.main.generate

import androidx.appcompat.app.AlertDialog

import io.zalvovio.lib_tracker.TrackerService

private class AnimateRerollConfirm(private val dialog: AlertDialog) : () -> Unit {
    override fun invoke() {
        TrackerService.track("animate_reroll_confirm_click")
        dialog.dismiss()
    }
}
