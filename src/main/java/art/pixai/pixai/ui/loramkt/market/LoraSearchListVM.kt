/*
 * Builds a paged list of generation models from search filters stored in SavedStateHandle, plus
 * the nsfwContent and safeSearch settings from Store. The setters write keys in the handle. Any
 * change to one of the eight inputs makes combine build a new paging-source factory.
 * transformLatest then cancels the running Pager and starts a new one. cachedIn shares the loaded
 * pages among collectors for the life of viewModelScope.
 */
package art.pixai.pixai.ui.loramkt.market

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import art.pixai.pixai.kits.EmitTrigger
import art.pixai.pixai.kits.Store
import art.pixai.pixai.paging.GenerationModelPagingSource
import art.pixai.pixai.paging.GenerationModelSearchType
import art.pixai.pixai.ui.helper.DateRangeKits
import io.zalvovio.graphql.model.type.GenerationModelType
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.transformLatest

class LoraSearchListVM(private val stateHandle: SavedStateHandle) : ViewModel() {

    companion object {
        private const val KEY_SEARCH_TYPE = "KEY_SEARCH_TYPE"
        private const val KEY_GENERATION_MODEL_TYPE = "KEY_GENERATION_MODEL_TYPE"
        private const val KEY_DATE_TYPE = "KEY_DATE_TYPE"
        private const val KEY_Q = "KEY_Q"
        private const val KEY_TAG = "KEY_TAG"
        private const val KEY_EMIT_TRIGGER = "KEY_EMIT_TRIGGER"
        private val DEFAULT_GENERATION_MODEL_TYPE = null
        private val DEFAULT_EMIT_TRIGGER = EmitTrigger()
        private val DEFAULT_Q = null
        private val DEFAULT_SEARCH_TYPE = GenerationModelSearchType.GenerationModelSearchTrending
        private val DEFAULT_TAG = null
        private val DEFAULT_DATE_TYPE = DateType.ALL_TIME
    }

    init {
        // Each key is written only when absent, so values restored into the handle keep their
        // state.
        if (!stateHandle.contains(KEY_SEARCH_TYPE)) {
            stateHandle[KEY_SEARCH_TYPE] = DEFAULT_SEARCH_TYPE
        }
        if (!stateHandle.contains(KEY_GENERATION_MODEL_TYPE)) {
            stateHandle[KEY_GENERATION_MODEL_TYPE] = DEFAULT_GENERATION_MODEL_TYPE
        }
        if (!stateHandle.contains(KEY_DATE_TYPE)) {
            stateHandle[KEY_DATE_TYPE] = DEFAULT_DATE_TYPE
        }
        if (!stateHandle.contains(KEY_Q)) {
            stateHandle[KEY_Q] = DEFAULT_Q
        }
        if (!stateHandle.contains(KEY_TAG)) {
            stateHandle[KEY_TAG] = DEFAULT_TAG
        }
        if (!stateHandle.contains(KEY_EMIT_TRIGGER)) {
            stateHandle[KEY_EMIT_TRIGGER] = DEFAULT_EMIT_TRIGGER
        }
    }

    /**
     * With more than five flows, combine passes the values as an array in argument order. The
     * indices must match that order: 0 nsfw, 1 search type, 2 model type, 3 date type, 4 q, 5
     * safeSearch, 6 trigger, 7 tag. The trigger is never read, but its changes still restart
     * paging. A safeSearch value that is null or not a Boolean falls back to true.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val generationModels: Flow<PagingData<GenerateModelWithLike>> = combine(
        Store.instance.nsfwContent,
        stateHandle.getStateFlow(KEY_SEARCH_TYPE, DEFAULT_SEARCH_TYPE),
        stateHandle.getStateFlow<GenerationModelType?>(KEY_GENERATION_MODEL_TYPE, null),
        stateHandle.getStateFlow(KEY_DATE_TYPE, DEFAULT_DATE_TYPE),
        stateHandle.getStateFlow(KEY_Q, DEFAULT_Q),
        Store.instance.safeSearch,
        stateHandle.getStateFlow(KEY_EMIT_TRIGGER, DEFAULT_EMIT_TRIGGER),
        stateHandle.getStateFlow(KEY_TAG, DEFAULT_TAG)
    ) { flows ->
        { GenerationModelPagingSource(
            nsfw = flows[0] as Boolean?,
            searchType = flows[1] as GenerationModelSearchType,
            type = flows[2] as GenerationModelType?,
            dateRange = when (flows[3] as DateType) {
                // ALL_TIME sends no date range.
                DateType.ALL_TIME -> null
                // TODAY is the past 1 day, while THIS_WEEK is the past 7 days.
                DateType.TODAY -> DateRangeKits.getPastDayRange(1)
                DateType.THIS_WEEK -> DateRangeKits.getPastDayRange(7)
                // THIS_MONTH uses a range of 1 month rather than a day count.
                DateType.THIS_MONTH -> DateRangeKits.getPastMonthRange(1)
            },
            q = flows[4] as String?,
            tag = flows[7] as String?,
            safeSearch = (flows[5] as? Boolean) ?: true
        ) }
    }.transformLatest {
        // The factory calls it() every time the Pager needs a source. After an invalidation, a new
        // PagingSource is therefore built with the same captured filters, loading pages of 20.
        emitAll(
            Pager(
                config = PagingConfig(
                    pageSize = 20,
                    initialLoadSize = 20,
                )
            ) { it() }.flow
        )
    }.cachedIn(viewModelScope)

    /**
     * Passing null stores null for the type filter instead of restoring a default.
     */
    fun searchType(type: GenerationModelType? = null) {
        stateHandle[KEY_GENERATION_MODEL_TYPE] = type
    }

    /**
     * Passing null restores trending, unlike the type, query and tag setters, which store null.
     */
    fun searchSearchType(searchType: GenerationModelSearchType? = null) {
        stateHandle[KEY_SEARCH_TYPE] = searchType ?: DEFAULT_SEARCH_TYPE
    }

    fun searchDate(dateType: DateType) {
        stateHandle[KEY_DATE_TYPE] = dateType
    }

    fun searchQ(q: String? = null) {
        stateHandle[KEY_Q] = q
    }

    fun searchTag(tag: String? = null) {
        stateHandle[KEY_TAG] = tag
    }

    /**
     * Stores a new EmitTrigger under the trigger key. When the state flow treats it as a new
     * value, combine runs again and paging restarts with unchanged filters.
     */
    fun refresh() {
        stateHandle[KEY_EMIT_TRIGGER] = EmitTrigger()
    }
}
