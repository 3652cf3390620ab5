/*
 * Renders the model edit screen's centered top app bar with a localized title and a back button as
 * its navigation icon. The nullable dispatcher is passed down through BackIconButton to
 * ModelEditBackAction.
 */
package art.pixai.pixai.lora.edit

import androidx.activity.OnBackPressedDispatcher
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import art.pixai.pixai.library.compose.R

class ModelEditTopBar(
    private val backPressedDispatcher: OnBackPressedDispatcher?
) {

    /**
     * The opt-in is needed because CenterAlignedTopAppBar is marked experimental in Material 3.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    operator fun invoke() {
        CenterAlignedTopAppBar(
            title = {
                Text(
                    stringResource(id = R.string.model_edit_title)
                )
            },
            navigationIcon = {
                BackIconButton(this.backPressedDispatcher)()
            }
        )
    }
}
