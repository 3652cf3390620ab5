/*
 * Renders a bold cancel label that acts as a dialog's dismiss button: a click writes false into
 * the shared visibility state through CloseDialogAction.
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

class CancelButtonContent(
    private val dialogVisible: MutableState<Boolean>,
) : @Composable () -> Unit {
  @Composable
  override fun invoke() {
    Text(
      modifier =
        Modifier
          .clip(MaterialTheme.shapes.small)
          .clickable(onClick = remember(dialogVisible) { CloseDialogAction(dialogVisible) })
          .padding(ButtonDefaults.TextButtonContentPadding),
      text = stringResource(R.string.cancel),
      color = MaterialTheme.colorScheme.onSurface,
      fontWeight = FontWeight.Bold,
    )
  }
}
