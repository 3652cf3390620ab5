/*
 * Draws bold, clickable text styled like a Material text button that cancels a dialog. Tapping it
 * hides the dialog and empties the text input, both held in MutableState objects owned by the
 * caller.
 */
package art.pixai.pixai.ui.setting

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import art.pixai.pixai.library.compose.R

@Composable
private fun AccountScreenCancelButton(
    dialogVisible: MutableState<Boolean>,
    input: MutableState<String>
) {
    Text(
        text = stringResource(R.string.cancel),
        modifier = Modifier
            .clip(MaterialTheme.shapes.small)
            .clickable {
                // Clearing the input along with hiding the dialog leaves no old text in the shared
                // state for the next time the dialog is shown.
                dialogVisible.value = false
                input.value = ""
            }
            .padding(ButtonDefaults.TextButtonContentPadding),
        color = MaterialTheme.colorScheme.onSurface,
        fontWeight = FontWeight.Bold
    )
}
