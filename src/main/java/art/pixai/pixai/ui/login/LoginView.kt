/*
 * Builds the Compose login flow: a screen that opens on provider sign-in buttons and can switch to
 * an email form, plus dialogs for leaving guest mode and for requesting a password reset.
 * LoginScreen holds the shared flags (which screen shows, whether each dialog is open) and passes
 * them down as MutableState or setter lambdas, so children change them and the owner recomposes.
 * Provider clicks, policy links and login results leave through callbacks. Email sign-in, guest
 * upgrade, guest exit and password reset go through LoginVM methods whose completion lambdas send
 * error messages to the snackbar callback. Guest mode, read from LoginKits, changes labels, hides
 * the login/sign-up toggle and reroutes the email submit.
 */
package art.pixai.pixai.ui.login

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.AccountBox
import androidx.compose.material.icons.rounded.ArrowRight
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.viewmodel.compose.viewModel
import art.pixai.pixai.const_.GlobalValues
import art.pixai.pixai.const_.LoginKits
import art.pixai.pixai.kits.BRANDING_DISCORD_COLOR
import art.pixai.pixai.kits.Store
import art.pixai.pixai.library.compose.R
import art.pixai.pixai.ui.comp.autofill
import art.pixai.pixai.ui.helper.ColorsHelper
import art.pixai.pixai.ui.helper.isMember
import com.google.accompanist.themeadapter.material3.Mdc3Theme
import io.zalvovio.lib_tracker.TrackerService

/**
 * Entry composable whose defaults let it run with no arguments, taking LoginVM from viewModel()
 * and using no-op callbacks. It owns the screen-level flags, wraps everything in Mdc3Theme and a
 * Scaffold, and forwards the Scaffold padding and every callback unchanged.
 */
@Composable
fun LoginScreen(
    vm: LoginVM = viewModel(),
    finish: () -> Unit = {},
    oauthClick: (login: Boolean, OAuthType) -> Unit = { _, _ -> },
    privacyClick: () -> Unit = {},
    tosClick: () -> Unit = {},
    loginOrRegisterCallback: (isLogin:Boolean, error: Exception?) -> Unit = { _, _ -> },
    showSnackbar: (msg: String) -> Unit = {},
) {

    // Plain remember, not rememberSaveable, so this flag and the two below return to their initial
    // values if the activity is recreated.
    val dialogVisible = remember {
        mutableStateOf(false)
    }

    val forgetPasswordDialogVisible = remember {
        mutableStateOf(false)
    }

    // Starts true, so the provider screen shows first; the setter lambda passed below is the only
    // place here that changes it.
    val oauthScreen = remember {
        mutableStateOf(true)
    }

    // Collects the Store user flow starting from null. Each emitted user recomposes LoginScreen
    // and recomputes the membership flag on the next line.
    val userState = Store.instance.user.collectAsState(initial = null)

    val isMember = userState.value.isMember()

    Mdc3Theme {
        Scaffold { paddingValues ->
            // The OAuth and email screens, both dialogs and the loading scrim live in
            // LoginScreenContent; "continue as guest" registers a guest account there.
            LoginScreenContent(
                paddingValues, vm, oauthScreen.value, { oauthScreen.value = it }, finish,
                dialogVisible, isMember, forgetPasswordDialogVisible, showSnackbar,
                oauthClick, privacyClick, tosClick, loginOrRegisterCallback
            )
        }
    }
}

/**
 * Provider-first screen: logo, title, Google, Twitter and Discord buttons, the policy sentence, an
 * email entry button and, unless GlobalValues.guestModeExit is set, a guest button. Every provider
 * click passes login = true to oauthClick and then logs oauth_btn_clicked with the provider name
 * and scene login.
 */
@Composable
fun OAuthLoginScreen(
    oauthClick: (login: Boolean, OAuthType) -> Unit = { _, _ -> },
    guestClick: (guestModeOnly: Boolean) -> Unit = {},
    setOauthState: (Boolean) -> Unit = {},
    privacyClick: () -> Unit = {},
    tosClick: () -> Unit = {},
) {
    // Read on each composition. It decides the email button's label and tracking event, and the
    // guest button's label, colour and argument.
    val guestMode = LoginKits.isGuestMode()

    // The policy sentence is a single annotated string so that one ClickableText can route taps.
    // The two linked phrases are wrapped in string annotations tagged terms and privacy, and
    // styled bold and underlined.
    val tosMessage = buildAnnotatedString {
        append(stringResource(R.string.login_bottom_hint_tos_p1))
        append(" ")
        pushStringAnnotation(tag = "terms", annotation = "terms")
        withStyle(
            style = SpanStyle(
                fontWeight = FontWeight.Bold, textDecoration =
                TextDecoration.Underline
            )
        ) {
            append(stringResource(R.string.tos))
        }
        // pop closes the terms annotation so the plain text that follows carries no tag.
        pop()
        append(" ")
        append(stringResource(R.string.login_bottom_hint_tos_p2))
        append(" ")
        append(stringResource(R.string.login_bottom_hint_pp_p1))
        append(" ")
        pushStringAnnotation(
            tag = "privacy",
            annotation = "privacy"
        )
        withStyle(
            style = SpanStyle(
                fontWeight = FontWeight.Bold,
                textDecoration = TextDecoration.Underline
            )
        ) {
            append(stringResource(R.string.privacy_policy))
        }
        pop()
        append(" ")
        append(stringResource(R.string.login_bottom_hint_pp_p2))
    }

    Column(
        Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(80.dp))
        Image(
            painter = painterResource(R.drawable.ic_launcher_high_dpi),
            contentDescription = null,
            modifier = Modifier
                .size(80.dp)
                .clip(shape = RoundedCornerShape(12.dp)),
        )

        Text(
            text = stringResource(R.string.login_or_signup),
            fontSize = 24.sp,
            fontWeight = FontWeight(600),
            letterSpacing = (-0.5).sp,
            modifier = Modifier.padding(top = 12.dp, bottom = 40.dp)
        )

        Spacer(modifier = Modifier.height(24.dp))

        GoogleButton(onClick = {
            oauthClick(true, OAuthType.GOOGLE)
            TrackerService.track(
                "oauth_btn_clicked", extras =
                mapOf(
                    "provider" to "google",
                    "scene" to "login"
                )
            )
        })

        Spacer(modifier = Modifier.height(16.dp))

        TwitterButton(onClick = {
            oauthClick(true, OAuthType.TWITTER)
            TrackerService.track(
                "oauth_btn_clicked", extras =
                mapOf(
                    "provider" to "twitter",
                    "scene" to "login"
                )
            )
        })

        Spacer(modifier = Modifier.height(16.dp))

        DiscordButton(onClick = {
            oauthClick(true, OAuthType.DISCORD)
            TrackerService.track(
                "oauth_btn_clicked", extras =
                mapOf(
                    "provider" to "discord",
                    "scene" to "login"
                )
            )
        })

        Spacer(modifier = Modifier.height(16.dp))

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // onClick receives the character offset that was tapped. Looking up each tag over
            // offset..offset finds only annotations that cover that character. A tap inside the
            // bold terms phrase returns one terms annotation and calls tosClick. A tap on unlinked
            // text returns two empty lists and does nothing.
            ClickableText(
                text = tosMessage,
                style = MaterialTheme.typography.bodySmall.copy(
                    color = Color(0xFF9E9E9F),
                    fontSize = 12.sp
                ),
                onClick = { offset ->
                    tosMessage.getStringAnnotations("terms", offset, offset)
                        .firstOrNull()?.let {
                            tosClick.invoke()
                        }
                    tosMessage.getStringAnnotations("privacy", offset, offset)
                        .firstOrNull()?.let {
                            privacyClick.invoke()
                        }
                }
            )
        }
        Spacer(modifier = Modifier.height(8.dp))
        // Switches to the email form through setOauthState(false). The event name records whether
        // a guest is signing up or a regular user is continuing with email.
        TextButton(
            onClick = {
                setOauthState(false)

                if (guestMode) {
                    TrackerService.track("signup_with_email_click")
                } else {
                    TrackerService.track("login_with_email_click")
                }
            },
            shape = RoundedCornerShape(16.dp),
            contentPadding = PaddingValues(horizontal = 8.dp, vertical = 12.dp)
        ) {
            Text(
                text = stringResource(if (guestMode) R.string.sign_up_with_email else R.string.continue_with_email),
                fontSize = 16.sp,
                fontWeight = FontWeight(500),
                letterSpacing = 0.sp,
            )
            Spacer(modifier = Modifier.width(8.dp))
            Icon(Icons.Rounded.ArrowRight, contentDescription = null)
        }
        // The divider and guest button are left out entirely while GlobalValues.guestModeExit is
        // true.
        if (!GlobalValues.guestModeExit) {
            Divider(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 48.dp)
                    .padding(top = 8.dp, bottom = 16.dp)
            )

            // guestClick receives the current guest flag, so the callback can tell the
            // guest_logout_label case from the guest_login_label case chosen for the label below.
            Button(
                onClick = {
                    guestClick(guestMode)
                },
                modifier = Modifier
                    .fillMaxWidth(),
                shape = RoundedCornerShape(16.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor =
                    if (guestMode) Color(
                        0xFFE57373
                    )
                    else Color(0xFF333333),
                    contentColor = Color.White
                ),
                contentPadding = PaddingValues(vertical = 12.dp)
            ) {
                Icon(
                    Icons.Rounded.AccountBox,
                    contentDescription = "",
                    modifier = Modifier.size(24.dp)
                )
                Spacer(modifier = Modifier.width(8.dp))
                Text(
                    text =
                    stringResource(if (guestMode) R.string.guest_logout_label else R.string.guest_login_label),
                    fontSize = 16.sp,
                    fontWeight = FontWeight(500),
                    letterSpacing = 0.sp,
                )
            }
        }
    }
}

/**
 * Shared pattern with TwitterButton and GoogleButton. With text null it shows only the default
 * continue label. With text given it shows that text and adds an unlink TextButton that calls
 * unlinkClick. weight(1f) lets the main button fill whatever width the unlink button leaves.
 */
@Composable
fun DiscordButton(
    text: String? = null,
    unlinkClick: () -> Unit = {},
    onClick: () -> Unit
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        Button(
            onClick = onClick,
            modifier = Modifier.weight(1f),
            shape = RoundedCornerShape(16.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = BRANDING_DISCORD_COLOR,
                contentColor = Color.White
            ),
            contentPadding = PaddingValues(vertical = 12.dp)
        ) {
            Icon(
                painterResource(R.drawable.ic_discord), contentDescription = "",
                modifier = Modifier.size(24.dp)
            )
            Spacer(modifier = Modifier.width(8.dp))
            Text(
                text = text ?: stringResource(R.string.label_continue_with_discord),
                fontSize = 16.sp,
                fontWeight = FontWeight(500),
                letterSpacing = 0.sp,
            )
        }
        if (text != null) {
            Spacer(modifier = Modifier.width(8.dp))
            TextButton(onClick = { unlinkClick() }, shape = RoundedCornerShape(16.dp),
                contentPadding = PaddingValues(vertical = 12.dp)) {
                Text(text = stringResource(R.string.unlink))
            }
        }
    }

}



/**
 * Same layout and text/unlink rules as DiscordButton, with its own icon and a fixed container
 * colour.
 */
@Composable
fun TwitterButton(
    text: String? = null,
    unlinkClick: () -> Unit = {},
    onClick: () -> Unit
) {
    Row(modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top) {
        Button(
            onClick = onClick, modifier = Modifier.weight(1f), shape = RoundedCornerShape(16.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = Color(0xFF4D9FEB), contentColor =
                Color.White
            ),
            contentPadding = PaddingValues(vertical = 12.dp)
        ) {
            Icon(
                painterResource(R.drawable.ic_twitter), contentDescription = "",
                modifier = Modifier.size(24.dp)
            )
            Spacer(modifier = Modifier.width(8.dp))
            Text(
                text = text ?: stringResource(R.string.label_continue_with_twitter),
                fontSize = 16.sp,
                fontWeight = FontWeight(500),
                letterSpacing = 0.sp,
            )
        }

        if (text != null) {
            Spacer(modifier = Modifier.width(8.dp))
            TextButton(onClick = { unlinkClick() }, shape = RoundedCornerShape(16.dp),
                contentPadding = PaddingValues(vertical = 12.dp)) {
                Text(text = stringResource(R.string.unlink))
            }
        }
    }

}

/**
 * Same text/unlink rules as DiscordButton. It uses textButtonColors with a white container and
 * draws the logo as an Image rather than an Icon, so the drawable keeps its own colours instead of
 * being tinted with the content colour.
 */
@Composable
fun GoogleButton(
    text: String? = null,
    unlinkClick: () -> Unit = {},
    onClick: () -> Unit
) {
    Row(modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top) {
        Button(
            onClick = onClick,
            modifier = Modifier.weight(1f),
            shape = RoundedCornerShape(16.dp),
            colors = ButtonDefaults.textButtonColors(
                containerColor = Color.White, contentColor = Color(0xFF141414)
            ),
            contentPadding = PaddingValues(vertical = 12.dp),
        ) {
            Image(
                painterResource(R.drawable.ic_google), contentDescription = ""
            )
            Spacer(modifier = Modifier.width(8.dp))
            Text(
                text = text ?: stringResource(R.string.label_continue_with_google),
                fontSize = 16.sp,
                fontWeight = FontWeight(500),
                letterSpacing = 0.sp,
            )
        }

        if (text != null) {
            Spacer(modifier = Modifier.width(8.dp))
            TextButton(onClick = { unlinkClick() }, shape = RoundedCornerShape(16.dp),
                contentPadding = PaddingValues(vertical = 12.dp)) {
                Text(text = stringResource(R.string.unlink))
            }
        }
    }
}

/**
 * Email form that either logs in or registers through LoginVM.loginOrRegister or, in guest mode,
 * upgrades the guest through LoginVM.updateGuest. Results go to loginOrRegisterCallback and error
 * messages go to showSnackbar. The forgot-password link only sets the flag passed in, so the
 * dialog itself is left to the caller.
 */
@Composable
fun EmailLoginScreen(
    vm: LoginVM = viewModel(),
    showSnackbar: (msg: String) -> Unit = {},
    loginOrRegisterCallback: (isLogin: Boolean, error: Exception?) -> Unit = { _, _ -> },
    forgetPasswordDialogVisible: MutableState<Boolean>
) {
    val manager = LocalFocusManager.current

    // Plain remember, so the login/sign-up choice returns to login after recreation, unlike the
    // saveable fields below.
    val loginMode = remember {
        mutableStateOf(true)
    }

    // rememberSaveable keeps the typed email and password across configuration changes such as
    // rotation.
    val emailState = rememberSaveable {
        mutableStateOf("")
    }
    val passwordState = rememberSaveable {
        mutableStateOf("")
    }

    val guestMode = LoginKits.isGuestMode()

    // Guest accounts can only be upgraded by signing up.
    if (guestMode) {
        // Set on every composition, so the toggle below can never leave a guest in login mode.
        loginMode.value = false
    }

    Column(
        Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(80.dp))
        Text(text =
        stringResource(if (loginMode.value) R.string.log_in else R.string.sign_up),
            fontSize = 32.sp,
            fontWeight = FontWeight(600),
            letterSpacing = -0.5.sp,
            modifier = Modifier.padding(top = 12.dp, bottom = 32.dp)
        )
        OutlinedTextField(
            value = emailState.value, onValueChange = {
                emailState.value = it
            }, modifier = Modifier
                .fillMaxWidth()
                .onFocusChanged { }
                .autofill(autofillTypes = listOf(AutofillType.EmailAddress)) {
                    // Autofill writes the same state as typing, so filled values reach the submit
                    // call in the same way as typed ones.
                    emailState.value = it
                },
            singleLine = true, label = { Text(text = stringResource(R.string.email_label))
            }, keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Email,
                imeAction = ImeAction.Next
            ), shape = RoundedCornerShape(16.dp), colors = ColorsHelper.textColor()
        )

        Spacer(modifier = Modifier.size(16.dp))

        // Local visibility toggle that is not saveable, so the password is masked again after
        // recreation.
        val passwordVisibility = remember {
            mutableStateOf(false)
        }

        // Only the display changes with visibility: PasswordVisualTransformation masks the
        // characters, while passwordState always holds the real text that is submitted.
        OutlinedTextField(
            value = passwordState.value, onValueChange = {
                passwordState.value = it
            }, modifier = Modifier
                .fillMaxWidth()
                .onFocusChanged { }
                .autofill(autofillTypes = listOf(AutofillType.Password)) {
                    passwordState.value = it
                },
            singleLine = true, label = {
                Text(
                    text =
                    stringResource(R.string.password_label),
                )
            }, keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Password,
                imeAction = ImeAction.Done
            ), shape = RoundedCornerShape(16.dp),
            visualTransformation =
            if (passwordVisibility.value) VisualTransformation.None else
                PasswordVisualTransformation(),
            trailingIcon = {
                IconButton(onClick = { passwordVisibility.value = !passwordVisibility.value }) {
                    Icon(
                        painterResource(if (passwordVisibility.value) R.drawable.ic_visibility_off else R.drawable.ic_visibility),
                        contentDescription = ""
                    )
                }
            }, colors = ColorsHelper.textColor()
        )

        Spacer(modifier = Modifier.size(16.dp))


        // Clears focus first, which drops the keyboard, then logs the click. Outside guest mode,
        // loginMode decides between login and register, and the callback's isLogin is forwarded.
        // In guest mode, updateGuest is called and its result is always reported with isLogin =
        // false.
        Button(
            onClick = {
                manager.clearFocus()

                TrackerService.track(if (loginMode.value) "login_click" else "sign_up_click")

                if (!guestMode)
                    vm.loginOrRegister(
                        loginMode.value, emailState.value, passwordState.value
                    ) { isLogin, error ->
                        loginOrRegisterCallback(isLogin, error)
                        // Only a non-null error that has a non-null message reaches the snackbar.
                        // Success or a message-less error shows nothing here.
                        error?.message?.let(showSnackbar)
                    }
                else
                    vm.updateGuest(
                        emailState.value,
                        passwordState.value
                    ) { error ->
                        loginOrRegisterCallback(false, error)
                        // Same snackbar rule as the login path: only a non-null error with a
                        // non-null message is shown.
                        error?.message?.let(showSnackbar)
                    }
            }, modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(16.dp),
            colors = ButtonDefaults.textButtonColors(
                containerColor = MaterialTheme.colorScheme.primary,
                contentColor = MaterialTheme.colorScheme.onPrimary
            ),
            contentPadding = PaddingValues(vertical = 12.dp),
        ) {
            Text(
                text =
                stringResource(if (loginMode.value) R.string.login else R.string.sign_up)
                    .uppercase()
            )
        }

        Spacer(modifier = Modifier.height(8.dp))

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.CenterHorizontally),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // Guests get no login/sign-up toggle, which matches the sign-up mode forced above.
            if (!guestMode) {
                TextButton(
                    onClick = {
                        loginMode.value = !loginMode.value
                        TrackerService.track(if (loginMode.value) "login?_click" else "sign_up?_click")
                    },
                    shape = RoundedCornerShape(16.dp),
                    contentPadding = PaddingValues(horizontal = 8.dp, vertical = 12.dp),
                ) {
                    Text(
                        text =
                        stringResource(if (loginMode.value) R.string.sign_up else R.string.log_in),
                        letterSpacing = 0.sp,
                    )
                }

                Spacer(modifier = Modifier.width(8.dp))
            }

            // Only opens the forgot-password dialog by setting the shared flag. The email typed in
            // this form is not passed to the dialog.
            TextButton(
                onClick = {
                    forgetPasswordDialogVisible.value = true
                },
                shape = RoundedCornerShape(16.dp),
                contentPadding = PaddingValues(horizontal = 8.dp, vertical = 12.dp),
            ) {
                Text(text = stringResource(R.string.forget_password), letterSpacing = 0.sp)
            }
        }
    }
}

/**
 * Confirmation for leaving guest mode, shown while dialogVisible is true. Confirm closes the
 * dialog, then calls LoginVM.exitGuestMode and finish in that order. Cancel and outside dismissal
 * only close it. The body text depends on isMember, which the caller computes.
 */
@Composable
fun ExitGuestModeDialog(
    dialogVisible: MutableState<Boolean>,
    vm: LoginVM,
    isMember: Boolean,
    finish: () -> Unit
) {
    // The AlertDialog is composed only while the flag is true, so closing it means writing false
    // to the shared state.
    AnimatedVisibility(visible = dialogVisible.value) {
        AlertDialog(
            onDismissRequest = {
                dialogVisible.value = false
            },
            confirmButton = {
                TextButton(
                    onClick = {
                        dialogVisible.value = false
                        vm.exitGuestMode()
                        finish()
                    },
                    colors = ButtonDefaults.textButtonColors(contentColor =
                    MaterialTheme.colorScheme.onSurface),
                    shape = RoundedCornerShape(16.dp),
                    contentPadding = PaddingValues(horizontal = 12.dp, vertical = 8.dp),
                ) {
                    Text(
                        text =
                        stringResource(R.string.exit_guest_label).uppercase(),
                        fontSize = 16.sp,
                    )
                }
            },
            dismissButton = {
                TextButton(
                    onClick = {
                        dialogVisible.value = false
                    },
                    shape = RoundedCornerShape(16.dp),
                    colors = ButtonDefaults.textButtonColors(contentColor =
                    MaterialTheme.colorScheme.primary),
                    contentPadding = PaddingValues(horizontal = 12.dp, vertical = 8.dp),
                ) {
                    Text(
                        text =
                        stringResource(R.string.cancel).uppercase(),
                        fontSize = 16.sp
                    )
                }
            },
            title = {
                Text(
                    stringResource(R.string.exit_guest_label),
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.titleLarge
                )
            },
            text = {
                if (isMember)
                    Text(stringResource(R.string.exit_guest_confirm))
                else
                    Text(stringResource(R.string.exit_guest_confirm_without_member))
            },
            shape = RoundedCornerShape(16.dp)
        )
    }
}

/**
 * Asks for an email and calls LoginVM.forgetPassword with it. On success (null error) the dialog
 * closes and shows the sent message. On failure it stays open and shows the error message, or an
 * empty string when the error has none.
 */
@Composable
fun ForgetPasswordDialog(
    dialogVisible: MutableState<Boolean>,
    vm: LoginVM = viewModel(),
    showSnackbar: (msg: String) -> Unit,
) {
    // Captured here so the completion callback, which is not composable and cannot call
    // stringResource, can still resolve the success string.
    val context = LocalContext.current
    // Separate from EmailLoginScreen's email field. Both close paths below reset it to empty.
    val emailState = remember { mutableStateOf("") }
    AnimatedVisibility(visible = dialogVisible.value) {
        // Confirm stays disabled while the field is empty, and no format check is done here. Back
        // press and outside taps are turned off in DialogProperties, so Cancel or a successful
        // request are the ways to close it.
        AlertDialog(
            onDismissRequest = {
                dialogVisible.value = false
                emailState.value = ""
            },
            confirmButton = {
                Button(
                    onClick = {
                        vm.forgetPassword(emailState.value) { error ->
                            if (error == null) {
                                dialogVisible.value = false
                                showSnackbar(context.getString(R.string.reset_password_email_sent))
                            } else {
                                // The dialog stays open on failure so the user can correct the
                                // address and try again.
                                showSnackbar(error.message ?: "")
                            }
                        }
                    }, enabled = emailState.value.isNotEmpty(),
                    shape = RoundedCornerShape(16.dp)
                ) {
                    Text(text = stringResource(R.string.confirm),)
                }
            },
            dismissButton = {
                TextButton(onClick = {
                    dialogVisible.value = false
                    emailState.value = ""
                }, shape = RoundedCornerShape(16.dp)) {
                    Text(text = stringResource(R.string.cancel))
                }
            },
            title = {
                Text(text = stringResource(R.string.forget_password))
            },
            text = {
                Column {
                    Text(text = stringResource(R.string.forget_password_description),
                        fontSize = MaterialTheme.typography.bodySmall.fontSize)
                    Spacer(modifier = Modifier.height(8.dp))
                    OutlinedTextField(
                        value = emailState.value, onValueChange = { emailState.value = it },
                        label = { Text(text = stringResource(R.string.email_label)) }, singleLine =
                        true,
                        shape = RoundedCornerShape(16.dp))
                }

            },
            properties = DialogProperties(
                dismissOnClickOutside = false, dismissOnBackPress = false
            ),
            shape = RoundedCornerShape(16.dp)
        )
    }

}
