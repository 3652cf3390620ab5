/*
 * Renders a bold confirm label for a dialog; a click goes to ConfirmResetAction, which first hides
 * the dialog through the shared visibility state and then calls the supplied action.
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

class ResetPasswordConfirmButtonContent(
    private val dialogVisible: MutableState<Boolean>,
    private val click: () -> Unit,
) : @Composable () -> Unit {
  @Composable
  override fun invoke() {
    // No color is set here, unlike the cancel button, so the text takes the surrounding content
    // color.
    Text(
      modifier =
        Modifier
          .clip(MaterialTheme.shapes.small)
          .clickable(onClick = remember(dialogVisible, click) { ConfirmResetAction(dialogVisible, click) })
          .padding(ButtonDefaults.TextButtonContentPadding),
      text = stringResource(R.string.confirm),
      fontWeight = FontWeight.Bold,
    )
  }
}

/**
 * Confirm of the logout, reset-email and reset-password dialogs: closes the dialog, then runs the
 * dialog's action.
 */
class ConfirmResetAction(
    private val dialogVisible: MutableState<Boolean>,
    private val click: () -> Unit,
) : () -> Unit {
  override fun invoke() {
    // Set before click runs, so the dialog is already hidden even if the action throws.
    dialogVisible.value = false
    click()
  }
}
