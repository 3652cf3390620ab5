/*
 * Click action that only sends the sampling_method_click tracking event.
 */
package art.pixai.pixai.ui.main.generate

import io.zalvovio.lib_tracker.TrackerService

private data object SamplingMethodClick : () -> Unit {
  override fun invoke() = TrackerService.track("sampling_method_click")
}
