/*
 * Builds the centered top bar by composing SettingScreenTitle for the current destination and
 * BackButtonContent for the back dispatcher.
 */
package art.pixai.pixai.ui.setting

import androidx.activity.OnBackPressedDispatcher
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.runtime.Composable
import androidx.navigation.NavDestination

class TopAppBarContent(
    private val currentDestination: NavDestination?,
    private val dispatcher: OnBackPressedDispatcher?,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        CenterAlignedTopAppBar(
            title = { SettingScreenTitle(currentDestination)() },
            navigationIcon = { BackButtonContent(dispatcher)() },
        )
    }
}
