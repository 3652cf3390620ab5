/*
 * Compose screens for editing an existing model, all reading and writing ModelEditVM. The screen
 * requests the model's details, sets up the photo picker and back navigation, and passes them to
 * the body inside a Scaffold. LoraEditView draws a scrolling form in which each field reads one of
 * the view model's flows through collectAsState and writes back through the matching update
 * function, so the form keeps no local copy of the values. PrivateModelSetting lets only members
 * switch the private flag and shows their remaining private slot count from
 * LoraTrainMembershipInfoVM.
 */
package art.pixai.pixai.lora.edit

import android.net.Uri
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel

import art.pixai.pixai.const_.GlobalValues
import art.pixai.pixai.kits.membershipGradientBrushL2
import art.pixai.pixai.library.compose.R
import art.pixai.pixai.lora.train.LoraTrainMembershipInfoVM
import art.pixai.pixai.ui.comp.SwitchText
import art.pixai.pixai.ui.helper.ColorsHelper
import art.pixai.pixai.ui.helper.isMember

import coil.compose.AsyncImage

import com.google.accompanist.themeadapter.material3.Mdc3Theme

/**
 * Entry screen for editing the model identified by modelId; snackbar, success and membership
 * callbacks are only handed on to the body.
 */
@Composable
fun ModelEditScreen(
    modelId: String,
    vm: ModelEditVM = viewModel(),
    showSnackbar: (message: String) -> Unit,
    onUpdateSuccess: () -> Unit,
    onMembershipMarkClick: () -> Unit,
) {
    // Called directly in the composable body, so the request is made on every composition of this
    // screen; the loaded data comes back through modelDetail.
    vm.getModelDetail(modelId)
    val context = LocalContext.current
    // Null when no back-press owner is in the composition, and then the back arrow does nothing.
    val onBackPressedDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    val localFocusManager = LocalFocusManager.current
    // The system photo picker reports the chosen item's Uri, or null when the user backs out, and
    // either value goes straight to the view model as the pending media.
    val pickMedia = rememberLauncherForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri: Uri? ->
        vm.updatePendingMediaUri(uri)
    }
    // The State object itself is passed on rather than its value, so the body reads the latest
    // model detail when it recomposes.
    val localModel = vm.modelDetail.collectAsState()

    Mdc3Theme {
        // The top bar is just a back arrow that goes through the dispatcher, so it follows the
        // same path as the system back button.
        Scaffold(
            topBar = {
                IconButton(onClick = { onBackPressedDispatcher?.onBackPressed() }) {
                    Icon(imageVector = Icons.Default.ArrowBack, contentDescription = null)
                }
            },
            content = { paddingValues ->
                // The body lays out the editor, the private-model setting and the submit button.
                ModelEditBody(
                    vm = vm,
                    onMembershipMarkClick = onMembershipMarkClick,
                    modelBase = localModel,
                    focusManager = localFocusManager,
                    imageChooser = pickMedia,
                    showSnackbar = showSnackbar,
                    context = context,
                    onUpdateSuccess = onUpdateSuccess,
                    backPressedDispatcher = onBackPressedDispatcher,
                )(paddingValues)
            }
        )
    }
}

/**
 * Scrollable form for the cover image, title, tags, description, NSFW flag and usage permissions
 * of a model.
 */
@Composable
fun LoraEditView(
    modifier: Modifier,
    vm: ModelEditVM,
    membershipInfoVM: LoraTrainMembershipInfoVM = viewModel(),
    onHideSoftKeyboard: () -> Unit,
    onImageClick: () -> Unit,
    onMembershipMarkClick: () -> Unit,
) {
    val scrollState = rememberScrollState()

    // Scrolling dismisses the soft keyboard
    LaunchedEffect(scrollState.value) {
        // The effect is keyed on the scroll offset, so it restarts on every offset change and also
        // runs once when the form first enters composition.
        onHideSoftKeyboard()
    }

    // Requests the private slot count; this function never reads the result, which is exposed as
    // privateLoraLeftCount.
    membershipInfoVM.getPrivateLoraLeftCount()

    // Padding is applied after verticalScroll, so the 16dp inset sits inside the scrolling content
    // and moves with it.
    Column(
        modifier =
        modifier
            .verticalScroll(scrollState)
            .padding(16.dp)
    ) {
        val primaryColor = MaterialTheme.colorScheme.primary
        // A 70% opacity version of the primary color, used for the small hint lines under the
        // switches.
        val primaryColorWithAlpha = primaryColor.copy(alpha = .7f)
        Text(
            text = stringResource(id = R.string.submit_model_cover_title),
            style =
            TextStyle(
                color = primaryColor,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
            )
        )
        Spacer(modifier = Modifier.height(16.dp))
        // Shows whatever the view model exposes as mediaDisplay, cropped to fill a 160dp square
        // with 16dp rounded corners; tapping it only calls onImageClick.
        AsyncImage(
            model = vm.mediaDisplay.collectAsState().value,
            contentDescription = null,
            modifier =
            Modifier
                .size(160.dp)
                .clip(RoundedCornerShape(16.dp))
                .clickable {
                    onImageClick()
                },
            contentScale = ContentScale.Crop
        )
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            text = stringResource(id = R.string.submit_model_information),
            style =
            TextStyle(
                color = primaryColor,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
            )
        )
        Spacer(modifier = Modifier.height(16.dp))
        // maxLines = 1 limits the field's height to one line, but because singleLine is false the
        // value may still contain line breaks.
        OutlinedTextField(
            value = vm.title.collectAsState().value,
            onValueChange = vm::updateTitle,
            modifier = Modifier.fillMaxWidth(),
            label = { Text(text = "Title") },
            shape = RoundedCornerShape(16.dp),
            colors = ColorsHelper.textColor(),
            keyboardOptions =
            KeyboardOptions(
                autoCorrect = false,
            ),
            singleLine = false,
            maxLines = 1,
        )

        Spacer(modifier = Modifier.height(16.dp))
        // The tag view returns the complete new tag list, and that list replaces the view model's
        // tags as a whole.
        CurrentTagView(
            selectTags = vm.tags.collectAsState().value,
            onUpdateTags = { tags ->
                vm.updateTags(tags)
            },
            showLabel = true,
        )

        Spacer(modifier = Modifier.height(16.dp))
        // With no maxLines set, this field grows taller as the description gets longer.
        OutlinedTextField(
            value = vm.description.collectAsState().value,
            onValueChange = vm::updateDescription,
            modifier = Modifier.fillMaxWidth(),
            label = { Text(text = "Description") },
            shape = RoundedCornerShape(16.dp),
            colors = ColorsHelper.textColor(),
            keyboardOptions =
            KeyboardOptions(
                autoCorrect = false,
            ),
            singleLine = false,
        )
        Spacer(modifier = Modifier.height(32.dp))
        // The hint below this switch uses the faded primary color, which marks it as help text for
        // the switch.
        SwitchText(
            label = stringResource(id = R.string.nsfw_content),
            value = vm.isNsfw.collectAsState().value,
            updateValue = vm::updateNsfw,
        )
        Text(
            text = stringResource(id = R.string.generation_please_tag_nsfw),
            color = primaryColorWithAlpha,
            fontSize = 12.sp
        )

        Spacer(modifier = Modifier.height(32.dp))
        Text(
            text = stringResource(id = R.string.permisson_and_info),
            style =
            TextStyle(
                color = primaryColor,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
            )
        )

        // Each permission switch is bound to one view model flow, and a toggle only appears once
        // that flow emits the new value.
        SwitchText(
            label = stringResource(id = R.string.submit_allow_download),
            value = vm.permissionDownload.collectAsState().value,
            updateValue = vm::updatePermissionDownload,
        )
        Spacer(modifier = Modifier.height(8.dp))
        // The delegated reads make each switch below recompose only from its own flow.
        val personalUseChecked by vm.permissionPersonalUse.collectAsState()
        val shareOnlineChecked by vm.permissionShareOnline.collectAsState()
        val commercialUseChecked by vm.permissionCommercialUses.collectAsState()
        val shouldCreditAuthorChecked by vm.permissionShouldCreditAuthor.collectAsState()
        SwitchText(
            label = stringResource(id = R.string.model_permissions_personal_uses),
            value = personalUseChecked,
            updateValue = vm::updatePermissionPersonalUse,
        )
        Spacer(modifier = Modifier.height(8.dp))
        SwitchText(
            label = stringResource(id = R.string.model_permissions_share_images_online),
            value = shareOnlineChecked,
            updateValue = vm::updatePermissionShareOnline,
        )
        Spacer(modifier = Modifier.height(8.dp))
        SwitchText(
            label = stringResource(id = R.string.model_permissions_commercial_uses),
            value = commercialUseChecked,
            updateValue = vm::updatePermissionCommercialUses,
        )
        Spacer(modifier = Modifier.height(8.dp))
        SwitchText(
            label = stringResource(id = R.string.model_permissions_should_credit_author),
            value = shouldCreditAuthorChecked,
            updateValue = vm::updatePermissionShouldCreditAuthor,
        )
        Spacer(modifier = Modifier.height(8.dp))
    }
}

/**
 * Row with the private model label, a membership badge and the private switch, followed by a join
 * notice for users who are not members.
 */
@Composable
internal fun PrivateModelSetting(
    vm: ModelEditVM,
    membershipInfoVM: LoraTrainMembershipInfoVM,
    onMembershipMarkClick: () -> Unit,
    primaryColorWithAlpha: Color,
) {
    val isPrivate by vm.isPrivate.collectAsState()
    // Membership is read from the global user object each time this composable runs, and it
    // decides the badge text, the badge click and whether the switch is enabled.
    val isMember = GlobalValues.user.isMember()
    val privateLoraLeftCount = membershipInfoVM.privateLoraLeftCount.collectAsState()
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = stringResource(id = R.string.submit_model_form_private_model),
            style =
            TextStyle(
                brush = membershipGradientBrushL2(),
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
            )
        )
        Spacer(modifier = Modifier.width(8.dp))
        // RoundedCornerShape(50) means 50 percent corners, which gives a pill shape. Because
        // clickable comes before padding, the touch area includes the horizontal padding.
        Box(
            modifier =
            Modifier
                .background(
                    color = Color.White,
                    RoundedCornerShape(50)
                )
                .border(
                    width = 1.dp,
                    brush = membershipGradientBrushL2(),
                    shape = RoundedCornerShape(50)
                )
                .clickable {
                    // For members the badge is only informational, so a tap does nothing.
                    if (!isMember) {
                        onMembershipMarkClick()
                    }
                }
                .padding(horizontal = 8.dp)
        ) {
            Text(
                text =
                if (isMember) {
                    // Until the count has loaded the flow value is null, so the text is formatted
                    // with 0.
                    stringResource(
                        id = R.string.submit_private_how_many_lora_slots_left,
                        privateLoraLeftCount.value ?: 0
                    )
                } else {
                    stringResource(id = R.string.plan_action_subscribe_label)
                },
                style =
                TextStyle(
                    brush = membershipGradientBrushL2(),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal,
                )
            )
        }
        // The weighted spacer takes up all spare width, which pushes the switch to the row's end
        // while keeping a gap of at least 12dp.
        Spacer(modifier = Modifier.widthIn(min = 12.dp).weight(1f))
        // Non-members see the switch disabled at its current value, so only members can change the
        // private flag.
        Switch(
            checked = isPrivate,
            onCheckedChange = vm::updateIsPrivate,
            enabled = isMember,
        )
    }
    // Shown under the row only when the badge reads as a subscribe prompt.
    if (!isMember) {
        Text(
            text = stringResource(id = R.string.submit_private_join_to_upload_more),
            color = primaryColorWithAlpha,
            fontSize = 12.sp
        )
    }
}
