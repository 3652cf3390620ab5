/*
 * Sends the animate generate click event to the tracker and touches no dialog.
 */
package art.pixai.pixai.ui.main.generate

import io.zalvovio.lib_tracker.TrackerService

private object AnimateGenerateTracker : () -> Unit {
    override fun invoke() {
        TrackerService.track("animate_generate_click")
    }
}
