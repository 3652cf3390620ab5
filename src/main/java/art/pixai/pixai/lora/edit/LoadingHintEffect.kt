/*
 * Shows the loading hint as a snackbar only if the loading state reads true at the moment of the
 * call, and otherwise does nothing.
 */
package art.pixai.pixai.lora.edit

import android.content.Context
import androidx.compose.runtime.State
import art.pixai.pixai.library.compose.R

suspend fun showLoadingHint(
    showSnackbar: (String) -> Unit,
    context: Context,
    loading: State<Boolean>
) {
    if (loading.value) {
        showSnackbar(context.getString(R.string.hint_loading))
    }
}
