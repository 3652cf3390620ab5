/*
 * Registers the settings graph's two destinations, the settings screen and the account screen, on
 * a NavGraphBuilder. The constructor holds every value those screens need, and each destination
 * gets its share. Both screens get the same MutableState objects as the caller, so a dialog flag
 * or toggle changed inside a screen is seen by whoever owns that state.
 */
package art.pixai.pixai.ui.setting

import android.content.Context

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.MutableState
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable

import art.pixai.pixai.nav.NormalNav
import art.pixai.pixai.ui.profile.UserInfoViewModel

import kotlinx.coroutines.CoroutineScope

internal class SettingNavGraphBuilderLambda(private val paddingValues: PaddingValues, private val coroutineScope: CoroutineScope, private val aboutVisible: MutableState<Boolean>, private val confirmLogoutVisible: MutableState<Boolean>, private val profileClick: () -> Unit, private val navController: NavHostController, private val context: Context, private val userInfoVM: UserInfoViewModel, private val confirmDeleteVisible: MutableState<Boolean>, private val confirmResetEmailVisible: MutableState<Boolean>, private val changeEmailOrPasswordVisible: MutableState<Boolean>, private val changeEmail: MutableState<Boolean>, private val confirmPasswordEmailVisible: MutableState<Boolean>, private val showSnackbar: (String) -> Unit, private val showSensitiveChangeVisible: MutableState<Boolean>, private val changeSensitiveContent: MutableState<SensitiveDialogType>, private val nsfwContent: MutableState<Boolean>, private val blurNsfw: MutableState<Boolean>, private val safeSearch: MutableState<Boolean>) : Function1<NavGraphBuilder, Unit> {
  override operator fun invoke(navHost: NavGraphBuilder):
      Unit {
    // The settings screen gets the nav controller, so it can move to other routes in this graph.
    // Its content object is built inside the content lambda and called with the destination's
    // receiver scope and back stack entry.
    navHost.composable(NormalNav.Settings.route,
        content = { SettingDetailContent(paddingValues, coroutineScope, aboutVisible,
        confirmLogoutVisible, profileClick, navController)(this, it) })
    // The account screen gets the view model, snackbar callback, the dialog visibility flags and
    // the three sensitive-content toggles that SensitiveDialogSelected updates. A new content
    // object is built each time this lambda runs.
    navHost.composable(NormalNav.Account.route,
        content = { AccountContent(context, paddingValues, userInfoVM,
        confirmDeleteVisible, confirmResetEmailVisible, changeEmailOrPasswordVisible,
        changeEmail, confirmPasswordEmailVisible, showSnackbar,
        showSensitiveChangeVisible, changeSensitiveContent, nsfwContent, blurNsfw, safeSearch)(this, it) })
  }
}
