/*
 * Holds the settings detail screen's dependencies as constructor fields and renders
 * SettingDetailScreen with them when invoked. invoke takes an AnimatedContentScope and a
 * NavBackStackEntry but passes neither on.
 */
package art.pixai.pixai.ui.setting

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import kotlinx.coroutines.CoroutineScope

class SettingDetailContent(
    private val paddingValues: PaddingValues,
    private val coroutineScope: CoroutineScope,
    private val aboutVisible: MutableState<Boolean>,
    private val confirmLogoutVisible: MutableState<Boolean>,
    private val profileClick: () -> Unit,
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(
        animatedScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // A new NavigateToAccountAction is built from the stored navController on each
        // composition.
        SettingDetailScreen(
            paddingValues,
            coroutineScope,
            aboutVisible,
            confirmLogoutVisible,
            profileClick,
            NavigateToAccountAction(navController)
        )
    }
}
