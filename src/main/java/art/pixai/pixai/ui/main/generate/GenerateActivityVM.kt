/*
 * Exposes a read-only state flow of the current view index, written only through the setter.
 */
package art.pixai.pixai.ui.main.generate

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class GenerateActivityVM : ViewModel() {
    /**
     * Null means no view was chosen before the first setter call.
     */
    private val _currentViewIndex = MutableStateFlow<Int?>(null)
    val currentViewIndex = _currentViewIndex.asStateFlow()

    fun setCurrentViewIndex(index: Int) {
        _currentViewIndex.value = index
    }

    companion object {
        const val VIEW_INDEX_GENERATE = 0
        const val VIEW_INDEX_EDIT = 1
    }
}
