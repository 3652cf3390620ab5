/*
 * Callback that closes the generator dropdown by setting its shared visibility flag to false.
 */
package art.pixai.pixai.ui.upload

import androidx.compose.runtime.MutableState

internal class DismissGeneratorDropdown(
    private val generatorDropdownVisible: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        generatorDropdownVisible.value = false
    }
}
