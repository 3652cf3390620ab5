/*
 * Click action that sends the animate smooth-confirm click event to the tracker.
 */
package art.pixai.pixai.ui.tasks.detail

import io.zalvovio.lib_tracker.TrackerService

object TrackAnimateSmoothConfirmClick : () -> Unit {
    override fun invoke() {
        TrackerService.track("animate_smooth_confirm_click")
    }
}
