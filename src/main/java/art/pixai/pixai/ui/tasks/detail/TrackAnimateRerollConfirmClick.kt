/*
 * Click action that sends the animate reroll-confirm click event to the tracker.
 */
package art.pixai.pixai.ui.tasks.detail

import io.zalvovio.lib_tracker.TrackerService

object TrackAnimateRerollConfirmClick : () -> Unit {
    override fun invoke() {
        TrackerService.track("animate_reroll_confirm_click")
    }
}
