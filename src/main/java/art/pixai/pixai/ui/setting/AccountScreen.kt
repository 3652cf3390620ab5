/*
 * Renders the account settings page: account rows built from the signed-in user, linked sign-in
 * providers, account deletion and sensitive-content switches, plus the dialogs those rows open.
 * AccountScreen collects the user and external-profile flows from UserInfoViewModel, and
 * initAccountItems turns the user into setting rows whose taps go out through changeEmailClick,
 * changePasswordClick or the view model's verifyEmail. Each dialog takes a shared
 * MutableState<Boolean> for visibility: the caller sets it to true to show the dialog, and the
 * dialog sets it back to false on dismiss or cancel. The sensitive-content values belong to the
 * caller; they arrive as booleans and leave only through the change callbacks.
 */
package art.pixai.pixai.ui.setting

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.CheckCircleOutline
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.viewmodel.compose.viewModel
import art.pixai.pixai.const_.GlobalValues
import art.pixai.pixai.const_.LINK_DISCORD_URL
import art.pixai.pixai.const_.LINK_GOOGLE_URL
import art.pixai.pixai.const_.LINK_TWITTER_URL
import art.pixai.pixai.kits.ALERT_COLOR
import art.pixai.pixai.kits.loraColor
import art.pixai.pixai.library.compose.R
import art.pixai.pixai.ui.helper.isMember
import art.pixai.pixai.ui.login.DiscordButton
import art.pixai.pixai.ui.login.GoogleButton
import art.pixai.pixai.ui.login.OAuthType
import art.pixai.pixai.ui.login.TwitterButton
import art.pixai.pixai.ui.profile.UserInfoViewModel
import art.pixai.pixai.ui.webview.WebViewActivity
import io.zalvovio.graphql.model.fragment.UserBase
import io.zalvovio.lib_network.kits.serverUrl
import io.zalvovio.lib_tracker.TrackerService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Builds the scrolling account page. The parts appear top to bottom: the account cards, then the
 * Connections block (only once profiles are loaded), then the delete button, then the
 * sensitive-content group. Link and unlink taps on the provider buttons are handled here directly.
 * Delete, email and password taps are handed to the caller's callbacks, so the dialogs further
 * down are opened by whoever owns this screen.
 */
@Composable
fun AccountScreen(
    context: Context,
    paddingValues: PaddingValues,
    userInfoVM: UserInfoViewModel = viewModel(),
    deleteAccountClick: () -> Unit = {},
    changeEmailClick: (Boolean) -> Unit = {},
    changePasswordClick: (Boolean) -> Unit = {},
    showSnackbar: (String) -> Unit = {},
    nsfwContent: Boolean,
    blurNsfw: Boolean,
    safeSearch: Boolean,
    nsfwContentChange: (Boolean) -> Unit,
    blurNsfwChange: (Boolean) -> Unit,
    safeSearchChange: (Boolean) -> Unit
) {
    // Read from GlobalValues at composition time and appended unchanged to each provider's link
    // URL below.
    val token = GlobalValues.token

    // Both flows start as null until they emit. A null user produces no account cards, and null
    // profiles hide the whole Connections block.
    val userInfo = userInfoVM.user.collectAsState(null)
    val externalProfiles = userInfoVM.externalProfiles.collectAsState(null)

    // run makes the UserBase the receiver, so initAccountItems is only called once a user exists.
    // Because it uses remember, its slots appear in the composition only while a user is present.
    val accountItems: List<SettingItem>? = userInfo.value?.run {
        // Verification state comes from GlobalValues rather than from the UserBase just collected.
        val verified = GlobalValues.emailVerified
        initAccountItems(
            context = context,
            userBase = this,
            emailVerified = verified,
            verifyClick = { emailVerified ->
                if (!emailVerified) {
                    // The callback receives null on success and an error otherwise. If that error
                    // has no message, a generic failure string is shown instead.
                    userInfoVM.verifyEmail {
                        if (it == null) {
                            showSnackbar(context.getString(R.string.verification_code_sent))
                        } else {
                            showSnackbar(it.message ?: context.getString(R.string.verification_code_send_failed))
                        }
                    }
                    // Tracked as soon as the request is started, whatever its outcome. A tap on
                    // the row when the email is already verified does nothing at all.
                    TrackerService.track("send_verification_email_click")
                }
            },
            changeEmailClick = changeEmailClick,
            changePasswordClick = changePasswordClick
        )
    }

    // The insets from paddingValues are applied before verticalScroll, so they stay fixed outside
    // the scrolling area. The 16dp horizontal padding comes after it and belongs to the scrolled
    // content.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = MaterialTheme.colorScheme.surface)
            .padding(paddingValues = paddingValues)
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Rows with show false are dropped. The rest are bucketed by group; groupBy keeps groups
        // in order of first appearance and keeps rows in list order inside each group. Every group
        // becomes one rounded card. All rows from initAccountItems share the group "account", so
        // they end up in a single card.
        accountItems?.filter { it.show }?.groupBy { it.group }?.map { it.value }?.forEach { group ->
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 8.dp)
                    .background(color = MaterialTheme.colorScheme.background, shape = RoundedCornerShape(16.dp))
                    .clip(RoundedCornerShape(16.dp))
            ) {
                // The card's background is drawn with the same 16dp shape as the clip above, so
                // the content and its ripples stay inside the rounded corners.
                group.forEach {
                    NormalItemLabel(it)
                }
            }
        }

        // A loaded but empty list still shows all three buttons, each with a null name and so
        // treated as unlinked by the tap handlers.
        val profiles = externalProfiles.value
        // Smart-cast to non-null so the find calls below run on the list.
        if (profiles != null) {
            Spacer(modifier = Modifier.height(24.dp))
            Text(
                "Connections",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 32.dp, vertical = 8.dp),
                color = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.7f),
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium,
            )
            Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
                // Takes the first profile whose provider string matches the Google type; with no
                // match the result is null. The second argument is the unlink action, and the
                // trailing lambda is the link action.
                val googleProfile = profiles.find { it.provider == OAuthType.GOOGLE.typeString }
                GoogleButton(
                    googleProfile?.name,
                    {
                        TrackerService.track(
                            "unlink_third_party_accounts_click",
                            extras = mapOf("value" to OAuthType.GOOGLE.typeString)
                        )
                        // A failed unlink shows nothing. A successful one shows a snackbar and
                        // refetches the profiles, so the button then recomposes with the new
                        // linked state.
                        userInfoVM.unlinkExternal(OAuthType.GOOGLE) {
                            if (it == null) {
                                showSnackbar(context.getString(R.string.unlink_third_party_account_success))
                                userInfoVM.getMyExternalProfiles()
                            }
                        }
                    }
                ) {
                    // Only starts the OAuth flow when the provider isn't linked yet
                    if (googleProfile == null) {
                        TrackerService.track(
                            "linked_third_party_accounts_click",
                            extras = mapOf("value" to OAuthType.GOOGLE.typeString)
                        )
                        // The link page opens in the in-app WebView. Its URL is the
                        // server-resolved Google link path with the session token appended
                        // directly.
                        context.startActivity(
                            WebViewActivity.getIntent(context, serverUrl(LINK_GOOGLE_URL) + token)
                        )
                    }
                }
                Spacer(Modifier.height(8.dp))
                // Same find, unlink and link pattern as Google, keyed on the Twitter provider
                // string.
                val twitterProfile = profiles.find { it.provider == OAuthType.TWITTER.typeString }
                TwitterButton(
                    twitterProfile?.name,
                    {
                        TrackerService.track(
                            "unlink_third_party_accounts_click",
                            extras = mapOf("value" to OAuthType.TWITTER.typeString)
                        )
                        // Only success (null) triggers the snackbar and the profile refetch.
                        userInfoVM.unlinkExternal(OAuthType.TWITTER) {
                            if (it == null) {
                                showSnackbar(context.getString(R.string.unlink_third_party_account_success))
                                userInfoVM.getMyExternalProfiles()
                            }
                        }
                    }
                ) {
                    // A tap on an already-linked Twitter button does nothing.
                    if (twitterProfile == null) {
                        TrackerService.track(
                            "linked_third_party_accounts_click",
                            extras = mapOf("value" to OAuthType.TWITTER.typeString)
                        )
                        context.startActivity(
                            WebViewActivity.getIntent(context, serverUrl(LINK_TWITTER_URL) + token)
                        )
                    }
                }
                Spacer(Modifier.height(8.dp))
                // Same pattern again for Discord. Each provider is looked up on its own, so the
                // three buttons never share a profile.
                val discordProfile = profiles.find { it.provider == OAuthType.DISCORD.typeString }
                DiscordButton(
                    discordProfile?.name,
                    {
                        TrackerService.track(
                            "unlink_third_party_accounts_click",
                            extras = mapOf("value" to OAuthType.DISCORD.typeString)
                        )
                        // The refetch after success is what updates discordProfile on the next
                        // composition.
                        userInfoVM.unlinkExternal(OAuthType.DISCORD) {
                            if (it == null) {
                                showSnackbar(context.getString(R.string.unlink_third_party_account_success))
                                userInfoVM.getMyExternalProfiles()
                            }
                        }
                    }
                ) {
                    if (discordProfile == null) {
                        TrackerService.track(
                            "linked_third_party_accounts_click",
                            extras = mapOf("value" to OAuthType.DISCORD.typeString)
                        )
                        // The session token is concatenated onto the Discord link URL in the same
                        // way as for the other providers.
                        context.startActivity(
                            WebViewActivity.getIntent(context, serverUrl(LINK_DISCORD_URL) + token)
                        )
                    }
                }
            }
        }

        Spacer(Modifier.height(24.dp))
        Text(
            "DANGER ZONE",
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 32.dp, vertical = 8.dp),
            color = ALERT_COLOR,
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold,
        )
        // Members cannot delete their account. The button is disabled, its border is greyed with
        // onSurface at 0.38 alpha to match the disabled look, and the hint below is shown.
        val member = GlobalValues.user.isMember()
        // deleteAccountClick is passed straight through, so the confirmation flow is entirely up
        // to the caller.
        OutlinedButton(
            onClick = deleteAccountClick,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            enabled = !member,
            shape = RoundedCornerShape(16.dp),
            colors = ButtonDefaults.outlinedButtonColors(
                contentColor = ALERT_COLOR
            ),
            border = BorderStroke(1.dp, if (member) MaterialTheme.colorScheme.onSurface.copy(alpha = 0.38f) else ALERT_COLOR),
            contentPadding = PaddingValues(horizontal = 0.dp, vertical = 12.dp),
        ) {
            Text(
                text = stringResource(id = R.string.delete_account),
            )
        }
        // The explanation hint appears only when deletion is blocked.
        if (member) {
            Spacer(Modifier.height(8.dp))
            Text(
                text = stringResource(id = R.string.profile_page_no_account_deletion_hint),
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                color = MaterialTheme.colorScheme.primary.copy(alpha = 0.7f),
                fontSize = 12.sp,
            )
        }

        Spacer(Modifier.height(24.dp))
        // Values and callbacks pass through untouched. Toggling a switch only calls the callback;
        // nothing changes here until the caller recomposes with new values.
        NsfwSettingGroup(nsfwContent, blurNsfw, safeSearch, nsfwContentChange, blurNsfwChange, safeSearchChange)

        // Extra space at the end of the scroll so the last card can be scrolled clear of anything
        // overlaying the screen bottom.
        Spacer(Modifier.height(80.dp))
    }
}

/**
 * Draws the sensitive-content heading and one rounded card with three switches. Each switch is
 * fully controlled: its checked value comes from the parameter, and changes go only to the
 * matching callback. The "nsfw" group strings are labels only; these items do not go through the
 * groupBy used for the account rows.
 */
@Composable
private fun NsfwSettingGroup(
    nsfwContent: Boolean,
    blurNsfw: Boolean,
    safeSearch: Boolean,
    nsfwContentChange: (Boolean) -> Unit,
    blurNsfwChange: (Boolean) -> Unit,
    safeSearchChange: (Boolean) -> Unit
) {
    Text(
        stringResource(id = R.string.profile_sensitive_content_title),
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 32.dp, vertical = 8.dp),
        color = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.7f),
        fontSize = 12.sp,
        fontWeight = FontWeight.Medium,
    )
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .background(color = MaterialTheme.colorScheme.background, shape = RoundedCornerShape(16.dp))
            .clip(RoundedCornerShape(16.dp))
    ) {
        // Switch order is fixed: show sensitive content, blur it, then safe search.
        SwitchItemLabel(
            SettingItem(stringResource(id = R.string.profile_sensitive_content_show_label), group = "nsfw"),
            nsfwContent, nsfwContentChange
        )
        SwitchItemLabel(
            SettingItem(stringResource(id = R.string.profile_sensitive_content_blur_label), group = "nsfw"),
            blurNsfw, blurNsfwChange
        )
        SwitchItemLabel(
            SettingItem(stringResource(id = R.string.profile_sensitive_content_safe_search_label), group = "nsfw"),
            safeSearch, safeSearchChange
        )
    }
}

/**
 * Asks for confirmation before account deletion. The confirm and cancel button factories are
 * called and their results invoked at once. The confirm side receives the collected user, the
 * verify-code dialog flag, the caller's coroutine scope and snackbar host, and logoutClick.
 */
@Composable
fun ConfirmDeleteDialog(
    dialogVisible: MutableState<Boolean>,
    deleteAccountVerifyVisible: MutableState<Boolean>,
    coroutineScope: CoroutineScope,
    snackbarHostState: SnackbarHostState,
    logoutClick: () -> Unit = {},
    userInfoVM: UserInfoViewModel = viewModel(),
) {
    // Collected outside AnimatedVisibility so the user value is available as soon as the dialog
    // appears.
    val userInfo = userInfoVM.user.collectAsState(null)

    // The dialog exists in composition only while the flag is true; onDismissRequest clears it.
    AnimatedVisibility(dialogVisible.value) {
        AlertDialog(
            onDismissRequest = {
                dialogVisible.value = false
            },
            // A verified email gets a deletion code by mail first; otherwise the account is deleted
            // at once. The result reaches the snackbar host in the caller's scope.
            confirmButton = {
                ConfirmDeleteDialogConfirmButton(
                    dialogVisible, userInfoVM, userInfo, deleteAccountVerifyVisible,
                    coroutineScope, snackbarHostState, logoutClick
                )()
            },
            dismissButton = { ConfirmDeleteDialogCancelButton(dialogVisible)() },
            title = {
                Text(text = stringResource(id = R.string.verification_code_dialog_title))
            },
            text = {
                Text(text = stringResource(id = R.string.verification_code_dialog_hint))
            },
            shape = RoundedCornerShape(16.dp)
        )
    }
}

/**
 * Collects a deletion code and passes it to the confirm button factory together with logoutClick.
 * Back press and outside taps are disabled, so only the two buttons close it.
 */
@Composable
fun ConfirmVerifyCodeDialog(
    dialogVisible: MutableState<Boolean>,
    userInfoVM: UserInfoViewModel = viewModel(),
    logoutClick: () -> Unit,
    showSnackbar: (String) -> Unit = {},
) {
    // Remembered outside AnimatedVisibility, so a typed code survives hiding and reshowing the
    // dialog for as long as this composable stays in composition. Cancel hides the dialog without
    // clearing it.
    val verifyCode = remember {
        mutableStateOf("")
    }
    AnimatedVisibility(dialogVisible.value) {
        AlertDialog(
            onDismissRequest = {
                dialogVisible.value = false
            },
            // Sends the code; a successful deletion ends the session through logoutClick.
            confirmButton = {
                ConfirmVerifyCodeDialogConfirmButton(
                    dialogVisible, userInfoVM, verifyCode, showSnackbar, logoutClick
                )()
            },
            dismissButton = {
                TextButton(onClick = {
                    dialogVisible.value = false
                }) {
                    Text(text = stringResource(id = R.string.cancel))
                }
            },
            title = {
                Text(text = stringResource(id = R.string.verification_code_dialog_deletion_title))
            },
            text = {
                OutlinedTextField(
                    value = verifyCode.value,
                    onValueChange = { verifyCode.value = it },
                    singleLine = true
                )
            },
            shape = RoundedCornerShape(16.dp),
            properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false)
        )
    }
}

/**
 * A single dialog edits either the email or the password, depending on changeEmail; that flag
 * picks the title and the field label. Both dismiss and cancel reset the typed text, so the next
 * opening starts empty. Back press and outside taps do not close it.
 */
@Composable
fun ChangeEmailOrPasswordDialog(
    dialogVisible: MutableState<Boolean>,
    changeEmail: Boolean = true,
    userInfoVM: UserInfoViewModel = viewModel(),
    showSnackbar: (String) -> Unit
) {
    // Read here, in composable scope, because the confirm button needs a Context for its snackbar
    // strings.
    val context = LocalContext.current
    // Lives outside AnimatedVisibility, which is why dismiss and cancel clear it explicitly rather
    // than relying on the dialog leaving composition.
    val changeData = remember {
        mutableStateOf("")
    }
    AnimatedVisibility(dialogVisible.value) {
        AlertDialog(
            onDismissRequest = {
                dialogVisible.value = false
                changeData.value = ""
            },
            // Sends the typed email or password (UpdateUserSensitiveInfos) and clears the field
            // once the server replies.
            confirmButton = {
                AccountScreenConfirmButton(dialogVisible, userInfoVM, changeData, changeEmail, showSnackbar, context)
            },
            dismissButton = {
                TextButton(onClick = {
                    dialogVisible.value = false
                    changeData.value = ""
                }) {
                    Text(text = stringResource(id = R.string.cancel))
                }
            },
            title = {
                Text(text = stringResource(id = if (changeEmail) R.string.email else R.string.password))
            },
            text = {
                OutlinedTextField(
                    value = changeData.value,
                    onValueChange = { changeData.value = it },
                    label = {
                        Text(text = stringResource(id = if (changeEmail) R.string.email else R.string.password))
                    },
                    singleLine = true
                )
            },
            shape = RoundedCornerShape(16.dp),
            properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false)
        )
    }
}

/**
 * Asks for confirmation of a sensitive-content change. Confirm hides the dialog first and then
 * reports the sensitiveContent it was given, UNKNOWN by default, to onConfirm. Cancel only hides
 * it. There is no body text, and back press and outside taps are disabled.
 */
@Composable
fun ChangeSensitiveSettingDialog(
    dialogVisible: MutableState<Boolean>,
    sensitiveContent: SensitiveDialogType = SensitiveDialogType.UNKNOWN,
    onConfirm: (SensitiveDialogType) -> Unit
) {
    AnimatedVisibility(dialogVisible.value) {
        AlertDialog(
            onDismissRequest = {
                dialogVisible.value = false
            },
            confirmButton = {
                TextButton(onClick = {
                    dialogVisible.value = false
                    onConfirm(sensitiveContent)
                }) {
                    Text(text = stringResource(id = R.string.confirm))
                }
            },
            dismissButton = {
                TextButton(onClick = {
                    dialogVisible.value = false
                }) {
                    Text(text = stringResource(id = R.string.cancel))
                }
            },
            title = {
                Text(text = stringResource(id = R.string.profile_sensitive_content_title))
            },
            shape = RoundedCornerShape(16.dp),
            properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false)
        )
    }
}

@Composable
fun initAccountItems(
    context: Context,
    userBase: UserBase,
    emailVerified: Boolean,
    verifyClick: (Boolean) -> Unit,
    changeEmailClick: (Boolean) -> Unit,
    changePasswordClick: (Boolean) -> Unit,
): List<SettingItem> {
    // Every row shares this group, so AccountScreen's groupBy places all three in one card.
    val group = "account"
    // The email text is remembered by email, with null shown as an empty string. The password text
    // has no key, so "tap to reset" is read once and kept.
    return listOf(
        SettingTextItem(
            title = stringResource(id = R.string.email),
            group = group,
            text = remember(userBase.email) { mutableStateOf(userBase.email ?: "") },
            showMoreIcon = true,
            show = true,
            clickCallback = remember(changeEmailClick, emailVerified) {
                { changeEmailClick(emailVerified) }
            }
        ),
        TailingIconItem(
            title = stringResource(id = R.string.account_verification),
            group = group,
            text = remember(emailVerified) {
                // Resolved through context inside remember, keyed on emailVerified.
                mutableStateOf(
                    if (emailVerified) context.getString(R.string.profile_verfied)
                    else context.getString(R.string.profile_not_verfied)
                )
            },
            tailingIcon = Icons.Rounded.CheckCircleOutline.takeIf { emailVerified },
            tailingIconTint = loraColor().takeIf { emailVerified },
            clickCallback = remember(verifyClick, emailVerified) {
                { verifyClick(emailVerified) }
            }
        ),
        SettingTextItem(
            title = stringResource(id = R.string.password),
            group = group,
            text = remember { mutableStateOf(context.getString(R.string.tap_to_reset)) },
            show = true,
            clickCallback = remember(changePasswordClick, emailVerified) {
                { changePasswordClick(emailVerified) }
            }
        )
    )
}
