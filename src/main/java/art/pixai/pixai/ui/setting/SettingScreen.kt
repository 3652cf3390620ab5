/*
 * Builds the settings screen and its confirmation dialogs in Compose. SettingScreen owns every
 * dialog-visibility flag as a remembered MutableState and hands the same objects both to the
 * nav-host content, where rows set them to true, and to the dialogs composed after the Scaffold,
 * which read them. SettingDetailScreen turns the SettingItem list into rounded cards of rows, and
 * NormalItemLabel opens a per-row dropdown for submenu items. The dropdown entries route a choice
 * back through the item's itemClickCallback. The three small confirm dialogs share one shape: an
 * AnimatedVisibility keyed on the flag around an AlertDialog whose dismiss actions act on that
 * flag.
 */
package art.pixai.pixai.ui.setting

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.KeyboardArrowRight
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import art.pixai.pixai.const_.GlobalValues
import art.pixai.pixai.nav.NormalNav
import art.pixai.pixai.ui.comp.AvatarPlaceholder
import art.pixai.pixai.ui.comp.rememberMutableStateOf
import art.pixai.pixai.ui.helper.avatarThumbnail
import art.pixai.pixai.ui.helper.nameDisplay
import art.pixai.pixai.ui.profile.UserInfoViewModel
import coil.compose.AsyncImage
import com.google.accompanist.themeadapter.material3.Mdc3Theme
import io.zalvovio.graphql.model.fragment.UserBase
import kotlinx.coroutines.CoroutineScope

/**
 * A non-null nav opens the inner navController at nav.route once composed. profileClick and
 * logoutClick are forwarded to rows and dialogs, and showSnackbar is used by the account dialogs.
 * The local snackbarHostState feeds only the snackbar host and ConfirmDeleteDialog.
 */
@Composable
fun SettingScreen(
    model: UserInfoViewModel = viewModel(),
    nav: NormalNav? = null,
    profileClick: () -> Unit = {},
    logoutClick: () -> Unit = {},
    showSnackbar: (String) -> Unit = {_->},
) {
    val snackbarHostState = remember { SnackbarHostState() }
    val scope = rememberCoroutineScope()

    // Each flag below is owned here and shared by reference, so a write from a row or dialog
    // recomposes whoever reads .value. The values survive recomposition but start again at false
    // if SettingScreen leaves composition.
    val aboutDialogVisible = remember {
        mutableStateOf(false)
    }

    val confirmDeleteDialogVisible = remember {
        mutableStateOf(false)
    }

    val logoutDialogVisible = remember {
        mutableStateOf(false)
    }

    val resetEmailDialogVisible = remember {
        mutableStateOf(false)
    }
    val resetPasswordDialogVisible = remember {
        mutableStateOf(false)
    }
    val deleteDialogVisible = remember {
        mutableStateOf(false)
    }
    val changeEmailDialogVisible = remember {
        mutableStateOf(false)
    }
    // Selects the mode of ChangeEmailOrPasswordDialog; it is read as .value at the call site, so
    // changing it recomposes the dialog with the other mode.
    val isChangeEmail = remember {
        mutableStateOf(false)
    }

    // Show only when user change nsfw, blur and safe search settings
    val changeSensitiveSettingDialogVisible = remember {
        mutableStateOf(false)
    }

    // Starts as UNKNOWN until a row picks which sensitive setting the shared dialog is about; it
    // is passed by value to ChangeSensitiveSettingDialog.
    val changeSensitiveContent = remember {
        mutableStateOf(SensitiveDialogType.UNKNOWN)
    }

    // The three content-filter states take their first values from GlobalValues and are later
    // bundled into SensitiveDialogSelected, so the rows and the dialog edit the same state
    // objects.
    val selectedNsfwContent = rememberMutableStateOf(GlobalValues.nsfwContent)
    val blurNsfw = rememberMutableStateOf(GlobalValues.blurNsfw)
    val safeSearch = rememberMutableStateOf(GlobalValues.safeSearch)

    val mContext = LocalContext.current
    val backDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    // This controller is local to the screen; the nav parameter only picks its starting route.
    // currentDestination follows the back stack so the top bar can reflect the shown page.
    val navController = rememberNavController()
    val currentBackStack by navController.currentBackStackEntryAsState()
    val currentDestination = currentBackStack?.destination

    // These calls sit directly in the composable body rather than in an effect, so they run again
    // on every recomposition of SettingScreen.
    model.setUserId(GlobalValues.userId, true)
    model.getMyExternalProfiles()

    // Keyed on nav, so the navigation runs once per distinct nav value, and a null nav does
    // nothing.
    LaunchedEffect(nav) {
        nav?.let {
            navController.navigate(nav.route)
        }
    }

    Mdc3Theme {


        // TopAppBarContent, SnackbarContent and SettingNavHostContent each return a composable
        // lambda that is invoked at once; the content one also receives the Scaffold's
        // paddingValues.
        Scaffold(topBar = { TopAppBarContent(currentDestination, backDispatcher)() },
            snackbarHost = { SnackbarContent(snackbarHostState)() },
            content = { paddingValues -> SettingNavHostContent(
                navController,
                scope,
                aboutDialogVisible,
                logoutDialogVisible,
                profileClick,
                mContext,
                model,
                confirmDeleteDialogVisible,
                resetEmailDialogVisible,
                changeEmailDialogVisible,
                isChangeEmail,
                resetPasswordDialogVisible,
                showSnackbar,
                changeSensitiveSettingDialogVisible,
                changeSensitiveContent,
                selectedNsfwContent,
                blurNsfw,
                safeSearch
            )(paddingValues) })

        // The dialogs are composed after the Scaffold inside the same theme, so each one draws on
        // top only while its flag is true.
        AboutDialog(aboutDialogVisible)
        // deleteDialogVisible is handed both here and to ConfirmVerifyCodeDialog, which links the
        // delete confirmation to the verify-code step that follows it.
        ConfirmDeleteDialog(confirmDeleteDialogVisible, deleteDialogVisible, scope, snackbarHostState, logoutClick, model)
        LogoutConfirmDialog(logoutDialogVisible, logoutClick)
        // ChangeEmailClick and ResetPasswordClick build the confirm actions from the view model,
        // the snackbar callback and the context before the dialogs are shown.
        ResetEmailConfirmDialog(resetEmailDialogVisible, ChangeEmailClick(model, showSnackbar, mContext))
        ResetPasswordConfirmDialog(resetPasswordDialogVisible, ResetPasswordClick(model, showSnackbar, mContext))
        ConfirmVerifyCodeDialog(deleteDialogVisible, model, logoutClick, showSnackbar)
        ChangeEmailOrPasswordDialog(changeEmailDialogVisible, isChangeEmail.value, model, showSnackbar)
        ChangeSensitiveSettingDialog(changeSensitiveSettingDialogVisible,
            changeSensitiveContent.value,
            SensitiveDialogSelected(selectedNsfwContent, blurNsfw, safeSearch))

    }
}

/**
 * Rebuilds the list through initSettings on each composition. Its logout row only raises
 * logoutDialogVisible, so the actual logout happens in LogoutConfirmDialog's confirm button.
 */
@Composable
fun SettingDetailScreen(
    paddingValues: PaddingValues,
    scope: CoroutineScope,
    aboutDialogVisible: MutableState<Boolean>,
    logoutDialogVisible: MutableState<Boolean>,
    profileClick: () -> Unit = {},
    accountClick: () -> Unit = {}
) {
    val context = LocalContext.current

    val logoutClick = { logoutDialogVisible.value = true }

    val settingList: List<SettingItem> = initSettings(context, scope, aboutDialogVisible, profileClick, accountClick, logoutClick)

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.surface)
            .padding(paddingValues)
            .verticalScroll(rememberScrollState())
    ) {
        // Hidden items are dropped first, then grouped. groupBy keeps groups in the order of first
        // appearance and items in list order: A(g1), B(g2), C(g1) becomes card [A, C] then card
        // [B].
        for (group in settingList.filter { it.show }.groupBy { it.group }) {
            // Padding comes before background, so the 16dp/8dp gap lies outside the card. The clip
            // after it keeps row ripples inside the same 16dp corners.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = 16.dp,
                        vertical = 8.dp
                    )
                    .background(
                        color = MaterialTheme.colorScheme.background,
                        shape = RoundedCornerShape(16.dp)
                    )
                    .clip(
                        RoundedCornerShape(16.dp)
                    )
            ) {
                for (item in group.value) {
                    // A UserInfoItem row shows GlobalValues.user rather than the item's own title
                    // and icon, and keeps only the item's click callback.
                    if (item is UserInfoItem) {
                        UserItemLabel(GlobalValues.user, item.clickCallback)
                    } else {
                        NormalItemLabel(item)
                    }
                }

            }

        }
    }
}

/**
 * user may be null; avatarThumbnail and nameDisplay are called on the nullable receiver, and the
 * placeholder gets a null name and id in that case.
 */
@Composable
fun UserItemLabel(user: UserBase?, clickCallback: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = clickCallback)
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {

        // The elvis operator applies to the let result, and AsyncImage returns Unit, so the
        // placeholder is drawn only when avatarThumbnail() returns null.
        user.avatarThumbnail()?.let { avatarUrl ->
            AsyncImage(
                model = avatarUrl,
                contentDescription = null,
                modifier = Modifier
                    .size(48.dp)
                    .clip(CircleShape)
            )
        } ?: AvatarPlaceholder(
            modifier = Modifier.size(48.dp),
            name = user?.username,
            itemId = user?.id,
            fontSize = 14.sp
        )

        Spacer(modifier = Modifier.width(8.dp))
        Text(
            text = user.nameDisplay(),
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
        )
        // The weighted spacer takes the free width so the arrow sits at the row's end.
        Spacer(modifier = Modifier.weight(1f))
        Icon(
            imageVector = Icons.Rounded.KeyboardArrowRight,
            contentDescription = null
        )

    }
}


/**
 * expanded is remembered per row, so each submenu row opens and closes its own dropdown
 * independently.
 */
@Composable
fun NormalItemLabel(
    item: SettingItem
) {
    val expanded = remember {
        mutableStateOf(false)
    }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable {
                (item as? SubMenuSettingItem)?.subItems.let {
                    if (!it.isNullOrEmpty()) {
                        expanded.value = true
                    }
                }
                item.clickCallback()
            }
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {

        // The leading icon and its gap are drawn only when an icon is set. A null tint falls back
        // to the current content color.
        item.icon?.let {
            Icon(
                imageVector = it,
                contentDescription = item.title,
                modifier = Modifier.size(24.dp),
                tint = item.tint ?: LocalContentColor.current
            )
            Spacer(modifier = Modifier.width(8.dp))
        }

        // The DropdownMenu lives inside this wrapping Box, so it is anchored to the title text
        // rather than to the whole row.
        Box(modifier = Modifier.wrapContentSize()) {
            Text(
                text = item.title,
                color = item.tint ?: Color.Unspecified,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium
            )


            (item as? SubMenuSettingItem)?.subItems?.let {
                if (it.isNotEmpty()) {
                    DropdownMenu(
                        expanded = expanded.value,
                        onDismissRequest = { expanded.value = false }
                    ) {
                        it.forEach { subMenu ->
                            val bgColor = if (subMenu.check) MaterialTheme.colorScheme.onBackground.copy(
                                alpha = 0.1f
                            ) else Color.Transparent
                            DropdownMenuItem(
                                text = subMenuItemLabel(subMenu),
                                onClick = subMenuItemClick(expanded, item, subMenu),
                                modifier = Modifier.background(bgColor)
                            )
                        }
                    }
                }
            }

        }

        Spacer(modifier = Modifier.weight(1f))
        // Trailing text is shown only for SettingTextItem; reading item.text.value makes the row
        // recompose when that state changes.
        if (item is SettingTextItem) {

            Text(
                text = item.text.value,
                color = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.6f),
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal
            )
            Spacer(modifier = Modifier.width(4.dp))
            // Trailing icons are reached only for text items with showMoreIcon. TailingIconItem
            // falls back to the right arrow and the content color when its own icon or tint is
            // null.
            if (item.showMoreIcon) {
                when (item) {
                    is TailingIconItem -> {
                        val tailingIcon = item.tailingIcon ?: Icons.Rounded.KeyboardArrowRight
                        Icon(
                            imageVector = tailingIcon,
                            contentDescription = null,
                            tint = item.tailingIconTint ?: LocalContentColor.current
                        )
                    }

                    else -> {
                        Icon(
                            imageVector = Icons.Rounded.KeyboardArrowRight,
                            contentDescription = null
                        )
                    }
                }
            }
        }
    }
}

/**
 * Unlike NormalItemLabel, the row itself is not clickable, so toggling happens only through the
 * Switch. Its state is hoisted: the caller owns checked and must update it in onCheckedChange.
 */
@Composable
fun SwitchItemLabel(
    item: SettingItem,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        item.icon?.let {
            Icon(
                imageVector = it,
                contentDescription = item.title,
                modifier = Modifier.size(24.dp),
                tint = item.tint ?: LocalContentColor.current
            )
            Spacer(modifier = Modifier.width(8.dp))
        }

        Box(modifier = Modifier.wrapContentSize()) {
            Text(
                text = item.title,
                color = item.tint ?: Color.Unspecified,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium
            )
        }
        Spacer(modifier = Modifier.weight(1f))
        Switch(checked = checked, onCheckedChange = onCheckedChange)
    }
}


/**
 * Reuses ResetPasswordConfirmButtonContent with logoutClick as the confirm action. Dismissing
 * through the back gesture or outside tap goes through CloseDialogAction on the same flag.
 */
@Composable
fun LogoutConfirmDialog(
    dialogVisible: MutableState<Boolean>,
    logoutClick: () -> Unit
) {
    AnimatedVisibility(visible = dialogVisible.value) {
        val roundedCornerShape = RoundedCornerShape(16.dp)
        AlertDialog(
            onDismissRequest = CloseDialogAction(dialogVisible),
            confirmButton = { ResetPasswordConfirmButtonContent(dialogVisible, logoutClick)() },
            dismissButton = { CancelButtonContent(dialogVisible)() },
            title = { Text(text = "Log out") },
            shape = roundedCornerShape,
        )
    }
}

/**
 * Same dialog shape as the logout one; only the title and the confirm action passed in as click
 * differ.
 */
@Composable
fun ResetEmailConfirmDialog(
    dialogVisible: MutableState<Boolean>,
    click: () -> Unit,
) {
    AnimatedVisibility(visible = dialogVisible.value) {
        val roundedCornerShape = RoundedCornerShape(16.dp)
        AlertDialog(
            onDismissRequest = CloseDialogAction(dialogVisible),
            confirmButton = { ResetPasswordConfirmButtonContent(dialogVisible, click)() },
            dismissButton = { CancelButtonContent(dialogVisible)() },
            title = { Text(text = "Reset email") },
            shape = roundedCornerShape,
        )
    }
}

/**
 * Same dialog shape again; click is the ResetPasswordClick action that SettingScreen builds.
 */
@Composable
fun ResetPasswordConfirmDialog(
    dialogVisible: MutableState<Boolean>,
    click: () -> Unit,
) {
    AnimatedVisibility(visible = dialogVisible.value) {
        val roundedCornerShape = RoundedCornerShape(16.dp)
        AlertDialog(
            onDismissRequest = CloseDialogAction(dialogVisible),
            confirmButton = { ResetPasswordConfirmButtonContent(dialogVisible, click)() },
            dismissButton = { CancelButtonContent(dialogVisible)() },
            title = { Text(text = "Reset password") },
            shape = roundedCornerShape,
        )
    }
}

/**
 * The label of one dropdown entry of a SubMenuSettingItem.
 */
private fun subMenuItemLabel(subMenu: SubMenuSettingItem.SubMenuItem): @Composable () -> Unit = {
    Text(text = subMenu.displayText)
}

/**
 * Closes the dropdown and hands the chosen entry to the item's itemClickCallback.
 */
private fun subMenuItemClick(
    expanded: MutableState<Boolean>,
    item: SettingItem,
    subMenu: SubMenuSettingItem.SubMenuItem
): () -> Unit = {
    expanded.value = false
    (item as? SubMenuSettingItem)?.itemClickCallback?.invoke(subMenu)
}
