/*
 * Renders an icon button whose click is handed to ModelEditBackAction, which triggers a back press
 * only when a dispatcher is present.
 */
package art.pixai.pixai.lora.edit

import androidx.activity.OnBackPressedDispatcher
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

class BackIconButton(
    private val backPressedDispatcher: OnBackPressedDispatcher?
) {
    @Composable
    operator fun invoke() {
        IconButton(
            onClick = ModelEditBackAction(this.backPressedDispatcher)
        ) {
        }
    }
}
