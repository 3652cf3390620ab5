/*
 * Builds the upload screen for a single artwork: the user picks one image or video, edits tags,
 * optional generation settings and an 18+ flag, then submits. All form values live in one
 * UploadArtworkParams made of Compose state holders created by initUploadArtworkParam, and every
 * composable below reads and writes those same holders. Picking media records the Uri, decides
 * whether it is a video, and starts vm.uploadMedia. The media id that UploadArtworkVM then exposes
 * triggers a tag recommendation request. The upload button passes the params, that media id and
 * the selected tags to vm.uploadArtwork and leaves the screen when its callback runs.
 */
package art.pixai.pixai.ui.upload

import android.net.Uri
import androidx.activity.OnBackPressedDispatcher
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.InputChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import art.pixai.pixai.kits.loraColor
import art.pixai.pixai.library.compose.R
import art.pixai.pixai.ui.comp.MinLinesOutlinedTextField
import art.pixai.pixai.ui.edit.RecommendTagsVM
import art.pixai.pixai.ui.helper.ColorsHelper
import art.pixai.pixai.ui.helper.createTagWithString
import art.pixai.pixai.ui.setting.DynamicConfigViewModel
import com.google.accompanist.themeadapter.material3.Mdc3Theme
import io.zalvovio.graphql.model.fragment.TagWithRoot
import io.zalvovio.lib_tracker.TrackerService

/**
 * Screen root that owns the form state and the media picker, and draws a spinner over the form
 * while the view model reports loading. It wraps everything in Mdc3Theme, which builds the
 * Material 3 colours from the hosting context's View theme.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun UploadArtworkScreen(
    vm: UploadArtworkVM = viewModel(),
    showSnackbar: (msg: String) -> Unit
) {
    // May be null when no back dispatcher owner is provided, so every back call below uses a safe
    // call and then does nothing.
    val dispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    val focusManager = LocalFocusManager.current
    val context = LocalContext.current

    // Created here, above the picker callback, so that the callback and the form share the same
    // remembered state holders.
    val uploadArtworkParams = initUploadArtworkParam()
    // The launcher returns null when the user cancels, and that null is stored too, which puts the
    // picker box back into its empty "add" state.
    val pickMediaLauncher = rememberLauncherForActivityResult(contract = ActivityResultContracts.PickVisualMedia()) { uri ->
        uploadArtworkParams.mediaUri.value = uri
        // The MIME type from the content resolver decides the media kind: "video/mp4" gives true,
        // "image/png" gives false, and a null Uri or unknown type also gives false.
        uploadArtworkParams.isAnimation.value = uri?.let { context.contentResolver.getType(it) }?.startsWith("video/") == true
        // Starts the upload of the raw media as soon as it is picked, before the form is
        // submitted; its result reaches the form through vm.currentMediaId.
        vm.uploadMedia(uri)
    }

    // Drives the progress overlay; the Box below stacks the spinner on top of the form whenever
    // this is true.
    val loading by vm.loading.collectAsState()
    val isDark = isSystemInDarkTheme()

    // Colours inside this block come from the Material 3 theme that Mdc3Theme sets up, so
    // MaterialTheme.colorScheme reads in the child composables resolve against it.
    Mdc3Theme {
        Scaffold(
            topBar = {
                TopAppBar(
                    title = {
                        Text(text = "Create an artwork")
                    },
                    navigationIcon = {
                        IconButton(
                            onClick = {
                                dispatcher?.onBackPressed()
                            }
                        ) {
                            Icon(
                                imageVector = Icons.Default.ArrowBack,
                                contentDescription = "Back"
                            )
                        }
                    },
                )
            }
        ) { paddingValues ->
            Box(modifier = Modifier.fillMaxSize()) {
                // The shared form state, the picker launcher and the back dispatcher are passed
                // down so the child can open the picker and close the screen after a successful
                // upload.
                UploadArtworkView(paddingValues, vm, showSnackbar = showSnackbar, backPressedDispatcher = dispatcher, focusManager = focusManager, uploadArtworkParams = uploadArtworkParams, chooseImageContract = pickMediaLauncher)
                if (loading) {
                    // Centred over the whole Box; it uses white in dark theme because the accent
                    // colour may not stand out against a dark background.
                    CircularProgressIndicator(
                        modifier = Modifier.align(Alignment.Center),
                        color = if (!isDark) loraColor() else Color.White
                    )
                }
            }
        }
    }
}

/**
 * upload config
 */
@Composable
fun UploadArtworkView(
    paddingValues: PaddingValues,
    vm: UploadArtworkVM,
    tagsVM: RecommendTagsVM = viewModel(),
    showSnackbar: (msg: String) -> Unit,
    backPressedDispatcher: OnBackPressedDispatcher?,
    focusManager: FocusManager,
    uploadArtworkParams: UploadArtworkParams,
    chooseImageContract: ManagedActivityResultLauncher<PickVisualMediaRequest, Uri?>
) {
    // Needed in the button callback, which runs outside composition and so cannot call
    // stringResource.
    val context = LocalContext.current

    // Local to this composable and not saved, so the advanced section starts collapsed again each
    // time this view enters composition.
    var isAdvanceVisible by remember { mutableStateOf(false) }
    // Turns the up arrow: 0 degrees while the advanced section is open, and 180 degrees, pointing
    // down, while it is closed. The change is animated.
    val degrees by animateFloatAsState(
        targetValue = if (isAdvanceVisible) 0f else 180f
    )
    // Shared by the LazyColumn and the focus-clearing effect below.
    val scrollState = rememberLazyListState()

    // Stays null until vm.uploadMedia produces an id; it keys the recommendation effect and is
    // passed to the preview renderers and to uploadArtwork.
    val mediaId by vm.currentMediaId.collectAsState()
    // Starts as null before the flow emits; the tag row and the tag-name sync both treat null as
    // no tags.
    val selectTags by tagsVM.selectTags.collectAsState(initial = null)

    // hide keyboard
    LaunchedEffect(scrollState.isScrollInProgress) {
        // The effect restarts each time the flag flips, and clears focus only when a scroll
        // starts, which closes the soft keyboard; the restart when scrolling stops does nothing.
        if (scrollState.isScrollInProgress) {
            focusManager.clearFocus()
        }
    }

    // Runs again each time a new media id arrives, so picking different media asks for fresh
    // recommendations, while a null id is skipped.
    LaunchedEffect(mediaId) {
        mediaId?.let {
            tagsVM.listRecommendTag(it)
        }
    }

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The weight makes the list take all height left over after the upload button, so the
        // button stays pinned at the bottom. The clickable with no indication lets a tap on empty
        // list space drop focus without a ripple.
        LazyColumn(
            state = scrollState,
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .padding(paddingValues)
                .padding(horizontal = 16.dp)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) {
                    // Clearing focus closes the keyboard of any text field in the form.
                    focusManager.clearFocus()
                }
        ) {
            // media picker
            item {
                // The box is square for images; for video it uses 480/640 = 0.75, so a 300 dp wide
                // box is 400 dp tall. Tapping it opens the system picker for both images and
                // videos.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .aspectRatio(if (uploadArtworkParams.isAnimation.value) 480f / 640f else 1f)
                        .padding(start = 16.dp)
                        .background(
                            Color.Transparent,
                            shape = RoundedCornerShape(20.dp),
                        )
                        .clickable {
                            // The result arrives in the launcher callback in UploadArtworkScreen,
                            // not here.
                            chooseImageContract.launch(
                                PickVisualMediaRequest(
                                    ActivityResultContracts.PickVisualMedia.ImageAndVideo
                                )
                            )
                        },
                ) {
                    // Three states: nothing picked shows an add icon, an image shows the image
                    // renderer, and a video shows the video renderer. The branch choice comes from
                    // the isAnimation flag set when the media was picked.
                    if (uploadArtworkParams.mediaUri.value == null) {
                        Icon(
                            modifier = Modifier.size(56.dp).align(Alignment.Center),
                            imageVector = Icons.Default.Add,
                            contentDescription = null,
                            tint = loraColor()
                        )
                    } else if (!uploadArtworkParams.isAnimation.value) {
                        // Receives the media id, which may still be null while vm.uploadMedia is
                        // running.
                        UploadArtworkImageRender(vm, mediaId, uploadArtworkParams)
                    } else {
                        UploadArtworkVideo(vm, mediaId, uploadArtworkParams)
                    }
                }
            }
            // tags
            item {
                // The tag editor reads and changes the selection only through tagsVM; the names
                // are copied into the form state below.
                Column(modifier = Modifier.padding(vertical = 16.dp)) {
                    CurrentTagView(selectTags, tagsVM, true)
                }
                // keep the comma separated tag names in sync with the selection
                uploadArtworkParams.tags.value =
                    selectTags?.map { it.tagBase.name } ?: emptyList()
            }
            // advance toggle
            item {
                // The whole row is the tap target for opening and closing the advanced section;
                // the arrow rotation follows the same flag.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { isAdvanceVisible = !isAdvanceVisible }
                        .padding(vertical = 8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = "advance",
                        modifier = Modifier.weight(1f),
                        color = MaterialTheme.colorScheme.onSurface,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium
                    )
                    Icon(
                        imageVector = Icons.Default.KeyboardArrowUp,
                        contentDescription = null,
                        modifier = Modifier.rotate(degrees)
                    )
                }
                // The explicit outer Column receiver picks the ColumnScope form of
                // AnimatedVisibility inside this lazy item, so the section expands and shrinks
                // vertically.
                this@Column.AnimatedVisibility(visible = isAdvanceVisible) {
                    AdvanceParamsView(modifier = Modifier.padding(top = 16.dp), uploadArtworkParams = uploadArtworkParams)
                }
            }
            item {
                // The switch writes straight into the shared is18Plus state, which
                // initUploadArtworkParam also hands to UploadArtworkParams as isNsfw.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(text = "18+", modifier = Modifier.weight(1f))
                    // The checked state is read from the shared holder on each recomposition, so
                    // the switch always matches the form value.
                    Switch(
                        checked = uploadArtworkParams.is18Plus.value,
                        onCheckedChange = { uploadArtworkParams.is18Plus.value = it }
                    )
                }
            }
        }
        // upload button
        Button(
            onClick = {
                val uploadingStr = context.getString(R.string.uploading)
                showSnackbar(uploadingStr)
                vm.uploadArtwork(uploadArtworkParams, mediaId, selectTags) {
                    // Runs only when uploadArtwork invokes its callback; clearing the Uri before
                    // going back also disables the upload button again.
                    showSnackbar(context.getString(R.string.upload_success))
                    uploadArtworkParams.mediaUri.value = null
                    // Leaves the screen through the same dispatcher as the top bar back button; if
                    // there is no dispatcher, the form stays open.
                    backPressedDispatcher?.onBackPressed()
                }
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 8.dp),
            enabled = uploadArtworkParams.mediaUri.value != null,
            shape = RoundedCornerShape(16.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = loraColor(),
                contentColor = Color.White
            ),
            contentPadding = PaddingValues(horizontal = 16.dp, vertical = 10.dp),
        ) {
            // The button is enabled only while a media Uri is set, so a form with no media cannot
            // be submitted from here.
            Text(
                text = stringResource(R.string.upload)
            )
        }
    }
}

/**
 * Tag editor made of chips for the selected tags plus a text field for typing a new one. All
 * changes go through tagsVM.updateSelect, and the new list comes back through the caller's
 * selectTags flow. A chip tap passes true with that chip's tag; the Done key passes false with a
 * tag built from the typed text.
 */
@OptIn(ExperimentalLayoutApi::class, ExperimentalMaterial3Api::class)
@Composable
fun CurrentTagView(
    selectTag: List<TagWithRoot>?,
    tagsVM: RecommendTagsVM,
    showLabel: Boolean = false
) {
    // Holds only the text being typed, which is cleared after each submitted tag.
    var currentInput by remember { mutableStateOf("") }
    // The chips wrap onto new lines as needed; a null list shows no chips, but the text field
    // still appears.
    FlowRow(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalArrangement = Arrangement.Top,
        maxItemsInEachRow = Int.MAX_VALUE
    ) {
        selectTag?.forEach {
            // Never shown as selected; the close icon is only a visual hint, because the tap that
            // calls updateSelect is on the whole chip.
            InputChip(
                selected = false,
                onClick = {
                    tagsVM.updateSelect(true, it)
                },
                label = {
                    Text(it.tagBase.name)
                },
                modifier = Modifier.padding(end = 4.dp, bottom = 4.dp),
                trailingIcon = {
                    Icon(
                        imageVector = Icons.Default.Close,
                        contentDescription = null
                    )
                }
            )
        }
    }
    Spacer(modifier = Modifier.height(8.dp))
    // Autocorrect is turned off so tag text is kept exactly as typed, and the IME shows a Done key
    // that submits the tag.
    OutlinedTextField(
        value = currentInput,
        onValueChange = {
            currentInput = it
        },
        modifier = Modifier.fillMaxWidth(),
        label = {
            if (showLabel) {
                Text(stringResource(R.string.tags))
            }
        },
        keyboardOptions = KeyboardOptions(autoCorrect = false, imeAction = ImeAction.Done),
        keyboardActions = KeyboardActions(onDone = {
            if (currentInput.isNotBlank()) {
                // Blank input such as "   " is ignored; other text, including surrounding spaces,
                // is turned into a tag by createTagWithString.
                tagsVM.updateSelect(false, currentInput.createTagWithString())
                currentInput = ""
            }
        }),
        shape = RoundedCornerShape(16.dp),
        colors = ColorsHelper.textColor(),
    )
}

/**
 * Optional generation details for the upload: description, generator, prompts, sampling steps, CFG
 * scale, sampling method and seed. Each field writes straight into its state holder in
 * UploadArtworkParams. The sampling method choices come from the dynamic config, which is null
 * until it loads.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AdvanceParamsView(
    configVM: DynamicConfigViewModel = viewModel(),
    modifier: Modifier,
    uploadArtworkParams: UploadArtworkParams
) {
    // The list of sampling methods under it stays empty until the config has loaded.
    val dynamicConfigModel by configVM.dynamicConfig.collectAsState(initial = null)

    Column (
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(id = R.string.description),
            color = MaterialTheme.colorScheme.onSurface,
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium
        )
        Spacer(modifier = Modifier.height(8.dp))
        // A null description is shown as an empty field, and the first edit stores a real string.
        MinLinesOutlinedTextField(
            value = uploadArtworkParams.description.value ?: "",
            onValueChange = { uploadArtworkParams.description.value = it },
            modifier = Modifier.fillMaxWidth(),
            minLines = 2,
            shape = RoundedCornerShape(16.dp),
            colors = ColorsHelper.textColor()
        )
        Spacer(modifier = Modifier.height(8.dp))

        Text(
            text = stringResource(R.string.generator),
            color = MaterialTheme.colorScheme.onSurface,
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium
        )
        Spacer(modifier = Modifier.height(8.dp))
        // Each dropdown keeps its own open flag; the sampling method dropdown declares a separate
        // one in its nested scope.
        var expanded by remember { mutableStateOf(false) }
        // The tracking event fires only on a change from closed to open, because it checks the
        // flag before flipping it.
        ExposedDropdownMenuBox(
            expanded = expanded,
            onExpandedChange = {
                if (!expanded) {
                    TrackerService.track("upload_generator_click")
                }
                expanded = !expanded
            }
        ){
            // Read-only and used only as the anchor for the menu, so the typed value can only
            // change through the menu items.
            OutlinedTextField(
                value = uploadArtworkParams.generator.value ?: "",
                onValueChange = {  },
                modifier = Modifier
                    .menuAnchor()
                    .fillMaxWidth(),
                readOnly = true,
                trailingIcon = {
                    ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded)
                },
                maxLines = 1,
                shape = RoundedCornerShape(16.dp),
                colors = ColorsHelper.textColor(),
            )
            ExposedDropdownMenu(
                expanded = expanded,
                onDismissRequest = { expanded = false },
                modifier = Modifier.fillMaxWidth()
            ) {
                // The only menu entry is the current generator value, and choosing it just closes
                // the menu without changing anything.
                DropdownMenuItem(
                    text = { Text(uploadArtworkParams.generator.value ?: "") },
                    onClick = {
                        expanded = false
                    }
                )
            }
        }

        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = stringResource(R.string.prompts_negative_prompts),
            color = MaterialTheme.colorScheme.onSurface,
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium
        )
        Spacer(modifier = Modifier.height(8.dp))
        MinLinesOutlinedTextField(
            value = uploadArtworkParams.negativePrompts.value ?: "",
            onValueChange = { uploadArtworkParams.negativePrompts.value = it },
            modifier = Modifier.fillMaxWidth(),
            minLines = 3,
            shape = RoundedCornerShape(16.dp),
            colors = ColorsHelper.textColor(),
        )
        Spacer(modifier = Modifier.height(8.dp))

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(R.string.generation_sampling_steps),
                    color = MaterialTheme.colorScheme.onSurface,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium
                )
                Spacer(modifier = Modifier.height(8.dp))
                // Only text that parses as an Int is stored: "20" stores 20, while "20a" or an
                // empty field is ignored and the last number stays. As a result, the last digit
                // cannot be deleted down to an empty field.
                OutlinedTextField(
                    value = uploadArtworkParams.samplingSteps.value?.toString() ?: "",
                    onValueChange = { if(it.toIntOrNull()!=null) uploadArtworkParams.samplingSteps.value = it.toIntOrNull() },
                    modifier = Modifier.fillMaxWidth(),
                    keyboardOptions = KeyboardOptions(autoCorrect = false, keyboardType = KeyboardType.Number),
                    maxLines = 1,
                    shape = RoundedCornerShape(16.dp),
                    colors = ColorsHelper.textColor(),
                )
                Spacer(modifier = Modifier.height(8.dp))
            }
            Spacer(modifier = Modifier.width(16.dp))
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(R.string.generation_cfg_scale),
                    color = MaterialTheme.colorScheme.onSurface,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium
                )
                Spacer(modifier = Modifier.height(8.dp))
                // Parsed as a Float and shown through its toString, so typing "7" stores 7.0 and
                // the field then shows "7.0". Text that does not parse is ignored.
                OutlinedTextField(
                    value = uploadArtworkParams.cfgScale.value?.toString() ?: "",
                    onValueChange = {  if(it.toFloatOrNull()!=null) uploadArtworkParams.cfgScale.value = it.toFloatOrNull() },
                    modifier = Modifier.fillMaxWidth(),
                    keyboardOptions = KeyboardOptions(autoCorrect = false, keyboardType = KeyboardType.Number),
                    maxLines = 1,
                    shape = RoundedCornerShape(16.dp),
                    colors = ColorsHelper.textColor(),
                )
                Spacer(modifier = Modifier.height(8.dp))
            }
        }

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(R.string.generation_sampling_method),
                    color = MaterialTheme.colorScheme.onSurface,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium
                )
                Spacer(modifier = Modifier.height(8.dp))

                // Separate from the generator dropdown's flag, so opening one menu does not open
                // the other.
                var expanded by remember { mutableStateOf(false) }
                ExposedDropdownMenuBox(
                    expanded = expanded,
                    onExpandedChange = {
                        if (!expanded) {
                            TrackerService.track("upload_method_click")
                        }
                        expanded = !expanded
                    }
                ){
                    OutlinedTextField(
                        value = uploadArtworkParams.samplingMethod.value ?: "",
                        onValueChange = {  },
                        modifier = Modifier
                            .menuAnchor()
                            .fillMaxWidth(),
                        readOnly = true,
                        trailingIcon = {
                            ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded)
                        },
                        maxLines = 1,
                        shape = RoundedCornerShape(16.dp),
                        colors = ColorsHelper.textColor(),
                        keyboardOptions = KeyboardOptions(autoCorrect = false)
                    )
                    ExposedDropdownMenu(
                        expanded = expanded,
                        onDismissRequest = { expanded = false },
                        modifier = Modifier.fillMaxWidth()
                    ) {
                        // A null config or a missing samplingMethods list produces an empty menu;
                        // choosing an item stores that string and closes the menu.
                        dynamicConfigModel?.publicDynamicConfig?.samplingMethods?.forEach { item ->
                            DropdownMenuItem(
                                text = { Text(item) },
                                onClick ={
                                    uploadArtworkParams.samplingMethod.value = item
                                    expanded = false
                                }
                            )
                        }
                    }
                }
                Spacer(modifier = Modifier.height(8.dp))
            }
            Spacer(modifier = Modifier.width(16.dp))
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(R.string.generation_seed),
                    color = MaterialTheme.colorScheme.onSurface,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium
                )
                Spacer(modifier = Modifier.height(8.dp))
                // Stored as a string, but only after it parses as a Long, which normalises it:
                // "0042" is stored as "42". Values outside the Long range, such as twenty nines,
                // fail to parse and are ignored.
                OutlinedTextField(
                    value = uploadArtworkParams.seed.value ?: "",
                    onValueChange = {  if(it.toLongOrNull()!=null) uploadArtworkParams.seed.value = it.toLongOrNull().toString() },
                    modifier = Modifier.fillMaxWidth(),
                    keyboardOptions = KeyboardOptions(autoCorrect = false, keyboardType = KeyboardType.Number),
                    maxLines = 1,
                    shape = RoundedCornerShape(16.dp),
                    colors = ColorsHelper.textColor(),
                )
                Spacer(modifier = Modifier.height(8.dp))
            }
        }
    }
}

/**
 * Creates one remembered state holder per form field, so values survive recomposition of the
 * caller. They are not saved across recreation of the activity or of the composition. Every holder
 * starts as null or false.
 */
@Composable
fun initUploadArtworkParam(): UploadArtworkParams {
    // A null Uri means nothing is picked yet; the picker box and the upload button both check for
    // this.
    val mediaUri = remember { mutableStateOf<Uri?>(null) }
    val tags = remember { mutableStateOf<List<String>?>(null) }
    val description = remember { mutableStateOf<String?>(null) }
    val isAnimation = remember { mutableStateOf(false) }
    val is18Plus = remember { mutableStateOf(false) }
    val composerUpload = remember { mutableStateOf(false) }
    val title = remember { mutableStateOf<String?>(null) }
    val comfyUIParam = remember { mutableStateOf<String?>(null) }
    val generator = remember { mutableStateOf<String?>(null) }
    val negativePrompts = remember { mutableStateOf<String?>(null) }
    val samplingSteps = remember { mutableStateOf<Int?>(null) }
    val cfgScale = remember { mutableStateOf<Float?>(null) }
    val samplingMethod = remember { mutableStateOf<String?>(null) }
    val seed = remember { mutableStateOf<String?>(null) }
    val prompt = remember { mutableStateOf<String?>(null) }
    val hidePrompt = remember { mutableStateOf(false) }
    val isPrivate = remember { mutableStateOf(false) }
    // The is18Plus holder is passed under the isNsfw parameter, so the 18+ switch writes that
    // value.
    return UploadArtworkParams(
        title = title, prompt = prompt, tags = tags, hidePrompt = hidePrompt, isPrivate = isPrivate, isNsfw = is18Plus, generator = generator, description = description, negativePrompts = negativePrompts, samplingSteps = samplingSteps, samplingMethod = samplingMethod, cfgScale = cfgScale, seed = seed, mediaUri = mediaUri, isAnimation = isAnimation
    )
}
