/*
 * Button label that shows the publish string when needSubmit is true and the save string
 * otherwise.
 */
package art.pixai.pixai.lora.edit

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import art.pixai.pixai.library.compose.R

class SubmitButtonLabel constructor(
    private val needSubmit: Boolean
) {

    @Composable
    operator fun RowScope.invoke() {
        val submitName = if (needSubmit) {
            R.string.publish
        } else {
            R.string.save
        }
        Text(stringResource(submitName))
    }
}
