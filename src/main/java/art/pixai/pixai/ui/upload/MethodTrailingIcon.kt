/*
 * Draws the standard dropdown arrow for the sampling method field. Because it reads the shared
 * visibility flag, the arrow follows the open or closed state of the menu.
 */
package art.pixai.pixai.ui.upload

import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class MethodTrailingIcon(
    private val methodDropdownVisible: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke() {
        ExposedDropdownMenuDefaults.TrailingIcon(
            expanded = methodDropdownVisible.value
        )
    }
}
