/*
 * Fills one lazy-list item with three labeled switches bound to uploadArtworkParams: hidePrompt,
 * isPrivate and isNsfw. Each switch has a smaller, half-transparent description under it, and 8dp
 * spacers set the groups apart. The fields are handed straight to SwitchText as isChecked, so the
 * switches read and change the state held in uploadArtworkParams itself.
 */
package art.pixai.pixai.ui.upload

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import art.pixai.pixai.library.compose.R
import art.pixai.pixai.ui.comp.SwitchText

private class ParamSwitchesContent(
    private val uploadArtworkParams: UploadArtworkParams
) : @Composable LazyItemScope.() -> Unit {

    @Composable
    @Suppress("UNUSED_PARAMETER")
    override fun invoke(p1: LazyItemScope) {
        // Each SwitchText takes the params field directly, so the value shown on screen and the
        // one sent with the upload come from the same object.
        SwitchText(
            isChecked = uploadArtworkParams.hidePrompt,
            text = stringResource(R.string.generation_hide_prompts),
        )
        // A 12sp note at 0.5 alpha of onSurface, so it looks weaker than the switch label above
        // it.
        Text(
            text = stringResource(R.string.generation_hide_prompts_description),
            color = MaterialTheme.colorScheme.onSurface
                .copy(alpha = 0.5f),
            fontSize = 12.sp
        )
        // An 8dp gap closes each switch-and-note group, and the next switch follows it.
        Spacer(Modifier.height(8.dp))

        SwitchText(
            isChecked = uploadArtworkParams.isPrivate,
            text = stringResource(R.string.generation_is_private)
        )
        Text(
            text = stringResource(R.string.generation_is_private_description),
            color = MaterialTheme.colorScheme.onSurface
                .copy(alpha = 0.5f),
            fontSize = 12.sp
        )

        Spacer(Modifier.height(8.dp))

        SwitchText(
            isChecked = uploadArtworkParams.isNsfw,
            text = stringResource(R.string.nsfw_content),
        )
        Text(
            text = stringResource(R.string.generation_please_tag_nsfw),
            color = MaterialTheme.colorScheme.onSurface
                .copy(alpha = 0.5f),
            fontSize = 12.sp
        )

        Spacer(Modifier.height(8.dp))
        // Follows the 8dp gap with 48dp more, so the item ends 56dp below the NSFW note.
        Spacer(Modifier.height(48.dp))
    }
}
