package art.pixai.pixai.ui.setting

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Result of sending the account-deletion code by mail: on success the delete dialog stays closed
 * and the code-entry dialog opens; a failure shows its message in the snackbar.
 */
class ConfirmDeleteDialogVerifyMailAction(
    private val deleteAccountVerifyVisible: MutableState<Boolean>,
    private val dialogVisible: MutableState<Boolean>,
    private val coroutineScope: CoroutineScope,
    private val snackbarHostState: SnackbarHostState
) : (Throwable?) -> Unit {
    override fun invoke(error: Throwable?) {
        if (error == null) {
            dialogVisible.value = false
            deleteAccountVerifyVisible.value = true
        } else {
            coroutineScope.launch {
                snackbarHostState.showSnackbar(error.message ?: "")
            }
        }
    }
}
