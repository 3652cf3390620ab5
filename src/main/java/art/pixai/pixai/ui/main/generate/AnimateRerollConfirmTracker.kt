/*
 * Reports the animate reroll confirm click to the tracker and does nothing else.
 */
package art.pixai.pixai.ui.main.generate

import io.zalvovio.lib_tracker.TrackerService

private object AnimateRerollConfirmTracker : () -> Unit {
    override fun invoke() {
        TrackerService.track("animate_reroll_confirm_click")
    }
}
