/*
 * Completion callback for a submit. A failure shows its message in a snackbar and the screen stays
 * open, while success notifies the caller and then performs a back press.
 */
package art.pixai.pixai.lora.edit

import androidx.activity.OnBackPressedDispatcher

// Receives the submit error, or null when the submit succeeded.
class SubmitErrorHandler(
    private val showSnackbar: (String) -> Unit,
    private val onUpdateSuccess: () -> Unit,
    private val backPressedDispatcher: OnBackPressedDispatcher?
) : (Throwable?) -> Unit {

    override fun invoke(e: Throwable?) {
        if (e != null) {
            // A throwable without a message falls back to the fixed text "Unknown error".
            showSnackbar(e.message ?: "Unknown error")
        } else {
            this.onUpdateSuccess.invoke()
            this.backPressedDispatcher?.onBackPressed()
        }
    }
}
