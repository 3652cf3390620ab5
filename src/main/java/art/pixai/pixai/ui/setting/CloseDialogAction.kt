/*
 * Click handler that hides a dialog by setting its visibility state to false.
 */
package art.pixai.pixai.ui.setting

import androidx.compose.runtime.MutableState

class CloseDialogAction(
  private val dialogVisible: MutableState<Boolean>,
) : () -> Unit {
  override fun invoke() {
    dialogVisible.value = false
  }
}
