/*
 * A function object that hides the dialog and clears the shared input in one call, the same as the
 * cancel button's click.
 */
package art.pixai.pixai.ui.setting

import androidx.compose.runtime.MutableState

private class AccountScreenDismissDialog(
    private val dialogVisible: MutableState<Boolean>,
    private val input: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        dialogVisible.value = false
        input.value = ""
    }
}
