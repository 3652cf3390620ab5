/*
 * Stores every string passed to it in the held MutableState, replacing the previous input text.
 */
package art.pixai.pixai.ui.setting

import androidx.compose.runtime.MutableState

private class AccountScreenInputUpdater(
    private val input: MutableState<String>
) : (String) -> Unit {
    override fun invoke(it: String) {
        input.value = it
    }
}
