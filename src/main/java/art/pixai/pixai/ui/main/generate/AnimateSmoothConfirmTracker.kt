/*
 * Reports the animate smooth confirm click to the tracker and does nothing else.
 */
package art.pixai.pixai.ui.main.generate

import io.zalvovio.lib_tracker.TrackerService

private object AnimateSmoothConfirmTracker : () -> Unit {
    override fun invoke() {
        TrackerService.track("animate_smooth_confirm_click")
    }
}
