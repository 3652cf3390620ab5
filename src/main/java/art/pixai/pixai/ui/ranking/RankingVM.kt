/*
 * Keeps the ranking screen's chosen category and time filter as enum names in a SavedStateHandle
 * and builds every public stream from those stored values. A selection change or a refresh call
 * writes a new value to the handle. That rebuilds the paged artwork stream, and for selection
 * changes also the title data. The init block seeds the defaults before any flow is built. All
 * outputs are StateFlows started lazily in viewModelScope, so no work runs until something
 * collects them.
 */
package art.pixai.pixai.ui.ranking

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import art.pixai.pixai.R
import art.pixai.pixai.kits.DateKits
import art.pixai.pixai.kits.EmitTrigger
import art.pixai.pixai.kits.toMMM
import art.pixai.pixai.kits.toMMMDD
import art.pixai.pixai.paging.ArtworkWithLikeState
import art.pixai.pixai.paging.RankingArtworksPagingSource
import art.pixai.pixai.ui.main.image.RankingImageFilterType
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest

class RankingVM(
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {

    companion object {
        private const val ARGS_SEARCH_TYPE = "args_search_type"
        private const val ARGS_TIME_FILTER_TYPE = "args_time_filter_type"
        /**
         * Holds an EmitTrigger whose value is never read. Only a change to it re-runs the artworks
         * pipeline.
         */
        private const val ARGS_EMITTER = "args_emitter"

        private val DEFAULT_SEARCH_TYPE = RankingSearchType.ARTWORKS
        private val DEFAULT_TIME_FILTER_TYPE = RankingImageFilterType.DAILY_RANKING
    }


    /**
     * Starts as empty PagingData. When an input changes, transformLatest cancels collection of the
     * previous Pager, and cachedIn keeps the loaded pages in viewModelScope so collectors that
     * subscribe again do not reload.
     */
    val artworks: StateFlow<PagingData<ArtworkWithLikeState>>

    val searchType: StateFlow<RankingSearchType?>
    val timeFilterType: StateFlow<RankingImageFilterType?>
    /**
     * Stays null until both selections have emitted. Its date text is computed only when it emits,
     * so crossing a day boundary alone does not update it.
     */
    val titleDisplay: StateFlow<RankingTitleWrapper?>


    init {
        // Writing only when the key is missing lets a value restored from saved state take
        // priority over the default.
        if (!savedStateHandle.contains(ARGS_SEARCH_TYPE)) {
            savedStateHandle[ARGS_SEARCH_TYPE] = DEFAULT_SEARCH_TYPE.name
        }
        if (!savedStateHandle.contains(ARGS_TIME_FILTER_TYPE)) {
            savedStateHandle[ARGS_TIME_FILTER_TYPE] = DEFAULT_TIME_FILTER_TYPE.name
        }

        // A new EmitTrigger under ARGS_EMITTER forces a fresh paging source
        artworks = combine(
            savedStateHandle.getStateFlow(ARGS_SEARCH_TYPE, DEFAULT_SEARCH_TYPE.name),
            savedStateHandle.getStateFlow(ARGS_TIME_FILTER_TYPE, DEFAULT_TIME_FILTER_TYPE.name),
            savedStateHandle.getStateFlow(ARGS_EMITTER, EmitTrigger())
        ) { searchTypeStr, timeFilterTypeStr, emitter ->
            { RankingArtworksPagingSource(
                timeFilterType = RankingImageFilterType.valueOf(timeFilterTypeStr),
                searchType = RankingSearchType.valueOf(searchTypeStr)
            ) }
        }.transformLatest { pagingSource ->
            emitAll(
                Pager(
                    config = PagingConfig(pageSize = 12, initialLoadSize = 12),
                    pagingSourceFactory = pagingSource
                ).flow
            )
        }.cachedIn(viewModelScope).stateIn(viewModelScope, SharingStarted.Lazily, PagingData.empty())


        // Maps the stored name back to the enum. valueOf throws if the handle holds a name that is
        // not a constant. The value is null until first collected.
        searchType = savedStateHandle.getStateFlow(
            ARGS_SEARCH_TYPE, DEFAULT_SEARCH_TYPE.name
        ).map { RankingSearchType.valueOf(it) }
            .stateIn(viewModelScope, SharingStarted.Lazily, null)

        timeFilterType = savedStateHandle.getStateFlow(
            ARGS_TIME_FILTER_TYPE, DEFAULT_TIME_FILTER_TYPE.name
        ).map { RankingImageFilterType.valueOf(it) }
            .stateIn(viewModelScope, SharingStarted.Lazily, null)

        // filterNotNull drops the initial nulls of the two lazy StateFlows, so the when blocks
        // below only see real selections.
        titleDisplay = combine(
            searchType.filterNotNull(), timeFilterType.filterNotNull()
        ) { searchTypeValue, timeFilterTypeValue ->

            val pageMainTitleResId = when (searchTypeValue) {
                RankingSearchType.ARTWORKS -> R.string.ranking_tab_artwork_label
                RankingSearchType.ANIMATION -> R.string.ranking_tab_animated_label
                RankingSearchType.COMICS -> R.string.ranking_tab_comic_label
            }
            val rankingTypeResId: Int
            val rankingDateText: String
            // Both vals must be assigned in every branch. Adding a filter type therefore needs a
            // branch here as well as in the search-type when above.
            when (timeFilterTypeValue) {
                RankingImageFilterType.DAILY_RANKING -> {
                    rankingTypeResId = R.string.ranking_filter_type_today
                    rankingDateText = DateKits.today().toMMMDD()
                }

                RankingImageFilterType.WEEKLY_RANKING -> {
                    rankingTypeResId = R.string.ranking_filter_type_weekly
                    rankingDateText = DateKits.lastNaturalWeekRange().toMMMDD()
                }

                RankingImageFilterType.MONTHLY_RANKING -> {
                    rankingTypeResId = R.string.ranking_filter_type_monthly
                    rankingDateText = DateKits.lastNaturalMonth().toMMM()
                }

                // Newbies uses the same today-based date text as the daily filter.
                RankingImageFilterType.NEWBIES_RANKING -> {
                    rankingTypeResId = R.string.ranking_filter_type_newbies
                    rankingDateText = DateKits.today().toMMMDD()
                }
            }

            RankingTitleWrapper(
                rankingTypeResId, rankingDateText, pageMainTitleResId
            )

        }.stateIn(viewModelScope, SharingStarted.Lazily, null)
    }

    /**
     * Writing the name that is already stored leaves the StateFlow unchanged, so nothing reloads;
     * refresh is the way to force a reload.
     */
    fun updateSearchType(searchType: RankingSearchType) {
        savedStateHandle[ARGS_SEARCH_TYPE] = searchType.name
    }

    fun updateTimeFilterType(timeFilterType: RankingImageFilterType) {
        savedStateHandle[ARGS_TIME_FILTER_TYPE] = timeFilterType.name
    }

    /**
     * Each call stores a new EmitTrigger instance. The pipeline re-runs only if the handle's
     * StateFlow treats it as different from the stored one.
     */
    fun refresh() {
        savedStateHandle[ARGS_EMITTER] = EmitTrigger()
    }

}
