/*
 * Supplies Material 3 text field colors whose container is transparent when focused, unfocused or
 * disabled; all other colors keep the library defaults.
 */
package art.pixai.pixai.ui.helper

import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

object ColorsHelper {

    @Composable
    fun textColor(): TextFieldColors {
        return TextFieldDefaults.colors(
            focusedContainerColor = Color.Transparent,
            unfocusedContainerColor = Color.Transparent,
            disabledContainerColor = Color.Transparent,
        )
    }
}
