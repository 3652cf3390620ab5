/*
 * Picks the settings top-bar title by matching the current destination or any parent graph against
 * Destinations.settingNavList, taking the first entry in list order whose route matches.
 */
package art.pixai.pixai.ui.setting

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import art.pixai.pixai.nav.Destinations
import art.pixai.pixai.nav.NormalNav

class SettingScreenTitle(
    private val currentDestination: NavDestination?,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val nav =
            Destinations.settingNavList.firstOrNull { nav ->
                currentDestination?.hierarchy?.any { it.route == nav.route } == true
            }
        Text(
            text = stringResource(id = nav?.titleRes ?: NormalNav.Settings.titleRes),
        )
    }
}
