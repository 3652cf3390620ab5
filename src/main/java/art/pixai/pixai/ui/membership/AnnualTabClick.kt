/*
 * Handles a click by setting the shared page state to 1 and logging a tab-click event tagged
 * "annually", both inside a coroutine.
 */
package art.pixai.pixai.ui.membership

import androidx.compose.runtime.MutableState

import io.zalvovio.lib_tracker.TrackerService

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class AnnualTabClick(
    private val coroutineScope: CoroutineScope,
    private val currentPage: MutableState<Int>,
) : () -> Unit {

    override operator fun invoke() {
        // The work runs in a coroutine on the given scope, so neither step runs if that scope is
        // already cancelled.
        coroutineScope.launch {
            currentPage.value = 1
            TrackerService.track(
                eventName = "member_plan_tab_click",
                extras = mapOf("tab" to "annually")
            )
        }
    }
}
