/*
 * Renders the delete-account dialog's confirm action as bold text in the alert color and wires its
 * click to ConfirmDeleteDialogConfirmClick. Every constructor argument is passed unchanged to that
 * click handler. The handler closes the dialog and then either requests a verification mail or
 * deletes the account, so this class adds only layout.
 */
package art.pixai.pixai.ui.setting

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import art.pixai.pixai.kits.ALERT_COLOR
import art.pixai.pixai.library.compose.R
import art.pixai.pixai.ui.profile.UserInfoViewModel
import io.zalvovio.graphql.model.fragment.UserBase
import kotlinx.coroutines.CoroutineScope

class ConfirmDeleteDialogConfirmButton(
    private val dialogVisible: MutableState<Boolean>,
    private val userInfoVM: UserInfoViewModel,
    private val userState: State<UserBase?>,
    private val deleteAccountVerifyVisible: MutableState<Boolean>,
    private val coroutineScope: CoroutineScope,
    private val snackbarHostState: SnackbarHostState,
    private val logoutClick: () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Text(
            text = stringResource(id = R.string.confirm),
            modifier = Modifier
                .clip(MaterialTheme.shapes.small)
                .clickable(
                    onClick = ConfirmDeleteDialogConfirmClick(
                        dialogVisible,
                        userInfoVM,
                        userState,
                        deleteAccountVerifyVisible,
                        coroutineScope,
                        snackbarHostState,
                        logoutClick
                    )
                )
                .padding(ButtonDefaults.TextButtonContentPadding),
            color = ALERT_COLOR,
            fontWeight = FontWeight.Bold
        )
    }
}
