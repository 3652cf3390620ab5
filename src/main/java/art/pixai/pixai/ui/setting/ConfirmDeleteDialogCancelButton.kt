/*
 * Renders the delete-account dialog's cancel action as bold clickable text, and a click closes the
 * dialog through the shared visibility state.
 */
package art.pixai.pixai.ui.setting

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import art.pixai.pixai.library.compose.R

class ConfirmDeleteDialogCancelButton(
    private val dialogVisible: MutableState<Boolean>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Keyed on the state object, so recompositions reuse one click handler; a new one is built
        // only when a different MutableState is passed in.
        val cancelClick = remember(dialogVisible) {
            ConfirmDeleteDialogCancelClick(dialogVisible)
        }
        // Clip is applied before clickable, so the press ripple stays inside the small theme
        // shape.
        Text(
            text = stringResource(id = R.string.cancel),
            modifier = Modifier
                .clip(MaterialTheme.shapes.small)
                .clickable(onClick = cancelClick)
                .padding(ButtonDefaults.TextButtonContentPadding),
            fontWeight = FontWeight.Bold,
            color = MaterialTheme.colorScheme.onSurface
        )
    }
}
