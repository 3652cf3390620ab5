/*
 * Keeps the current artwork id in the SavedStateHandle and turns each non-blank id into a paged
 * stream of message edges, cached in the view model scope. getMessages writes a new id, which
 * switches the stream to a fresh Pager for that artwork.
 */
package art.pixai.pixai.ui.detail

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn

import art.pixai.pixai.paging.MessagesPagingSource

import io.zalvovio.graphql.model.ListMessagesQuery

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest

class MessageViewModel(private val savedStateHandle: SavedStateHandle) : ViewModel() {
    private var _messages: Flow<PagingData<ListMessagesQuery.Edge>>

    init {
        // Seeds the blank default only when no id was restored, so a saved id survives process
        // recreation.
        if (!savedStateHandle.contains(KEY_ARTWORK_ID)) {
            savedStateHandle[KEY_ARTWORK_ID] = DEFAULT_ARTWORK_ID
        }

        _messages = savedStateHandle.getStateFlow(KEY_ARTWORK_ID, DEFAULT_ARTWORK_ID)
            .filter(String::isNotBlank)
            .map { artworkId -> { MessagesPagingSource(artworkId) } }
            .transformLatest { messagesPagingSource ->
                emitAll(
                    Pager(PagingConfig(pageSize = 20)) {
                        messagesPagingSource()
                    }.flow
                )
            }.cachedIn(viewModelScope)
    }

    val messages: Flow<PagingData<ListMessagesQuery.Edge>>
        get() = _messages

    fun getMessages(artworkId: String) {
        savedStateHandle[KEY_ARTWORK_ID] = artworkId
    }

    companion object {
        private const val KEY_ARTWORK_ID = "KEY_ARTWORK_ID"
        private const val DEFAULT_ARTWORK_ID = ""
    }
}
