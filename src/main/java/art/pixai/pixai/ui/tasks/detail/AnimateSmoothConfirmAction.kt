/*
 * Click handler that logs the animate_smooth_confirm_click event before dismissing the dialog
 * supplied at construction.
 */
package art.pixai.pixai.ui.tasks.detail

import androidx.appcompat.app.AlertDialog
import io.zalvovio.lib_tracker.TrackerService

internal class AnimateSmoothConfirmAction(
    private val dialog: AlertDialog,
) : () -> Unit {
    override fun invoke() {
        TrackerService.track("animate_smooth_confirm_click")
        dialog.dismiss()
    }
}
