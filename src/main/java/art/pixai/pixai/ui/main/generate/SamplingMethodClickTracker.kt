/*
 * Sends the sampling_method_click tracking event through TrackerService each time it is invoked.
 */
package art.pixai.pixai.ui.main.generate

import io.zalvovio.lib_tracker.TrackerService

private object SamplingMethodClickTracker : () -> Unit {
    override fun invoke() {
        TrackerService.track("sampling_method_click")
    }
}
