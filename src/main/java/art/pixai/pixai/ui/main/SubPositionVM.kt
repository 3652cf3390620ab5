/*
 * Exposes a sub-position as a read-only StateFlow that starts empty and is cleared to an empty
 * wrapper.
 */
package art.pixai.pixai.ui.main

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class SubPositionVM : ViewModel() {
    private val _subPosition = MutableStateFlow(SingleLiveEvent<Int>())
    val subPosition: StateFlow<SingleLiveEvent<Int>> = _subPosition.asStateFlow()
    fun setSubPosition(position: Int) {
        // A new wrapper never equals the old one, so StateFlow emits again even for a repeated
        // position.
        _subPosition.value = SingleLiveEvent(position)
    }

    fun clearSubPosition() {
        _subPosition.value = SingleLiveEvent(null)
    }
}
