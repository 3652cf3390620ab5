/*
 * Holds the latest prompt string pushed through updatePromptsDisplay in a StateFlow that
 * collectors read, starting as null before any push.
 */
package art.pixai.pixai.ui.main.generate.type

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class GenerateTypeControlVM : ViewModel() {

    private val _updatePromptsEvent = MutableStateFlow<String?>(null)
    val updatePromptsEvent: StateFlow<String?> =
        _updatePromptsEvent.asStateFlow()

    fun updatePromptsDisplay(prompts: String) {
        viewModelScope.launch {
            // Since the flow is a StateFlow, emitting a string equal to the current value does not
            // notify collectors again.
            _updatePromptsEvent.emit(prompts)
        }
    }
}
