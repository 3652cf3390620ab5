package art.pixai.pixai.lora.train

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Lets the training screens (shared through the activity) ask the host fragment for a snackbar.
 */
class ShowSnackbarVM : ViewModel() {
    /** Each request is a new object, so the same text asked for twice is shown twice. */
    class SnackbarText(val message: String)

    private val _snackbarText = MutableStateFlow<SnackbarText?>(null)
    val snackbarText: StateFlow<SnackbarText?> = _snackbarText.asStateFlow()

    fun showSnackbar(message: String) {
        _snackbarText.value = SnackbarText(message)
    }
}
