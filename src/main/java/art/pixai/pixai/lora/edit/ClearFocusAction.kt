/*
 * Callable that clears focus, forcing its release even from a component that captured it.
 */
package art.pixai.pixai.lora.edit

import androidx.compose.ui.focus.FocusManager

class ClearFocusAction(
    private val focusManager: FocusManager
): () -> Unit {
    override fun invoke() {
        this.focusManager.clearFocus(force = true)
    }
}
