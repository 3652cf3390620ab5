/*
 * Click action that sends the animate-generate click event to the tracker.
 */
package art.pixai.pixai.ui.tasks.detail

import io.zalvovio.lib_tracker.TrackerService

object TrackAnimateGenerateClick : () -> Unit {
    override fun invoke() {
        TrackerService.track("animate_generate_click")
    }
}
