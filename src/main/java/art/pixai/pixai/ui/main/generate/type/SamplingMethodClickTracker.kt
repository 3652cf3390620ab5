/*
 * Sends a sampling_method_click event to TrackerService each time it is invoked, with no extra
 * properties.
 */
package art.pixai.pixai.ui.main.generate.type

import io.zalvovio.lib_tracker.TrackerService

internal object SamplingMethodClickTracker : () -> Unit {
    override fun invoke() {
        // track samplingMethod click
        TrackerService.track("sampling_method_click")
    }
}
