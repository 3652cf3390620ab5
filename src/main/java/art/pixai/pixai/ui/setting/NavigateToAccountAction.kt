/*
 * Opens the account route on the given nav controller, then logs the "setting_account_click" event
 * through TrackerService.
 */
package art.pixai.pixai.ui.setting

import androidx.navigation.NavHostController
import art.pixai.pixai.nav.NormalNav
import io.zalvovio.lib_tracker.TrackerService

class NavigateToAccountAction(
    private val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        navController.navigate(NormalNav.Account.route)
        TrackerService.track("setting_account_click")
    }
}
