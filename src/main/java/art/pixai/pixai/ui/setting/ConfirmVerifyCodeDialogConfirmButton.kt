/*
 * Renders the verification-code dialog's confirm action as bold alert-colored text, and a click
 * submits the entered code for account deletion through ConfirmVerifyCodeDialogConfirmClick.
 * Results are reported through the plain showSnackbar callback instead of a SnackbarHostState, so
 * this dialog needs no coroutine scope.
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
import art.pixai.pixai.kits.ALERT_COLOR
import art.pixai.pixai.library.compose.R
import art.pixai.pixai.ui.profile.UserInfoViewModel

class ConfirmVerifyCodeDialogConfirmButton(
    private val dialogVisible: MutableState<Boolean>,
    private val userInfoVM: UserInfoViewModel,
    private val verifyCode: MutableState<String>,
    private val showSnackbar: (String) -> Unit,
    private val logoutClick: () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Text(
            text = stringResource(id = R.string.confirm),
            modifier = Modifier
                .clip(MaterialTheme.shapes.small)
                .clickable(
                    onClick = ConfirmVerifyCodeDialogConfirmClick(
                        dialogVisible,
                        userInfoVM,
                        verifyCode,
                        showSnackbar,
                        logoutClick
                    )
                )
                .padding(ButtonDefaults.TextButtonContentPadding),
            color = ALERT_COLOR,
            fontWeight = FontWeight.Bold
        )
    }
}
