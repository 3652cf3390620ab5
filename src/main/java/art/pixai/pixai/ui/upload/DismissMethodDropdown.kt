/*
 * Callback that closes the sampling method dropdown by setting its shared visibility flag to
 * false.
 */
package art.pixai.pixai.ui.upload

import androidx.compose.runtime.MutableState

internal class DismissMethodDropdown(
    private val methodDropdownVisible: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        methodDropdownVisible.value = false
    }
}
