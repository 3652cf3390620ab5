/*
 * Keeps the gallery search and filter choices in a SavedStateHandle, combines them with store
 * settings through FilterCombineFlow, and exposes one paged artwork stream. The public methods
 * only write state keys. Each write changes a state flow, which yields a new source factory and
 * restarts paging. The result is cached in viewModelScope, so collectors share one loaded stream.
 */
package art.pixai.pixai.ui.main.image

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import art.pixai.pixai.kits.EmitTrigger
import art.pixai.pixai.kits.Store
import art.pixai.pixai.paging.ArtworkWithLikeState
import io.zalvovio.graphql.model.fragment.UserBase
import io.zalvovio.graphql.model.type.ArtworkType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest

class ImageScreenViewModel(private val stateHandle: SavedStateHandle) : ViewModel() {

    companion object {
        private const val KEY_Q = "KEY_Q"
        private const val KEY_IMAGE_FILTER_TYPE = "KEY_IMAGE_FILTER_TYPE"
        private const val KEY_RELEVANT_ARTWORK_ID = "KEY_RELEVANT_ARTWORK_ID"
        private const val KEY_RELEVANT_TAG = "KEY_RELEVANT_TAG"
        private const val KEY_ARTWORK_TYPE = "KEY_ARTWORK_TYPE"
        private const val KEY_ANIMATED = "KEY_ANIMATED"
        private const val KEY_EMIT_TRIGGER = "KEY_EMIT_TRIGGER"

        /**
         * This one instance is the starting trigger value; refresh replaces it with a new
         * EmitTrigger to push a change through.
         */
        private val DEFAULT_EMIT_TRIGGER = EmitTrigger()
        private val DEFAULT_Q = null
        private val DEFAULT_IMAGE_FILTER_TYPE = ImageFilterType.MIX_MANGA_TRENDING
        private val DEFAULT_RELEVANT_ARTWORK_ID = null
        private val DEFAULT_RELEVANT_TAG = null
        private val DEFAULT_ARTWORK_TYPE = ArtworkType.ALL.rawValue
        private val DEFAULT_ANIMATED = null
    }

    val user: StateFlow<UserBase?>
    val artworksFlow: Flow<PagingData<ArtworkWithLikeState>>

    init {
        // Only four keys are seeded here, and values already restored in the handle are left as
        // they are. The related id, tag and animated keys rely on the null defaults given to
        // getStateFlow.
        if (!stateHandle.contains(KEY_Q)) {
            stateHandle[KEY_Q] = DEFAULT_Q
        }
        if (!stateHandle.contains(KEY_IMAGE_FILTER_TYPE)) {
            stateHandle[KEY_IMAGE_FILTER_TYPE] = DEFAULT_IMAGE_FILTER_TYPE
        }
        if (!stateHandle.contains(KEY_ARTWORK_TYPE)) {
            stateHandle[KEY_ARTWORK_TYPE] = DEFAULT_ARTWORK_TYPE
        }
        if (!stateHandle.contains(KEY_EMIT_TRIGGER)) {
            stateHandle[KEY_EMIT_TRIGGER] = DEFAULT_EMIT_TRIGGER
        }

        // Eager sharing collects the store user at once for the ViewModel's lifetime, holding null
        // until the first value.
        user = Store.instance.user.stateIn(viewModelScope, SharingStarted.Eagerly, null)
        // The array order must match the indices FilterCombineFlow casts. The emit trigger is last
        // and only forces a new emission.
        artworksFlow = FilterCombineFlow(
            arrayOf(
                stateHandle.getStateFlow(KEY_Q, DEFAULT_Q),
                Store.instance.nsfwContent,
                stateHandle.getStateFlow(KEY_IMAGE_FILTER_TYPE, DEFAULT_IMAGE_FILTER_TYPE),
                stateHandle.getStateFlow(KEY_RELEVANT_ARTWORK_ID, DEFAULT_RELEVANT_ARTWORK_ID),
                stateHandle.getStateFlow(KEY_RELEVANT_TAG, DEFAULT_RELEVANT_TAG),
                Store.instance.safeSearch,
                stateHandle.getStateFlow(KEY_ARTWORK_TYPE, DEFAULT_ARTWORK_TYPE),
                stateHandle.getStateFlow(KEY_ANIMATED, DEFAULT_ANIMATED),
                stateHandle.getStateFlow(KEY_EMIT_TRIGGER, DEFAULT_EMIT_TRIGGER),
            )
        ).transformLatest {
            // transformLatest cancels the previous Pager's flow when a new factory arrives, so
            // only the newest filters load, 20 items at first and per page.
            emitAll(
                Pager(
                    PagingConfig(
                        pageSize = 20,
                        initialLoadSize = 20
                    )
                ) { it() }.flow
            )
        }.cachedIn(viewModelScope)

    }

    /**
     * Changes only the query and leaves filter type, related id and tag untouched; calling with no
     * argument clears it.
     */
    fun searchQ(
        q: String? = null
    ) {
        stateHandle[KEY_Q] = q
    }

    /**
     * Overwrites all four search keys, so omitted arguments reset. For example, search(tag = "x")
     * clears the query and related id and sets TRENDING, not the initial MIX_MANGA_TRENDING.
     */
    fun search(
        q: String? = null,
        imageFilterType: ImageFilterType = ImageFilterType.TRENDING,
        relevantArtworkId: String? = null,
        tag: String? = null
    ) {
        stateHandle[KEY_Q] = q
        stateHandle[KEY_IMAGE_FILTER_TYPE] = imageFilterType
        stateHandle[KEY_RELEVANT_ARTWORK_ID] = relevantArtworkId
        stateHandle[KEY_RELEVANT_TAG] = tag
    }

    fun updateFilter(artworkType: ArtworkType = ArtworkType.ALL, animated: Boolean? = null) {
        // Stored as the raw string because FilterCombineFlow reads index 6 as String.
        stateHandle[KEY_ARTWORK_TYPE] = artworkType.rawValue
        stateHandle[KEY_ANIMATED] = animated
    }

    fun refresh() {
        // Paging restarts with unchanged filters because the trigger key now holds a new object.
        stateHandle[KEY_EMIT_TRIGGER] = EmitTrigger()
    }

}
