package art.pixai.pixai.kits

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * App-wide events. [send] hands an event to whoever collects [events] at that moment; with no
 * collector it is dropped.
 */
sealed class Event {

    /** Raised by Store when the server still reports the signed-in user as a guest. */
    class UpdateUserInfo(val token: String?) : Event()

    suspend fun send() {
        _events.emit(this)
    }

    companion object {
        private val _events = MutableSharedFlow<Event>()
        val events: SharedFlow<Event> = _events
    }
}
