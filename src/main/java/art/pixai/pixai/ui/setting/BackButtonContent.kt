/*
 * Draws an arrow-back icon button that forwards a click to the given back dispatcher; a null
 * dispatcher leaves the button inert.
 */
package art.pixai.pixai.ui.setting

import androidx.activity.OnBackPressedDispatcher
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

class BackButtonContent(
    private val dispatcher: OnBackPressedDispatcher?,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        IconButton(onClick = BackNavigationAction(dispatcher)) {
            // A null description gives screen readers no label for the icon.
            Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
        }
    }
}
