/*
 * A medium-weight label that reads the reset-email string when changeEmail is true and the
 * reset-password string otherwise, matching the confirm button's email/password choice.
 */
package art.pixai.pixai.ui.setting

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import art.pixai.pixai.library.compose.R

@Composable
private fun AccountScreenResetLabel(changeEmail: Boolean) {
    Text(
        text = stringResource(if (changeEmail) R.string.reset_email else R.string.reset_password),
        fontWeight = FontWeight.Medium
    )
}
