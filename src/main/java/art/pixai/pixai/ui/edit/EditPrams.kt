/*
 * Groups a post's editable fields, such as title, prompt, tags and visibility flags, as Compose
 * state holders so that UI reading any of them updates when it changes.
 */
package art.pixai.pixai.ui.edit

import androidx.compose.runtime.MutableState
import io.zalvovio.graphql.model.fragment.TagBase

data class EditPrams(
    val title: MutableState<String>,
    val prompt: MutableState<String>,
    val tags: MutableState<List<TagBase>>,
    val hidePrompt: MutableState<Boolean>,
    val isPrivate: MutableState<Boolean>,
    val isNsfw: MutableState<Boolean>,
    val isAutoPublish: MutableState<Boolean>,
    val extra: MutableState<Map<String, Any?>>
)
