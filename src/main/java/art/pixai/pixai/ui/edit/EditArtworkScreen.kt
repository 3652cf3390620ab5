/*
 * Keeps the edit form's fields in one remembered EditPrams of MutableStates, so typing and
 * toggling recompose the screen and the values last while the screen is composed. Two effects feed
 * those fields. One copies each new artwork from vm.artwork into them and seeds the tag
 * recommender with its tags and media id. The other writes every non-null tag selection the
 * recommender emits back into the tags. Saving passes the whole EditPrams to vm.upsert. Its
 * callback's error, null on success, goes to navigateUp and, when present, is also shown in a
 * snackbar.
 */
package art.pixai.pixai.ui.edit

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import art.pixai.pixai.library.compose.R
import art.pixai.pixai.ui.main.image.ArtworkExtra
import kotlinx.coroutines.launch

/**
 * Edits one of my artworks: title, description, tags, hide prompts, private and NSFW. The fields
 * start from the artwork the view model loads; the check button saves them through vm.upsert and
 * hands the result to navigateUp.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EditArtworkScreen(
    vm: EditArtworkVM,
    navigateUp: (Throwable?) -> Unit,
    tagsVM: RecommendTagsVM = viewModel(),
) {
    // Null until the view model emits an artwork; until then the form shows empty defaults.
    val artwork by vm.artwork.collectAsState(initial = null)
    // isAutoPublish has no control on this screen, and extra holds the artwork's raw extra map.
    val editPrams = remember {
        EditPrams(
            title = mutableStateOf(""),
            prompt = mutableStateOf(""),
            tags = mutableStateOf(emptyList()),
            hidePrompt = mutableStateOf(false),
            isPrivate = mutableStateOf(false),
            isNsfw = mutableStateOf(false),
            isAutoPublish = mutableStateOf(false),
            extra = mutableStateOf(emptyMap()),
        )
    }
    // The fields are filled once per loaded artwork.
    LaunchedEffect(artwork) {
        // Skips the initial null. A later non-null artwork overwrites any edits made before it
        // arrived.
        val art = artwork ?: return@LaunchedEffect
        editPrams.title.value = art.title
        // The description is read from the artwork's extra data; if that cannot be parsed, the
        // field starts empty.
        editPrams.prompt.value = ArtworkExtra.fromArtworkExtra(art.extra)?.description ?: ""
        // Null tags and tags without a tagBase are dropped.
        editPrams.tags.value = art.tags?.mapNotNull { it?.tagBase }.orEmpty()
        editPrams.hidePrompt.value = art.hidePrompts
        // A null isPrivate counts as public.
        editPrams.isPrivate.value = art.isPrivate == true
        editPrams.isNsfw.value = art.isNsfw
        @Suppress("UNCHECKED_CAST")
        editPrams.extra.value = (art.extra as? Map<String, Any?>).orEmpty()
        // Reads the tags set on the line above, so this must come after it for the recommender's
        // selection to match the form.
        tagsVM.updateSelectTags(editPrams.tags.value)
        // Recommendations are requested only when the artwork has a media id.
        art.mediaId?.let { tagsVM.listRecommendTag(it, false) }
    }
    // Tags picked in the recommendations replace the artwork's tags.
    LaunchedEffect(tagsVM) {
        // Runs for as long as tagsVM stays the same. A null emission leaves the tags unchanged,
        // and any non-null list replaces them entirely, so an empty selection clears them.
        tagsVM.selectTags.collect { selected ->
            selected?.let { editPrams.tags.value = it.map { tag -> tag.tagBase } }
        }
    }
    val snackbarHostState = remember { SnackbarHostState() }
    val scope = rememberCoroutineScope()
    val backDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    Scaffold(
        topBar = {
            TopAppBar(
                title = `ComposableSingletons$EditArtworkKt`.lambda_1,
                navigationIcon = {
                    IconButton(onClick = { backDispatcher?.onBackPressed() },
                        content = `ComposableSingletons$EditArtworkKt`.lambda_2)
                },
                actions = {
                    IconButton(onClick = {
                        vm.upsert(editPrams) { err ->
                            navigateUp(err)
                            // The snackbar is launched in the screen's scope after navigateUp has
                            // already been called with the same error. An error without a message
                            // falls back to toString.
                            err?.let { scope.launch { snackbarHostState.showSnackbar(it.message ?: it.toString()) } }
                        }
                    }, content = `ComposableSingletons$EditArtworkKt`.lambda_3)
                },
            )
        },
        snackbarHost = { SnackbarHost(snackbarHostState) },
    ) { padding ->
        Column(
            modifier = Modifier
                .padding(padding)
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // Each field reads and writes the same MutableState that upsert receives, so nothing
            // is copied on save.
            OutlinedTextField(
                value = editPrams.title.value,
                onValueChange = { editPrams.title.value = it },
                label = { Text(stringResource(R.string.publish_title)) },
                modifier = Modifier.fillMaxWidth(),
            )
            OutlinedTextField(
                value = editPrams.prompt.value,
                onValueChange = { editPrams.prompt.value = it },
                label = { Text(stringResource(R.string.description)) },
                modifier = Modifier.fillMaxWidth(),
                minLines = 3,
            )
            // Tag editing goes through the recommender, whose selections reach editPrams.tags
            // through the collector above.
            RecommendTagsView(vm = tagsVM, scene = "edit")
            EditSwitch(stringResource(R.string.generation_hide_prompts), editPrams.hidePrompt)
            EditSwitch(stringResource(R.string.generation_is_private), editPrams.isPrivate)
            EditSwitch(stringResource(R.string.nsfw_content), editPrams.isNsfw)
        }
    }
}

/**
 * The label takes all remaining width, so a long label wraps instead of pushing the switch off
 * screen. The switch writes straight into the given state.
 */
@Composable
private fun EditSwitch(label: String, state: MutableState<Boolean>) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        Text(label, modifier = Modifier.weight(1f))
        Switch(checked = state.value, onCheckedChange = { state.value = it })
    }
}
