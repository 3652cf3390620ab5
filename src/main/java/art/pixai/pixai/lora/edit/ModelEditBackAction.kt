/*
 * Callable that triggers a back press, and silently does nothing when the dispatcher is null.
 */
package art.pixai.pixai.lora.edit

import androidx.activity.OnBackPressedDispatcher

class ModelEditBackAction(
    private val backPressedDispatcher: OnBackPressedDispatcher?
): () -> Unit {
    override fun invoke() {
        backPressedDispatcher?.onBackPressed()
    }
}
