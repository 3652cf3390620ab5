/*
 * Cancels account deletion by clearing the shared dialog flag, then logs a delete_account event
 * tagged with the cancel action.
 */
package art.pixai.pixai.ui.setting

import androidx.compose.runtime.MutableState
import io.zalvovio.lib_tracker.TrackerService

class ConfirmDeleteDialogCancelClick(
    private val dialogVisible: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        dialogVisible.value = false
        TrackerService.track(
            "delete_account",
            extras = mapOf("action" to "cancel")
        )
    }
}
