/*
 * Builds the membership screen's centered top app bar with a fixed title and the shared back icon.
 */
package art.pixai.pixai.ui.membership

import androidx.activity.OnBackPressedDispatcher
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * With a null receiver, the back button still shows but clicking it does nothing.
 */
@Composable
internal fun OnBackPressedDispatcher?.membershipTopBarContent(): @Composable () -> Unit = {
    CenterAlignedTopAppBar(
        title = { Text(text = "Membership") },
        navigationIcon = backIconContent()
    )
}
