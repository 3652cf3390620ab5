/*
 * Renders the login screen, sliding between an OAuth page and an email page as the caller-owned
 * oauthState flips, with a close button, two dialogs and a loading scrim stacked on top in one
 * Box. Dialog visibility flags and oauthState are hoisted to the caller, while loading is read
 * from vm.loading. Guest login goes through vm.loginOrRegister, whose result is handed to
 * loginOrRegisterCallback before finish runs, and finish runs only on success.
 */
package art.pixai.pixai.ui.login

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import io.zalvovio.lib_tracker.TrackerService

@Composable
fun LoginScreenContent(
    paddingValues: PaddingValues,
    vm: LoginVM,
    oauthState: Boolean,
    setOauthState: (Boolean) -> Unit,
    finish: () -> Unit,
    exitGuestModeDialogVisible: MutableState<Boolean>,
    isMember: Boolean,
    forgetPasswordDialogVisible: MutableState<Boolean>,
    showSnackbar: (String) -> Unit,
    oauthClick: (Boolean, OAuthType) -> Unit,
    privacyClick: () -> Unit,
    tosClick: () -> Unit,
    loginOrRegisterCallback: (Boolean, Exception?) -> Unit
) {
    // Starts as false until the flow emits, so the scrim is hidden on first composition.
    val loading by vm.loading.collectAsState(false)
    val darkTheme = isSystemInDarkTheme()

    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(paddingValues),
        contentAlignment = Alignment.TopStart
    ) {
        // Offsets are in pixels as multiples of the content width: a positive width starts or ends
        // off the right edge, and a negative width off the left edge.
        val slideInFromRight = { fullWidth: Int -> fullWidth }
        val slideInFromLeft = { fullWidth: Int -> -fullWidth }
        val slideOutToLeft = { fullWidth: Int -> -fullWidth }
        val slideOutToRight = { fullWidth: Int -> fullWidth }

        // Booleans order false before true, so going from OAuth (true) to email (false) makes
        // targetState < initialState: email enters from the left and OAuth leaves to the right.
        // The reverse change slides OAuth in from the right.
        AnimatedContent(
            targetState = oauthState,
            transitionSpec = {
                if (targetState < initialState) {
                    (slideInHorizontally(initialOffsetX = slideInFromLeft) togetherWith
                            slideOutHorizontally(targetOffsetX = slideOutToRight))
                } else {
                    (slideInHorizontally(initialOffsetX = slideInFromRight) togetherWith
                            slideOutHorizontally(targetOffsetX = slideOutToLeft))
                }
            },
            label = ""
        ) { option ->
            if (option) {
                OAuthLoginScreen(
                    oauthClick = oauthClick,
                    guestClick = { exitGuestMode ->
                        if (exitGuestMode) {
                            // Exiting guest mode only opens the dialog and returns from the
                            // lambda, so no guest login is attempted.
                            exitGuestModeDialogVisible.value = true
                            TrackerService.track("exit_guest_mode_click")
                            return@OAuthLoginScreen
                        }

                        TrackerService.track("continue_with_guest_click")
                        vm.loginOrRegister(false, null, null) { isSuccess, exception ->
                            loginOrRegisterCallback(isSuccess, exception)
                            if (isSuccess) finish()
                        }
                    }, 
                    setOauthState = setOauthState,
                    privacyClick = privacyClick,
                    tosClick = tosClick
                )
            } else {
                // This page gets the result callback but not finish, so closing after an email
                // login is not done here.
                EmailLoginScreen(
                    vm = vm,
                    showSnackbar = showSnackbar,
                    loginOrRegisterCallback = loginOrRegisterCallback,
                    forgetPasswordDialogVisible = forgetPasswordDialogVisible
                )
            }
        }

        // Declared after AnimatedContent, so it draws above both pages. On the email page it goes
        // back to OAuth, and only on the OAuth page does it finish.
        IconButton(
            onClick = {
                if (!oauthState) setOauthState(true) else finish()
            },
            modifier = Modifier.padding(16.dp)
        ) {
            Icon(
                imageVector = Icons.Outlined.Close,
                contentDescription = null
            )
        }

        // Both dialogs read their visibility from the shared MutableState flags, such as the one
        // set to true when exiting guest mode.
        ExitGuestModeDialog(exitGuestModeDialogVisible, vm, isMember, finish)
        ForgetPasswordDialog(forgetPasswordDialogVisible, vm, showSnackbar)

        // This is drawn last, so it covers the pages and the close button. An alpha of 0x99 is
        // 153/255, about 60% opacity.
        if (loading) {
            // Translucent scrim over the screen while a request is running
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(
                        Color(
                            if (darkTheme) 0x99000000
                            else 0x99FFFFFF
                        )
                    ),
                contentAlignment = Alignment.TopStart
            ) {
                CircularProgressIndicator(
                    modifier = Modifier.align(Alignment.Center),
                    color = MaterialTheme.colorScheme.onSurface
                )
            }
        }
    }

}
