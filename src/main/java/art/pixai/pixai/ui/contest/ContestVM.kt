/*
 * Holds a contest screen's state in the SavedStateHandle and turns it into a paged stream of the
 * contest's artworks. The update methods write the contest (as JSON), the image filter, the
 * artwork type, the animated flag or a new refresh trigger. Those five keys are read back as state
 * flows and combined. Each combination builds a new Pager over ContestArtworksPagingSource, and
 * the paged data is cached in the view model's scope.
 */
package art.pixai.pixai.ui.contest

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn

import art.pixai.pixai.kits.EmitTrigger
import art.pixai.pixai.paging.ArtworkWithLikeState
import art.pixai.pixai.paging.ContestArtworksPagingSource
import art.pixai.pixai.ui.main.image.ImageFilterType

import com.google.gson.Gson

import io.zalvovio.graphql.model.fragment.ContestBase
import io.zalvovio.graphql.model.type.ArtworkType

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest

class ContestVM(private val savedStateHandle: SavedStateHandle) : ViewModel() {
    companion object {
        // KEY
        private const val KEY_EVENT_EMITTER = "KEY_EVENT_EMITTER"
        private const val KEY_CONTEST = "KEY_CONTEST"
        private const val KEY_IMAGE_FILTER_TYPE = "KEY_IMAGE_FILTER_TYPE"
        private const val KEY_ARTWORK_TYPE = "KEY_ARTWORK_TYPE"
        private const val KEY_ANIMATED = "KEY_ANIMATED"

        // DEFAULT
        private val DEFAULT_IMAGE_FILTER_TYPE = ImageFilterType.MIX_MANGA_TRENDING
        /**
         * Stored as the raw string rather than the enum value; the paging factory turns it back
         * with ArtworkType.safeValueOf.
         */
        private val DEFAULT_ARTWORK_TYPE = ArtworkType.ALL.rawValue
        private val DEFAULT_ANIMATED: Boolean? = null
    }

    init {
        // Seeds the refresh trigger only when it is absent, so a restored state keeps the trigger
        // it already stored.
        if (!savedStateHandle.contains(KEY_EVENT_EMITTER)) {
            savedStateHandle[KEY_EVENT_EMITTER] = EmitTrigger()
        }
    }

    val contest: StateFlow<ContestBase?> =
        savedStateHandle.getStateFlow<String?>(KEY_CONTEST, null).map {
            // Until updateContest runs the key holds null, so Gson returns null and the paging
            // source gets a null contestCid.
            Gson().fromJson(it, ContestBase::class.java)
        }.stateIn(viewModelScope, SharingStarted.Lazily, null)

    val contestArtworks: Flow<PagingData<ArtworkWithLikeState>> =
        combine(
            savedStateHandle.getStateFlow(KEY_EVENT_EMITTER, EmitTrigger()),
            contest,
            savedStateHandle.getStateFlow(KEY_IMAGE_FILTER_TYPE, DEFAULT_IMAGE_FILTER_TYPE),
            savedStateHandle.getStateFlow(KEY_ARTWORK_TYPE, DEFAULT_ARTWORK_TYPE),
            savedStateHandle.getStateFlow(KEY_ANIMATED, DEFAULT_ANIMATED),
        ) { e, c, t, a, b ->
            { ContestArtworksPagingSource(
                contestCid = c?.cid,
                imageFilterType = t,
                artworkType = ArtworkType.safeValueOf(a),
                animated = b
            ) }

        }.transformLatest {
            // transformLatest stops collecting the previous Pager whenever any input changes, then
            // starts a fresh one with pages of 20.
            emitAll(
                Pager(PagingConfig(pageSize = 20, initialLoadSize = 20)) { it() }.flow
            )
        }.cachedIn(viewModelScope)

    /**
     * With no argument this stores TRENDING, not the MIX_MANGA_TRENDING value used before any
     * search.
     */
    fun search(imageFilterType: ImageFilterType = ImageFilterType.TRENDING) {
        savedStateHandle[KEY_IMAGE_FILTER_TYPE] = imageFilterType
    }

    /**
     * Calling with no arguments resets both filters to ALL and null.
     */
    fun updateFilter(artworkType: ArtworkType = ArtworkType.ALL, animated: Boolean? = null) {
        savedStateHandle[KEY_ARTWORK_TYPE] = artworkType.rawValue
        savedStateHandle[KEY_ANIMATED] = animated
    }

    fun refresh() {
        // Stores a new EmitTrigger instance so the combined flow can emit again and rebuild the
        // Pager.
        savedStateHandle[KEY_EVENT_EMITTER] = EmitTrigger()
    }

    fun updateContest(contest: ContestBase) {
        savedStateHandle[KEY_CONTEST] = Gson().toJson(contest)
    }
}
