/*
 * Invoking it hides a dialog by writing false to its visibility state.
 */
package art.pixai.pixai.ui.setting

import androidx.compose.runtime.MutableState

private class DismissDialogAction(private val dialogVisible: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        dialogVisible.value = false
    }
}
