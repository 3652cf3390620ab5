/*
 * Renders the title, prompt and tag inputs of the artwork upload form as one lazy-list item. The
 * title and prompt fields read from and write back into the shared UploadArtworkParams. The tag
 * area is driven by the RecommendTagsVM and two Compose State holders passed in; because their
 * values are read during composition, this item recomposes when the selected tags or the current
 * media id change. Tag recommendations appear only once a media id is present.
 */
package art.pixai.pixai.ui.upload

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import art.pixai.pixai.library.compose.R
import art.pixai.pixai.ui.comp.MinLinesOutlinedTextField
import art.pixai.pixai.ui.edit.RecommendTagsView
import art.pixai.pixai.ui.edit.RecommendTagsVM
import art.pixai.pixai.ui.helper.ColorsHelper

import io.zalvovio.graphql.model.fragment.TagWithRoot

class UploadArtworkFieldsItem(
    private val uploadArtworkParams: UploadArtworkParams,
    private val tagsVM: RecommendTagsVM,
    private val selectTag: State<List<TagWithRoot>>,
    private val currentMediaId: State<String?>,
) {
    @Composable
    fun LazyItemScope.Content() {
        Text(
            text = stringResource(id = R.string.title),
            color = MaterialTheme.colorScheme.onSurface,
            fontWeight = FontWeight.Medium
        )
        Spacer(Modifier.height(8.dp))
        // Each edit is written straight into title.value, and the field displays that value back.
        // A null title is shown as empty text.
        OutlinedTextField(
            value = uploadArtworkParams.title.value ?: "",
            onValueChange = { uploadArtworkParams.title.value = it },
            modifier = Modifier
                .fillMaxWidth(),
            keyboardOptions = KeyboardOptions(
                autoCorrect = false
            ),
            shape = RoundedCornerShape(16.dp),
            colors = ColorsHelper.textColor()
        )
        Spacer(Modifier.height(8.dp))
        Text(
            text = stringResource(id = R.string.prompts_prompts),
            color = MaterialTheme.colorScheme.onSurface,
            fontWeight = FontWeight.Medium
        )
        Spacer(Modifier.height(8.dp))
        // Same write-through binding as the title field, but for the prompt. minLines = 4 keeps
        // the box at least four lines tall even when the prompt is empty or short.
        MinLinesOutlinedTextField(
            value = uploadArtworkParams.prompt.value ?: "",
            onValueChange = { uploadArtworkParams.prompt.value = it },
            modifier = Modifier
                .fillMaxWidth(),
            minLines = 4,
            keyboardOptions = KeyboardOptions(
                autoCorrect = false
            ),
            shape = RoundedCornerShape(16.dp),
            colors = ColorsHelper.textColor()
        )
        Spacer(Modifier.height(8.dp))
        Text(
            text = stringResource(id = R.string.tags),
            color = MaterialTheme.colorScheme.onSurface,
            fontWeight = FontWeight.Medium
        )
        Spacer(Modifier.height(8.dp))

        CurrentTagView(selectTag.value, tagsVM, false)
        Spacer(Modifier.height(16.dp))
        // Recommendations are withheld while currentMediaId is null, so they show only after a
        // media id is set. The selected-tag row above is rendered either way.
        if (currentMediaId.value != null) {
            RecommendTagsView(tagsVM, "upload")
        }
    }
}
