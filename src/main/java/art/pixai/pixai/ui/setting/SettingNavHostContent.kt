/*
 * Composable entry point for the settings area. It hosts a NavHost on the given controller and
 * starts at the settings route. The graph is built by SettingNavGraphBuilderLambda, which receives
 * every constructor value plus the padding passed to invoke. The caller supplies all shared state,
 * callbacks and the controller, so dialogs and toggles driven by that state can live outside this
 * host.
 */
package art.pixai.pixai.ui.setting

import android.content.Context

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost

import art.pixai.pixai.nav.NormalNav
import art.pixai.pixai.ui.profile.UserInfoViewModel

import kotlinx.coroutines.CoroutineScope

@Suppress("FunctionName")
internal class SettingNavHostContent(private val navController: NavHostController,
    private val coroutineScope: CoroutineScope, private val aboutVisible: MutableState<Boolean>,
    private val confirmLogoutVisible: MutableState<Boolean>, private val profileClick: () -> Unit,
    private val context: Context, private val userInfoVM: UserInfoViewModel, private
    val confirmDeleteVisible: MutableState<Boolean>, private
    val confirmResetEmailVisible: MutableState<Boolean>, private
    val changeEmailOrPasswordVisible: MutableState<Boolean>, private
    val changeEmail: MutableState<Boolean>, private
    val confirmPasswordEmailVisible: MutableState<Boolean>, private val
    showSnackbar: (String) -> Unit, private
    val showSensitiveChangeVisible: MutableState<Boolean>,
    private val changeSensitiveContent: MutableState<SensitiveDialogType>, private
    val nsfwContent: MutableState<Boolean>, private val blurNsfw: MutableState<Boolean>,
    private val safeSearch: MutableState<Boolean>) {
  @Composable
  operator fun invoke(paddingValues: PaddingValues) {
    // The same controller is given to NavHost and, through the builder, to the settings screen, so
    // navigation from that screen moves this host. The padding comes from each invoke call rather
    // than the constructor, so a new value reaches both destinations when the host is recomposed.
    NavHost(navController = navController, startDestination = NormalNav.Settings.route,
        builder =
        SettingNavGraphBuilderLambda(paddingValues, coroutineScope, aboutVisible,
        confirmLogoutVisible, profileClick, navController, context, userInfoVM,
        confirmDeleteVisible, confirmResetEmailVisible, changeEmailOrPasswordVisible,
        changeEmail, confirmPasswordEmailVisible, showSnackbar,
        showSensitiveChangeVisible, changeSensitiveContent, nsfwContent, blurNsfw,
        safeSearch))
  }
}
