/*
 * Builds a composable back-arrow icon button whose click runs the back action built from the same
 * nullable dispatcher receiver.
 */
package art.pixai.pixai.ui.membership

import androidx.activity.OnBackPressedDispatcher
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

@Composable
internal fun OnBackPressedDispatcher?.backIconContent(): @Composable () -> Unit = {
    IconButton(onClick = backNavigationAction()) {
        // A null content description leaves the icon with no label for accessibility services.
        Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
    }
}
