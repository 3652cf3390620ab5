/*
 * Backs a LoRA picking screen by loading three lists of LoRA items and keeping the user's chosen
 * list with weights. The three lists are a public config list filtered on the device, the
 * signed-in user's bookmarked models, and a trending market list. The bookmark and market lists
 * are paged by cursor, 30 per request, and each has its own job, loading flag, cursor, end flag
 * and search key; a search resets the cursor and end flag and reloads the first page. The chosen
 * list lives in useLoraList and is joined with each source list so every item can be marked as in
 * use. All three loads start as soon as the view model is built.
 */
package art.pixai.pixai.ui.main.generate.lora

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import art.pixai.pixai.const_.GlobalValues
import art.pixai.pixai.const_.LoginKits
import art.pixai.pixai.kits.combineWith
import art.pixai.pixai.kits.toLoraConfigItemModel
import art.pixai.pixai.model.generate.LoraConfigItemModel
import art.pixai.pixai.model.generate.LoraConfigModel
import art.pixai.pixai.ui.helper.getTier
import art.pixai.pixai.ui.helper.optInt
import art.pixai.pixai.ui.main.generate.model.ModelViewType

import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.toJson

import com.blankj.utilcode.util.LogUtils

import io.zalvovio.graphql.model.GetGenerationModelByVersionIdQuery
import io.zalvovio.graphql.model.GetPublicDynamicConfigQuery
import io.zalvovio.graphql.model.ListGenerationModelsQuery
import io.zalvovio.graphql.model.ListMyBookmarkedGenerationModelsQuery
import io.zalvovio.graphql.model.type.GenerationModelType
import io.zalvovio.lib_graphql.GraphqlService
import io.zalvovio.lib_graphql.getDataAssertNoErrorOrRuntimeException
import io.zalvovio.lib_tracker.TrackerService

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlin.coroutines.cancellation.CancellationException

import org.json.JSONObject

class LoraUseViewModel : ViewModel() {

    private val _lora = MutableLiveData<List<LoraConfigItemModel>>()
    val lora: LiveData<List<LoraConfigItemModel>> = _lora

    private val _customLora = MutableLiveData<List<LoraConfigItemModel>?>()
    val customLora: LiveData<List<LoraConfigItemModel>?> = _customLora

    private val _marketLora = MutableLiveData<List<LoraConfigItemModel>?>()
    val marketLora: LiveData<List<LoraConfigItemModel>?> = _marketLora

    /**
     * The order here is the order of the chosen entries; every mutator below builds a fresh
     * ArrayList and assigns it, so observers get a new list on each change.
     */
    var useLoraList = MutableLiveData<List<LoraConfigItemModel>>(mutableListOf())
        private set

    var pendingUseLoras: List<LoraConfigItemModel>? = null
        private set

    private val _loraVisible = MutableLiveData(true)
    val loraVisible: LiveData<Boolean> = _loraVisible

    private val _presentLoading = MutableStateFlow(false)
    val presentLoading = _presentLoading.asStateFlow()
    private val _customLoading = MutableStateFlow(false)
    val customLoading = _customLoading.asStateFlow()
    private val _marketLoading = MutableStateFlow(false)
    val marketLoading = _marketLoading.asStateFlow()
    /**
     * Each holds the request in flight for its list, so a first-page load can cancel it before
     * starting its own.
     */
    private var customJob: Job? = null
    private var marketJob: Job? = null

    /**
     * Set from the last page's endCursor; null before the first page, and a first-page load never
     * sends it.
     */
    var customLoraNextKey: String? = null
        private set
    var customLoraReachEnd = false
        private set
    var customSearchKey: String? = null
        private set

    var marketLoraNextKey: String? = null
        private set
    var marketLoraReachEnd = false
        private set
    var marketSearchKey: String? = null
        private set

    var presentLoraSearchKey: String? = null
        private set

    /**
     * The present list comes in one request with no paging, so it and any other view type count as
     * already at the end.
     */
    fun reachEnd(viewType: ModelViewType) = when (viewType) {
        ModelViewType.MARKET -> marketLoraReachEnd
        ModelViewType.BOOKMARK -> customLoraReachEnd
        else -> true
    }

    /**
     * loadNext matters only for the two paged lists; the present list is always reloaded whole.
     */
    fun getLoras(loadNext: Boolean, viewType: ModelViewType) {
        when (viewType) {
            ModelViewType.MARKET -> getMarketLoras(loadNext)
            ModelViewType.BOOKMARK -> getCustomLoras(loadNext)
            ModelViewType.PRESENT -> getLoras()
            else -> {}
        }
    }

    /**
     * A null keyword clears the filter. The market key is sent to the server, with a blank key
     * sent as absent, while the bookmark and present keys only filter what came back, matching
     * names case-insensitively.
     */
    fun search(keywords: String? = null, viewType: ModelViewType) {
        when (viewType) {
            ModelViewType.MARKET -> {
                marketSearchKey = keywords
                marketLoraNextKey = null
                marketLoraReachEnd = false
                getMarketLoras()
            }
            ModelViewType.BOOKMARK -> {
                customSearchKey = keywords
                customLoraNextKey = null
                customLoraReachEnd = false
                getCustomLoras()
            }
            ModelViewType.PRESENT -> {
                presentLoraSearchKey = keywords
                getLoras()
            }
            else -> {}
        }
    }

    /**
     * The config is turned back into JSON and parsed by LoraConfigModel. A null data object fails
     * at the !! and lands in the catch, which sets an empty list rather than null.
     */
    fun getLoras() {
        viewModelScope.launch {
            _presentLoading.value = true
            try {
                val response = GraphqlService.apolloClient.query(GetPublicDynamicConfigQuery("loraModels")).execute()
                val data = response.getDataAssertNoErrorOrRuntimeException()!!
                val loras = LoraConfigModel.buildFromJson(JSONObject(data.toJson()))
                val items = loras?.publicDynamicConfig ?: emptyList()
                // A key of "anime" keeps an item named "Anime Style", since the match ignores
                // case.
                _lora.value = items.filter { item -> presentLoraSearchKey == null || item.name.contains(presentLoraSearchKey!!, true) }
            } catch (e: Exception) {
                TrackerService.captureExceptionAndLog(e, "[LoraUseViewModel] getLoraModel error \n")
                _lora.value = listOf()
            } finally {
                _presentLoading.value = false
            }
        }
    }

    fun getCustomLoras(loadNext: Boolean = false) {
        // A next page is not asked for past the end, nor while a request is in flight. A first
        // page, as a search asks for, cancels the request in flight and takes its place.
        if (loadNext && (customLoraReachEnd || customLoading.value)) return
        customJob?.cancel()
        _customLoading.value = true
        customJob = viewModelScope.launch {
            var has = false
            try {
                // With no login, paging stops and the list is kept when loading next or emptied
                // otherwise; the finally block still clears the loading flag.
                if (!LoginKits.isLogin(true)) {
                    customLoraReachEnd = true
                    _customLora.value = if (loadNext) _customLora.value?.toMutableList() ?: mutableListOf() else mutableListOf()
                    return@launch
                }
                val response = GraphqlService.apolloClient.query(
                    ListMyBookmarkedGenerationModelsQuery(
                        first = Optional.present(30),
                        after = Optional.presentIfNotNull(if (customLoraNextKey == null || loadNext.not()) null else customLoraNextKey),
                        modelType = Optional.present(GenerationModelType.ANY_LORA)
                    )
                ).execute()
                val items = response.data?.me?.bookmarkedGenerationModels?.edges
                val pageInfo = response.data?.me?.bookmarkedGenerationModels?.pageInfo

                // A missing pageInfo leaves the cursor null and marks the end, so no further page
                // is asked for.
                customLoraNextKey = pageInfo?.endCursor
                has = pageInfo?.hasNextPage ?: false
                customLoraReachEnd = !has
                // The search key filters each page after it arrives, so a page of 30 bookmarks can
                // add fewer items, or none.
                val loraItems = items?.mapNotNull { item -> item?.node?.generationModelBase?.toLoraConfigItemModel() }?.filter { item ->
                    customSearchKey == null || item.name.contains(customSearchKey!!, true)
                } ?: listOf()
                // If the first page returns 30 items and hasNextPage is true, a loadNext call
                // appends the next page, giving 60; a first-page call replaces the list instead.
                _customLora.value = (if (loadNext) _customLora.value?.toMutableList() ?: mutableListOf() else mutableListOf()).also { list -> list.addAll(loraItems) }
            } catch (e: Exception) {
                // CancellationException is an Exception, so without this return a search that
                // cancels the request would be logged and would wipe the list.
                if (e is CancellationException) return@launch
                TrackerService.captureExceptionAndLog(e, "[LoraUseViewModel] getCustomLoras error \n")
                // Any failure, including one while loading a next page, empties the list and stops
                // further paging.
                customLoraReachEnd = true
                _customLora.value = listOf()
            } finally {
                // A cancelled request leaves the flag to the one that replaced it.
                if (isActive) _customLoading.value = false
            }
        }
    }

    /**
     * Uses the same guards and cancellation rules as getCustomLoras, but filters by keyword on the
     * server and asks only for trending, non-NSFW LoRA models.
     */
    fun getMarketLoras(loadNext: Boolean = false) {
        if (loadNext && (marketLoraReachEnd || marketLoading.value)) return
        marketJob?.cancel()
        _marketLoading.value = true
        marketJob = viewModelScope.launch {
            var has = false
            try {
                val response = GraphqlService.apolloClient.query(
                    ListGenerationModelsQuery(
                        first = Optional.present(30),
                        orderBy = Optional.present("trending"),
                        type = Optional.present(GenerationModelType.ANY_LORA),
                        after = Optional.presentIfNotNull(if (marketLoraNextKey == null || loadNext.not()) null else marketLoraNextKey),
                        keyword = Optional.presentIfNotNull(if (marketSearchKey.isNullOrBlank()) null else marketSearchKey),
                        isNsfw = Optional.present(false),
                    )
                ).execute()

                val items = response.data?.generationModels?.edges
                val pageInfo = response.data?.generationModels?.pageInfo

                marketLoraNextKey = pageInfo?.endCursor
                has = pageInfo?.hasNextPage ?: false
                marketLoraReachEnd = !has
                // Sorting happens within each page only, highest weightOffset first. Items with no
                // extra have a null key and go last, so offsets 5, none and 2 come out as 5, 2,
                // none.
                val loras = items?.mapNotNull { item -> item?.node?.generationModelBase }?.sortedByDescending {
                    val v1 = it.extra?.optInt("weightOffset")
                    LogUtils.i(it.title, v1)
                    v1
                }
                val loraItems = loras?.mapNotNull { item ->
                    item.toLoraConfigItemModel()
                } ?: listOf()
                // An appended page keeps its own order and is not merged into the sort of earlier
                // pages.
                _marketLora.value = (if (loadNext) _marketLora.value?.toMutableList() ?: mutableListOf() else mutableListOf()).also { list -> list.addAll(loraItems) }
            } catch (e: Exception) {
                if (e is CancellationException) return@launch
                TrackerService.captureExceptionAndLog(e, "[LoraUseViewModel] getMarketLoras error \n")
                marketLoraReachEnd = true
                _marketLora.value = listOf()
            } finally {
                if (isActive) _marketLoading.value = false
            }
        }
    }

    // While the source list is not loaded yet, 20 null placeholders are emitted
    val officialWithCurrentUseList = combineWith(
        lora, useLoraList
    ) { loraList, useList ->
        loraList?.map {
            // An item counts as in use when any chosen entry has the same id; the weights are not
            // compared.
            LoraChooseItem(it, useList?.firstOrNull { lora -> lora?.id == it.id } != null)
        } ?: MutableList<LoraChooseItem?>(20) { null }
    }

    val customWithCurrentUseList = combineWith(
        customLora, useLoraList
    ) { loraList, useList ->
        loraList?.map {
            LoraChooseItem(it, useList?.firstOrNull { lora -> lora?.id == it.id } != null)
        } ?: MutableList<LoraChooseItem?>(20) { null }
    }


    val marketWithCurrentUseList = combineWith(
        marketLora, useLoraList
    ) { loraList, useList ->
        loraList?.map {
            LoraChooseItem(it, useList?.firstOrNull { lora -> lora?.id == it.id } != null)
        } ?: MutableList<LoraChooseItem?>(20) { null }
    }
    var needUpdate = true
        private set

    private val _currentLora = MutableLiveData<LoraConfigItemModel?>(null)
    val currentLora: LiveData<LoraConfigItemModel?> = _currentLora
    /**
     * Worked out once at construction from the tier getTier gives: a tier-2 user may choose 7
     * LoRAs, and any tier other than 1, 2 or 3 gets 3.
     */
    val loraFullSize = when (GlobalValues.user.getTier()) {
        3 -> 10
        2 -> 7
        1 -> 5
        else -> 3
    }

    /**
     * Placed after every property, so the flows, jobs and combined lists the loads touch already
     * exist when they start.
     */
    init {
        getLoras()
        getCustomLoras()
        getMarketLoras()
    }

    /**
     * With loraFullSize 7, this is true once seven entries are chosen; the mutators themselves do
     * not enforce the cap.
     */
    fun isCurrentFull() = useLoraList.value.orEmpty().size >= loraFullSize

    /**
     * Reassigns a copy of the current list, which only makes observers receive it again.
     */
    fun addItem() {
        val list = ArrayList<LoraConfigItemModel>()
        list.addAll(useLoraList.value.orEmpty())
        useLoraList.value = list
    }

    /**
     * A null position appends newModel. Otherwise the entry at that index is replaced, and a
     * position outside the list leaves the list unchanged apart from being copied.
     */
    fun updateModel(position: Int?, newModel: LoraConfigItemModel) {
        val list = ArrayList<LoraConfigItemModel>()
        if (position != null) {
            useLoraList.value?.forEachIndexed { index, loraConfigItemModel ->
                list.add(if (index == position) newModel else loraConfigItemModel)
            }
        } else {
            list.addAll(useLoraList.value.orEmpty())
            // add item
            list.add(newModel)
        }
        addIfNeed(list)
        useLoraList.value = list
    }

    /**
     * An index outside the list removes nothing.
     */
    fun removeItem(position: Int) {
        val list = ArrayList<LoraConfigItemModel>()
        useLoraList.value?.forEachIndexed { index, loraConfigItemModel ->
            if (index != position) {
                list.add(loraConfigItemModel)
            }
        }
        addIfNeed(list)
        useLoraList.value = list
    }

    /**
     * Every entry with the same id is dropped, so duplicates all go at once.
     */
    fun removeItem(loraConfigItemModel: LoraConfigItemModel) {
        val list = ArrayList<LoraConfigItemModel>()
        useLoraList.value?.forEach {
            if (it?.id != loraConfigItemModel.id) {
                list.add(it)
            }
        }
        addIfNeed(list)
        useLoraList.value = list
    }

    /**
     * Replaces the whole chosen list with the LoRAs named in loraMap. This runs in a coroutine
     * because the remote lookup suspends, and the lookups run one after another.
     */
    fun addByTask(loraMap: Map<String, Double>) {
        viewModelScope.launch {

            val livedata = this@LoraUseViewModel.useLoraList
            val loraList = ArrayList<LoraConfigItemModel>()
            // Only the first loraFullSize keys are used, in the map's iteration order.
            loraMap.keys.take(loraFullSize).forEach {
                // A value of 0.5 gives a weight of 0.5f, while a missing value gives 0.7f.
                val weight = (loraMap[it]?.toString()?.toFloatOrNull() ?: 0.7f)
                val addedFromOfficial = lora.value?.firstOrNull { lora -> lora.id == it }
                    ?.let { it1 -> loraList.add(it1.copy(weight = weight)) }
                val addedFromCustom = customLora.value?.firstOrNull { lora -> lora.id == it }
                    ?.let { it1 -> loraList.add(it1.copy(weight = weight)) }
                // The remote lookup runs only when neither loaded list has the id. An id that
                // cannot be found anywhere is left out.
                if (addedFromOfficial == null && addedFromCustom == null) {
                    findLoraById(it)?.let {
                        loraList.add(it.copy(weight = weight))
                    }
                }
            }
            addIfNeed(loraList)
            livedata.value = loraList
        }

    }

    /**
     * Stores the item until dealPendingUseLoras applies it.
     */
    fun addByCustom(useLora: LoraConfigItemModel) {
        pendingUseLoras = listOf(useLora)
    }

    /**
     * Replaces the chosen list with the pending items and opens the panel. Clearing
     * pendingUseLoras means a second call does nothing.
     */
    fun dealPendingUseLoras() {
        if (this.pendingUseLoras == null) return
        val list = ArrayList<LoraConfigItemModel>()
        list.addAll(this.pendingUseLoras!!)
        addIfNeed(list)
        useLoraList.value = list
        this.pendingUseLoras = null

        toggleLoraVisible(true)
    }

    fun setCurrentLora(loraConfigItemModel: LoraConfigItemModel?) {
        _currentLora.value = loraConfigItemModel
    }

    /**
     * Without an argument the flag is flipped, and a null current value becomes false.
     */
    fun toggleLoraVisible(forceOpen: Boolean? = null) {
        if (forceOpen == null) {
            _loraVisible.value = _loraVisible.value?.let {
                !it
            } ?: false
        } else {
            _loraVisible.value = forceOpen
        }
    }

    private fun addIfNeed(loraConfigItemModels: List<LoraConfigItemModel>) {
    }

    /**
     * runCatching turns any failure, including an error response, into null, as does a null id.
     */
    private suspend fun findLoraById(id: String?): LoraConfigItemModel? {
        return runCatching {
            val apolloClient = GraphqlService.apolloClient
            if (id == null) {
                null
            } else {
                apolloClient.query(GetGenerationModelByVersionIdQuery(id)).execute()
                    .getDataAssertNoErrorOrRuntimeException()?.generationModelVersion?.model?.generationModelBase?.toLoraConfigItemModel()
            }
        }.getOrNull()
    }
}
