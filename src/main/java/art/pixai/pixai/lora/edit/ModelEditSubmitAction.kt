/*
 * Submit handler for the model edit screen. It first clears focus and then asks the view model to
 * submit. It passes along a SubmitErrorHandler built from the same snackbar, success and back
 * dispatcher values, which shows failures and leaves the screen on success.
 */
package art.pixai.pixai.lora.edit

import androidx.activity.OnBackPressedDispatcher
import androidx.compose.ui.focus.FocusManager

class ModelEditSubmitAction(
    private val focusManager: FocusManager,
    private val vm: ModelEditVM,
    private val showSnackbar: (String) -> Unit,
    private val onUpdateSuccess: () -> Unit,
    private val backPressedDispatcher: OnBackPressedDispatcher?
) : () -> Unit {

    override fun invoke() {
        this.focusManager.clearFocus(force = true)
        this.vm.submit(
            SubmitErrorHandler(
                this.showSnackbar, this.onUpdateSuccess, this.backPressedDispatcher
            )
        )
    }
}
