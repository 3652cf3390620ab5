/*
 * Shows the current tags as chips above a text field for typing new ones. The tag list is not
 * stored here: each change is passed to onUpdateTags as a new list, so the caller must pass that
 * result back in as selectTags. Clicking a chip calls updateSelect with true to drop the tag with
 * that name. Pressing Done with non-blank input builds a tag with createTag and calls updateSelect
 * with false to add it. Only the typed text is kept as local state.
 */
package art.pixai.pixai.lora.edit

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Divider
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.InputChip
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp

import art.pixai.pixai.kits.defaultBgColor
import art.pixai.pixai.library.compose.R
import art.pixai.pixai.ui.helper.ColorsHelper
import art.pixai.pixai.ui.helper.createTag

import io.zalvovio.graphql.model.fragment.TagBase

@OptIn(ExperimentalLayoutApi::class, ExperimentalMaterial3Api::class)
@Composable
fun CurrentTagView(
    selectTags: List<TagBase>?,
    onUpdateTags: (List<TagBase>) -> Unit,
    showLabel: Boolean = false
) {
    Column(
        Modifier
            .fillMaxWidth()
            .background(defaultBgColor(), RoundedCornerShape(16.dp))
            .padding(16.dp)
    ) {
        // The typed text survives recomposition through remember and is cleared only after Done
        // with non-blank input.
        var currentInput: String by remember { mutableStateOf("") }
        FlowRow(modifier = Modifier.fillMaxWidth()) {
            selectTags?.forEach {
                // The trailing close icon has no click handler of its own, so a click anywhere on
                // the chip removes that tag.
                InputChip(
                    selected = false,
                    onClick = { onUpdateTags(updateSelect(selectTags, true, it)) },
                    label = { Text(it.name) },
                    modifier = Modifier.padding(end = 4.dp, bottom = 4.dp),
                    trailingIcon = { Icon(Icons.Default.Close, contentDescription = null) },
                )
            }
        }
        // The divider appears only when there is at least one chip, so a null or empty list shows
        // just the text field.
        if (!selectTags.isNullOrEmpty()) {
            Spacer(modifier = Modifier.height(4.dp))
            Divider()
        }
        Spacer(modifier = Modifier.height(4.dp))
        OutlinedTextField(
            value = currentInput,
            onValueChange = { currentInput = it },
            modifier = Modifier.fillMaxWidth(),
            label = {
                if (showLabel) Text(stringResource(R.string.tags))
            },
            keyboardOptions = KeyboardOptions(
                imeAction = ImeAction.Done
            ),
            keyboardActions = KeyboardActions(
                onDone = {
                    if (currentInput.isNotBlank()) {
                        // If a tag with this name already exists, updateSelect returns an
                        // unchanged copy, yet onUpdateTags is still called and the input is
                        // cleared.
                        onUpdateTags(updateSelect(selectTags, false, currentInput.createTag()))
                        currentInput = ""
                    }
                },
            ),
            shape = RoundedCornerShape(16.dp),
            colors = ColorsHelper.textColor(),
        )
    }
}

// Removes a tag with the same name when deselecting, adds the tag when selecting a new one.
private fun updateSelect(
    selectTags: List<TagBase>?,
    currentSelect: Boolean,
    tag: TagBase,
): List<TagBase> {
    // The list is copied before any change, so the caller's list is left as it was; null is
    // treated as empty.
    val mutableList = selectTags?.toMutableList() ?: mutableListOf()
    // Tags match by name only, and find returns just the first match, so at most one entry is
    // removed per call.
    val exists = mutableList.find { it.name == tag.name }
    if (exists != null) {
        if (currentSelect) mutableList.remove(exists)
    } else {
        // For example, with ["cat"], adding "dog" gives ["cat", "dog"], while adding "cat" again
        // leaves ["cat"].
        if (!currentSelect) mutableList.add(tag)
    }
    return mutableList
}
