/*
 * Builds the item list for the settings screen and the About dialog that one of those items opens.
 * initSettings is composable because it reads string resources and remembers label state. The
 * appearance and language pickers write their choice into GlobalValues, send an event to
 * TrackerService, and then launch updateDayNightMode or updateLocale on the caller's coroutine
 * scope. The About item only sets the shared aboutVisible flag, and AboutDialog reads that same
 * flag, so the caller must pass one MutableState to both.
 */
package art.pixai.pixai.ui.setting

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.AdminPanelSettings
import androidx.compose.material.icons.rounded.ErrorOutline
import androidx.compose.material.icons.rounded.HelpCenter
import androidx.compose.material.icons.rounded.Language
import androidx.compose.material.icons.rounded.Logout
import androidx.compose.material.icons.rounded.Palette
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.Dialog
import androidx.lifecycle.viewmodel.compose.viewModel
import art.pixai.pixai.const_.Constants
import art.pixai.pixai.const_.GlobalValues
import art.pixai.pixai.kits.ALERT_COLOR
import art.pixai.pixai.kits.updateDayNightMode
import art.pixai.pixai.kits.updateLocale
import art.pixai.pixai.library.compose.R
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.IntercomSpace
import io.intercom.android.sdk.UserAttributes
import io.zalvovio.lib_tracker.TrackerService
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Must be called during composition. Each remember here has no key, so a label is worked out once
 * from GlobalValues and kept across recompositions at the same call site.
 */
@Composable
fun initSettings(
    context: Context,
    coroutineScope: CoroutineScope,
    aboutVisible: MutableState<Boolean>,
    profileClick: () -> Unit,
    accountClick: () -> Unit,
    logoutClick: () -> Unit,
): List<SettingItem> {
    // The profile callback runs before the tracking event is sent.
    val userInfoItem = UserInfoItem {
        profileClick.invoke()
        TrackerService.track("setting_profile_click")
    }

    val accountItem = SettingTextItem(
        stringResource(id = R.string.label_account),
        "account",
        Icons.Rounded.AdminPanelSettings,
        accountClick,
        false,
        text = remember { mutableStateOf("") },
        showMoreIcon = true
    )

    // Each sub item stores the same value that GlobalValues.darkMode keeps, and it is marked
    // selected when the two match. The click callback renames the value only for tracking. For
    // example, picking "on" stores "on" and tracks ap=dark, while an unknown value tracks an empty
    // string.
    val appearanceItemItem = SubMenuSettingItem(
        stringResource(id = R.string.label_appearance),
        Icons.Rounded.Palette,
        "appearance",
        SettingScreenAction1,
        false,
        text = remember {
            // Any darkMode value other than the three known ones gives an empty label.
            mutableStateOf(
                when (GlobalValues.darkMode) {
                    "system" -> context.getString(R.string.darkmode_system)
                    "on" -> context.getString(R.string.darkmode_on)
                    "off" -> context.getString(R.string.darkmode_off)
                    else -> ""
                }
            )
        },
        showMoreIcon = true,
        subItems = listOf(
            SubMenuSettingItem.SubMenuItem(
                stringResource(id = R.string.darkmode_off),
                "off",
                stringResource(id = R.string.darkmode_off),
                GlobalValues.darkMode == "off"
            ),
            SubMenuSettingItem.SubMenuItem(
                stringResource(id = R.string.darkmode_on),
                "on",
                stringResource(id = R.string.darkmode_on),
                GlobalValues.darkMode == "on"
            ),
            SubMenuSettingItem.SubMenuItem(
                stringResource(id = R.string.darkmode_system),
                "system",
                stringResource(id = R.string.darkmode_system),
                GlobalValues.darkMode == "system"
            ),
        ),
        itemClickCallback = {
            GlobalValues.darkMode = it.value
            val mode = when (it.value) {
                "system" -> "auto"
                "on" -> "dark"
                "off" -> "light"
                else -> ""
            }
            TrackerService.track("appearance_select", extras = mapOf("ap" to mode))
            coroutineScope.launch { updateDayNightMode() }
        }
    )

    // The values are "en", "ja" and "SYSTEM". The system entry is selected whenever the current
    // locale's string is not in Constants.SUPPORT_LOCAL_LIST. On click, the raw value becomes the
    // app locale through Locale.forLanguageTag and is also sent to Intercom as the language
    // override. Tracking maps it to english, japanese or system.
    val languageItem = SubMenuSettingItem(
        stringResource(id = R.string.language),
        Icons.Rounded.Language,
        "appearance",
        SettingScreenAction2,
        false,
        text = remember {
            // The match is on the exact string form of the locale, so a locale such as en_US falls
            // through to the system label.
            mutableStateOf(
                when (GlobalValues.locale.toString()) {
                    "en" -> context.getString(R.string.language_en)
                    "ja" -> context.getString(R.string.language_jp)
                    else -> context.getString(R.string.language_system)
                }
            )
        },
        showMoreIcon = true,
        subItems = listOf(
            SubMenuSettingItem.SubMenuItem(
                stringResource(id = R.string.language_en),
                "en",
                stringResource(id = R.string.language_en),
                GlobalValues.locale.toString() == "en"
            ),
            SubMenuSettingItem.SubMenuItem(
                stringResource(id = R.string.language_jp),
                "ja",
                stringResource(id = R.string.language_jp),
                GlobalValues.locale.toString() == "ja"
            ),
            SubMenuSettingItem.SubMenuItem(
                stringResource(id = R.string.language_system),
                "SYSTEM",
                stringResource(id = R.string.language_system),
                GlobalValues.locale.toString() !in Constants.SUPPORT_LOCAL_LIST
            )
        ),
        itemClickCallback = {
            GlobalValues.locale = Locale.forLanguageTag(it.value)
            // update intercom locale
            Intercom.client().updateUser(
                UserAttributes.Builder()
                    .withLanguageOverride(it.value).build()
            )

            val language = when (it.value) {
                "en" -> "english"
                "ja" -> "japanese"
                else -> "system"
            }
            TrackerService.track("language_select", extras = mapOf("language" to language))

            coroutineScope.launch { updateLocale() }
        }
    )

    val aboutItem = SettingItem(
        stringResource(id = R.string.about),
        Icons.Rounded.ErrorOutline,
        "about",
        {
            // Setting this flag is what makes AboutDialog show, as long as it was given the same
            // state object.
            aboutVisible.value = true
            TrackerService.track("setting_about_click")
        },
        false
    )

    // Clicks go to the private function below through a function reference.
    val helpItem = SettingItem(
        stringResource(id = R.string.settings_help_center_label),
        Icons.Rounded.HelpCenter,
        "about",
        ::initSettings10Click,
        false,
    )

    // Tinted with the alert colour. The caller's logout callback runs first, then the event is
    // tracked.
    val logoutItem = SettingItem(
        stringResource(id = R.string.logout),
        Icons.Rounded.Logout,
        "about",
        {
            logoutClick.invoke()
            TrackerService.track("logout_click")
        },
        false,
        tint = ALERT_COLOR
    )

    // The seven items are returned in this fixed order.
    val settingList = listOf(
        userInfoItem,
        accountItem,
        appearanceItemItem,
        languageItem,
        aboutItem,
        helpItem,
        logoutItem
    )

    return settingList
}

/**
 * Shows the About content while dialogVisible is true, and dismissing the dialog sets the flag
 * back to false. The view model defaults to the one that viewModel() gives for the current owner.
 */
@Composable
fun AboutDialog(
    dialogVisible: MutableState<Boolean>,
    dynamicConfigVM: DynamicConfigViewModel = viewModel()
) {
    val context = LocalContext.current
    // The initial value is null, so AboutDialogContent gets null until the config flow first
    // emits.
    val dynamicConfigModel by dynamicConfigVM.dynamicConfig.collectAsState(null)
    AnimatedVisibility(visible = dialogVisible.value) {
        Dialog(
            onDismissRequest = { dialogVisible.value = false }
        ) {
            AboutDialogContent(dynamicConfigModel, context)

        }
    }
}

/**
 * The help item opens the Intercom help center.
 */
private fun initSettings10Click() {
    // Opens Intercom's help center space.
    Intercom.client().present(IntercomSpace.HelpCenter)
}
