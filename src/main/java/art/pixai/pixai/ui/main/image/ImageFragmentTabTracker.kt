/*
 * Logs gallery_model_tab_click with the tab index mapped to a name. Index 0 becomes gallery and 1
 * becomes model. Any other index is still logged, with an empty name.
 */
package art.pixai.pixai.ui.main.image

import io.zalvovio.lib_tracker.TrackerService

object ImageFragmentTabTracker : (Int) -> Unit {
    override fun invoke(p1: Int) {
        val ret = when (p1) {
            0 -> "gallery"
            1 -> "model"
            else -> ""
        }
        TrackerService.track(
            "gallery_model_tab_click",
            extras = buildMap<String, Any> {
                this["tab"] = ret
            }
        )
    }
}
