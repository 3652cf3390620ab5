/*
 * Hides the verification-code dialog by clearing its shared visibility flag, without tracking
 * anything.
 */
package art.pixai.pixai.ui.setting

import androidx.compose.runtime.MutableState

class ConfirmVerifyCodeDialogDismiss(
    private val dialogVisible: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        dialogVisible.value = false
    }
}
