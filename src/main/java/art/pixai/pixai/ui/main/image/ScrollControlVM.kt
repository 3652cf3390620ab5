package art.pixai.pixai.ui.main.image

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Shares scroll state between a host and its list pages. The events are never equal, so every
 * one is emitted.
 */
class ScrollControlVM : ViewModel() {
    private val _scrollEvent = MutableStateFlow(ScrollEvent.None)
    val scrollEvent: StateFlow<ScrollEvent> = _scrollEvent.asStateFlow()

    private val _scrollToTopEvent = MutableStateFlow(ScrollToTopEvent.None)
    val scrollToTopEvent: StateFlow<ScrollToTopEvent> = _scrollToTopEvent.asStateFlow()

    /**
     * scrollUp is true when the list moved on (dy > 0).
     */
    fun onScroll(from: PageType, scrollUp: Boolean) {
        _scrollEvent.value = ScrollEvent(from, if (scrollUp) ScrollDirection.Up else ScrollDirection.Down)
    }

    fun onScrollToTop(from: PageType) {
        _scrollToTopEvent.value = ScrollToTopEvent(from)
    }
}
