/*
 * Acts as a click handler that flips the shared visibility flag and records an analytics event.
 */
package art.pixai.pixai.ui.upload

import androidx.compose.runtime.MutableState
import io.zalvovio.lib_tracker.TrackerService

class AdvancePanelToggle(
    private val advancePanelVisible: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        advancePanelVisible.value = !advancePanelVisible.value
        // This runs on every click, so the event is sent both when the panel opens and when it
        // closes.
        TrackerService.track("upload_advanced_settings_click")
    }
}
