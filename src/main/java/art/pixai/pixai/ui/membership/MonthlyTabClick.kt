/*
 * Handles a click by setting the shared page state to 0 and logging a tab-click event tagged
 * "monthly".
 */
package art.pixai.pixai.ui.membership

import androidx.compose.runtime.MutableState

import io.zalvovio.lib_tracker.TrackerService

class MonthlyTabClick(
    private val currentPage: MutableState<Int>,
) : () -> Unit {
    override operator fun invoke() {
        // Unlike AnnualTabClick, this runs synchronously within the click call, with no coroutine
        // scope.
        currentPage.value = 0
        TrackerService.track(
            eventName = "member_plan_tab_click",
            extras = mapOf("tab" to "monthly")
        )
    }
}
