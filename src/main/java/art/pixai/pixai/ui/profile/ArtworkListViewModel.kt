/*
 * Serves a paged list of a user's artworks built from query values kept in a SavedStateHandle plus
 * the global NSFW setting. search writes those values and refresh stores a new trigger; every
 * change flows through combine into a fresh ArtworkPagingSource factory, and flatMapLatest swaps
 * the running Pager for one built from it. cachedIn keeps the resulting PagingData in
 * viewModelScope and shares it between collectors.
 */
package art.pixai.pixai.ui.profile

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import art.pixai.pixai.kits.EmitTrigger
import art.pixai.pixai.kits.Store
import art.pixai.pixai.paging.ArtworkPagingSource
import art.pixai.pixai.paging.ArtworkWithLikeState
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch

class ArtworkListViewModel(
    private val stateHandle: SavedStateHandle,
) : ViewModel() {
    /**
     * These defaults seed both the state flows and init. DEFAULT_EMIT_TRIGGER is one instance
     * shared by every view model of this class.
     */
    companion object {
        private const val DEFAULT_USER_ID = ""
        private const val DEFAULT_IS_ME = false
        private const val DEFAULT_ARTWORK_LIST_MODE = true
        private val DEFAULT_IS_PRIVATE: Boolean? = null
        private val DEFAULT_EMIT_TRIGGER = EmitTrigger()

        private const val KEY_USER_ID = "KEY_USER_ID"
        private const val KEY_IS_ME = "KEY_IS_ME"
        private const val KEY_IS_NSFW = "KEY_IS_NSFW"
        private const val KEY_IS_PRIVATE = "KEY_IS_PRIVATE"
        private const val KEY_ARTWORK_LIST_MODE = "KEY_ARTWORK_LIST_MODE"
        private const val KEY_EMIT_TRIGGER = "KEY_EMIT_TRIGGER"
    }

    /**
     * Array indexes follow the order of the flows: 0 user id, 1 isMe, 2 the Store NSFW setting, 3
     * isPrivate, 4 list mode, 5 the trigger. The trigger is not passed on, but it makes a refresh
     * re-emit. The lambda yields a factory because Pager builds a new source on each invalidation.
     * An initialLoadSize of 20 makes the first load one page rather than Paging's default of
     * three.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val artworksFlow: Flow<PagingData<ArtworkWithLikeState>> = combine(
        stateHandle.getStateFlow(KEY_USER_ID, DEFAULT_USER_ID),
        stateHandle.getStateFlow(KEY_IS_ME, DEFAULT_IS_ME),
        Store.instance.nsfwContent,
        stateHandle.getStateFlow(KEY_IS_PRIVATE, DEFAULT_IS_PRIVATE),
        stateHandle.getStateFlow(KEY_ARTWORK_LIST_MODE, DEFAULT_ARTWORK_LIST_MODE),
        stateHandle.getStateFlow(KEY_EMIT_TRIGGER, DEFAULT_EMIT_TRIGGER),
    ) { array ->
        @Suppress("UNCHECKED_CAST")
        { ArtworkPagingSource(
            array[4] as Boolean,
            userId = array[0] as String,
            isMe = array[1] as Boolean,
            nsfw = array[2] as Boolean?,
            isPrivate = array[3] as Boolean?
        ) }
    }
        .flatMapLatest { pagingSource ->
            Pager(
                PagingConfig(pageSize = 20, initialLoadSize = 20),
                pagingSourceFactory = pagingSource
            )
                .flow
        }.cachedIn(viewModelScope)

    /**
     * Writes only absent keys, so values restored from saved state survive.
     */
    init {
        if (!stateHandle.contains(KEY_USER_ID)) {
            stateHandle[KEY_USER_ID] = DEFAULT_USER_ID
        }
        if (!stateHandle.contains(KEY_IS_ME)) {
            stateHandle[KEY_IS_ME] = DEFAULT_IS_ME
        }
        if (!stateHandle.contains(KEY_IS_NSFW)) {
            stateHandle[KEY_IS_NSFW] = null
        }
        if (!stateHandle.contains(KEY_IS_PRIVATE)) {
            stateHandle[KEY_IS_PRIVATE] = DEFAULT_IS_PRIVATE
        }
        if (!stateHandle.contains(KEY_ARTWORK_LIST_MODE)) {
            stateHandle[KEY_ARTWORK_LIST_MODE] = true
        }
        if (!stateHandle.contains(KEY_EMIT_TRIGGER)) {
            stateHandle[KEY_EMIT_TRIGGER] = DEFAULT_EMIT_TRIGGER
        }
    }

    /**
     * Each assignment is its own state update, so combine may emit for partly updated values;
     * flatMapLatest cancels those pagers as later ones arrive.
     */
    fun search(
        userId: String,
        isMe: Boolean,
        nsfw: Boolean? = null,
        artworkListMode: Boolean = true,
        isPrivate: Boolean? = null,
    ) {
        stateHandle[KEY_USER_ID] = userId
        stateHandle[KEY_IS_ME] = isMe
        stateHandle[KEY_IS_NSFW] = nsfw
        stateHandle[KEY_ARTWORK_LIST_MODE] = artworkListMode
        stateHandle[KEY_IS_PRIVATE] = isPrivate
    }

    /**
     * StateFlow skips a value equal to the current one, so this reload relies on the new
     * EmitTrigger not equaling the stored one.
     */
    fun refresh() {
        stateHandle[KEY_EMIT_TRIGGER] = EmitTrigger()
    }

    /**
     * Deletes the artworks one by one, then reloads the list.
     */
    fun deleteArtworks(artworkIds: List<String>) {
        // Tied to viewModelScope, so it is cancelled when the view model is cleared; refresh is
        // passed as the callback.
        viewModelScope.launch {
            deleteArtworksCoroutine(artworkIds) { refresh() }
        }
    }
}
