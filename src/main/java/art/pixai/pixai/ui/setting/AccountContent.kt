/*
 * Builds the account settings screen from state owned by the caller. When invoked as a composable,
 * it passes AccountScreen the current preference values and callbacks that either open a dialog by
 * setting shared flags or write a new value straight into both the local state and Store.instance.
 * Because the MutableState objects come from outside, any dialog that reads them reacts to the
 * flags set here.
 */
package art.pixai.pixai.ui.setting

import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavBackStackEntry
import art.pixai.pixai.kits.Store
import art.pixai.pixai.ui.profile.UserInfoViewModel
import io.zalvovio.lib_tracker.TrackerService

class AccountContent(
    private val context: Context,
    private val paddingValues: PaddingValues,
    private val userInfoVM: UserInfoViewModel,
    private val confirmDeleteVisible: MutableState<Boolean>,
    private val confirmResetEmailVisible: MutableState<Boolean>,
    private val changeEmailOrPasswordVisible: MutableState<Boolean>,
    private val changeEmail: MutableState<Boolean>,
    private val confirmPasswordEmailVisible: MutableState<Boolean>,
    private val showSnackbar: (message: String) -> Unit,
    private val showSensitiveChangeVisible: MutableState<Boolean>,
    private val changeSensitiveContent: MutableState<SensitiveDialogType>,
    private val nsfwContentState: MutableState<Boolean>,
    private val blurNsfwState: MutableState<Boolean>,
    private val safeSearchState: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(
        animatedScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {

        // Reading .value during composition means this recomposes whenever one of the three
        // preference states changes.
        val nsfwContent = nsfwContentState.value

        val blurNsfw = blurNsfwState.value
        val safeSearch = safeSearchState.value
        // Enabling NSFW content or turning off blur / safe search asks for confirmation first
        AccountScreen(
            context,
            paddingValues,
            userInfoVM,
            {
                confirmDeleteVisible.value = true
                TrackerService.track("delete_account_click")
            },
            {
                TrackerService.track("change_email_address_click")
                // A true argument opens only the reset-email confirmation; false opens the shared
                // change dialog and sets changeEmail so that dialog handles the email case.
                if (it) {
                    confirmResetEmailVisible.value = true
                } else {
                    changeEmailOrPasswordVisible.value = true
                    changeEmail.value = true
                }
            },
            {
                TrackerService.track("password_reset_click")
                if (it) {
                    confirmPasswordEmailVisible.value = true
                } else {
                    changeEmailOrPasswordVisible.value = true
                    // Setting changeEmail to false puts the same shared dialog into its password
                    // mode.
                    changeEmail.value = false
                }
            },
            showSnackbar,
            nsfwContent,
            blurNsfw,
            safeSearch,
            {
                if (it) {
                    showSensitiveChangeVisible.value = true
                    // The value of changeSensitiveContent tells the single sensitive-change dialog
                    // which setting it is confirming. nsfwContentState itself is left unchanged
                    // here.
                    changeSensitiveContent.value = SensitiveDialogType.NSFW_CONTENT
                } else {
                    // Turning NSFW content off needs no confirmation, so the local state and the
                    // stored value are updated together and stay in step.
                    nsfwContentState.value = false
                    Store.instance.updateNsfwContent(false)
                }
            },
            {
                if (it) {
                    // Re-enabling blur is applied at once to both the state and Store. Only
                    // turning it off goes through the dialog.
                    blurNsfwState.value = true
                    Store.instance.updateBlurNsfw(true)
                } else {
                    showSensitiveChangeVisible.value = true
                    changeSensitiveContent.value = SensitiveDialogType.BLUR_NSFW
                }
            },
            {
                if (it) {
                    // Safe search follows the same pattern as blur: enabling is immediate,
                    // disabling needs confirmation.
                    safeSearchState.value = true
                    Store.instance.updateSafeSearch(true)
                } else {
                    showSensitiveChangeVisible.value = true
                    changeSensitiveContent.value = SensitiveDialogType.SAFE_SEARCH
                }
            }
        )
    }
}
