/*
 * Publishes snapshots of the global NSFW settings through a state flow.
 */
package art.pixai.pixai.ui.main.image.item

import androidx.lifecycle.ViewModel
import art.pixai.pixai.const_.GlobalValues
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class NsfwControlVM : ViewModel() {
    /**
     * Starts null, so collectors must ignore the initial value.
     */
    private val _nsfwEvent =
        MutableStateFlow<NsfwEvent?>(value = null)
    val nsfwEvent: StateFlow<NsfwEvent?> = _nsfwEvent.asStateFlow()
    /**
     * A repeat call with unchanged globals emits nothing, because the new event compares equal to
     * the current one.
     */
    fun onNsfw() {
        _nsfwEvent.value =
            NsfwEvent(
                nsfwContent = GlobalValues.nsfwContent,
                blurNsfw = GlobalValues.blurNsfw
            )
    }
}
