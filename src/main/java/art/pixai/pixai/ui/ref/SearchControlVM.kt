/*
 * Shares the latest search request, its source page and query, as a StateFlow starting at
 * SearchEvent.None.
 */
package art.pixai.pixai.ui.ref

import androidx.lifecycle.ViewModel

import art.pixai.pixai.ui.main.image.PageType

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class SearchControlVM : ViewModel() {

    private val _searchEvent = MutableStateFlow(SearchEvent.None)
    val searchEvent: StateFlow<SearchEvent> = _searchEvent.asStateFlow()

    /**
     * Repeating an identical request emits nothing, since StateFlow drops values equal to the
     * current one.
     */
    fun onSearch(from: PageType, q: String?) {
        _searchEvent.value = SearchEvent(from, q)
    }
}
