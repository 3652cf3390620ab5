/*
 * Dismiss handler that logs the detail sheet as folded, pairing with the unfold event.
 */
package art.pixai.pixai.ui.tasks.detail

import io.zalvovio.lib_tracker.TrackerService

object FoldOnDismiss : () -> Unit {

    override fun invoke() {
        TrackerService.track("generate_detail_extend_click", extras = mapOf("type" to "fold"))
    }
}
