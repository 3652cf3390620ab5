/*
 * A bold text button that sends one value to updateUserSensitiveInfo, as the new email or the new
 * password depending on changeEmail. A click hides the dialog at once. The result callback later
 * shows a message in the snackbar and clears the input.
 */
package art.pixai.pixai.ui.setting

import android.content.Context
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
import art.pixai.pixai.ui.profile.UserInfoViewModel

@Composable
fun AccountScreenConfirmButton(
    dialogVisible: MutableState<Boolean>,
    userInfoVM: UserInfoViewModel,
    input: MutableState<String>,
    changeEmail: Boolean,
    showSnackbar: (String) -> Unit,
    context: Context
) {
    Text(
        text = stringResource(R.string.confirm),
        modifier = Modifier
            .clip(MaterialTheme.shapes.small)
            .clickable {
                dialogVisible.value = false
                // Exactly one argument carries the input: with changeEmail true the call gets
                // (input, null), otherwise (null, input).
                userInfoVM.updateUserSensitiveInfo(
                    if (changeEmail) input.value.toString() else null,
                    if (changeEmail) null else input.value.toString(),
                ) { res ->
                    val failReason = res?.message
                    // A null result and a result with a null message both lead to the success
                    // string. Only a non-null message is shown as a failure reason.
                    showSnackbar(failReason ?: context.getString(R.string.update_success))
                    // The input is cleared only when the update callback runs, not on click.
                    input.value = ""
                }
            }
            .padding(ButtonDefaults.TextButtonContentPadding),
        fontWeight = FontWeight.Bold
    )
}
