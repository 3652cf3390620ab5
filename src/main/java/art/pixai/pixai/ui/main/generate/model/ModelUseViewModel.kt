/*
 * Loads three paged lists of generation models over GraphQL: one author's models (PRESENT), the
 * user's bookmarks (BOOKMARK) and non-NSFW trending models (MARKET). Each list has its own search
 * key, cursor, reach-end flag, loading StateFlow and Job. A search clears the cursor and loads a
 * first page, and next-page loads append to what is already held. After every page lands,
 * updateUseById picks the model in use from pendingModel, or else from defaultModel. The combined
 * LiveData pair each list with that model to flag the selected row, and two toggles drive the
 * model and style panels.
 */
package art.pixai.pixai.ui.main.generate.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import art.pixai.pixai.const_.LoginKits
import art.pixai.pixai.kits.combineWith
import art.pixai.pixai.kits.toModelConfigItemModel
import art.pixai.pixai.ui.helper.optInt
import art.pixai.pixai.ui.main.generate.ModelConfigItemModel

import com.apollographql.apollo3.api.Optional
import com.blankj.utilcode.util.LogUtils

import io.zalvovio.graphql.model.GetGenerationModelByVersionIdQuery
import io.zalvovio.graphql.model.ListGenerationModelsQuery
import io.zalvovio.graphql.model.ListMyBookmarkedGenerationModelsQuery
import io.zalvovio.graphql.model.type.GenerationModelType
import io.zalvovio.lib_graphql.GraphqlService
import io.zalvovio.lib_graphql.getDataAssertNoErrorOrRuntimeException
import io.zalvovio.lib_tracker.TrackerService

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlin.coroutines.cancellation.CancellationException

/**
 * Each list's paging state is kept in separate fields, so work on one list never resets another
 * list's cursor, flag or job.
 */
class ModelUseViewModel : ViewModel() {
    companion object {
        /**
         * Sent as authorId only by the PRESENT query, so that list holds just this author's
         * models.
         */
        const val PRESENT_USER_ID = "1544489361907720074"
    }

    private val _model = MutableLiveData<List<ModelConfigItemModel>>()
    val model: LiveData<List<ModelConfigItemModel>> get() = _model

    /**
     * Any other view type reports true, so a caller asking whether to load more gets no further
     * pages for it.
     */
    fun reachEnd(viewType: ModelViewType) = when(viewType) {
        ModelViewType.MARKET -> marketModelReachEnd
        ModelViewType.PRESENT -> presentModelReachEnd
        ModelViewType.BOOKMARK -> customModelReachEnd
        else -> true
    }

    /**
     * Clearing the cursor and end flag before loading makes the request a first page. That
     * replaces the list and cancels any request still running for the same list. Other view types
     * do nothing.
     */
    fun search(keyword: String?, viewType: ModelViewType) {
        when(viewType) {
            ModelViewType.MARKET -> {
                marketSearchKey = keyword
                marketModelNextKey = null
                marketModelReachEnd = false
                getMarketModel(false)
            }
            ModelViewType.PRESENT -> {
                presentSearchKey = keyword
                presentModelNextKey = null
                presentModelReachEnd = false
                getModel(false)
            }
            ModelViewType.BOOKMARK -> {
                customSearchKey = keyword
                customModelNextKey = null
                customModelReachEnd = false
                getCustomModel(false)
            }
            else -> {}
        }
    }

    /**
     * Starts null and is only ever set to a found item by updateUseById. Nothing here sets it back
     * to null.
     */
    private val _useModel = MutableLiveData<ModelConfigItemModel?>(null)
    val useModel: LiveData<ModelConfigItemModel?> get() = _useModel

    private val _customModel = MutableLiveData<List<ModelConfigItemModel>>()
    val customModel: LiveData<List<ModelConfigItemModel>> get() = _customModel

    private val _marketModel = MutableLiveData<List<ModelConfigItemModel>>()
    val marketModel: LiveData<List<ModelConfigItemModel>> get() = _marketModel

    var marketModelReachEnd = false
        private set
    /**
     * Unlike the other two search keys, this one has a public setter. The next market request
     * sends whatever it holds as the keyword.
     */
    var marketSearchKey: String? = null
    /**
     * Holds the endCursor of the last page received. It is sent as the after argument only when
     * loadNext is true.
     */
    var marketModelNextKey: String? = null
        private set

    var presentSearchKey: String? = null
        private set
    var presentModelReachEnd = false
        private set
    var presentModelNextKey: String? = null
        private set

    var customSearchKey: String? = null
        private set
    var customModelReachEnd = false
        private set
    var customModelNextKey: String? = null
        private set

    // 待选中的模型（标题或版本 ID），列表加载后据此定位使用中的模型
    var pendingModel: String? = null
        private set

    /**
     * The setter re-runs the lookup, so a default assigned after the lists arrive is still
     * applied. It is matched by id against the official list only, and only while no model is in
     * use.
     */
    var defaultModel: String? = null
        set(value) {
            field = value
            updateUseById()
        }

    /**
     * Set to true in init and by setPendingModel. This class never reads it.
     */
    var needUpdate = false
        private set

    private val _modelVisible = MutableLiveData(true)
    val modelVisible: LiveData<Boolean> get() = _modelVisible

    private val _styleContainerVisible = MutableLiveData(true)
    val styleContainerVisible: LiveData<Boolean> get() = _styleContainerVisible

    /**
     * Besides being observed by the UI, these flags make a next-page request return early while a
     * load for the same list is running.
     */
    private val _presentLoading = MutableStateFlow(false)
    val presentLoading: StateFlow<Boolean> = _presentLoading.asStateFlow()

    private val _customLoading = MutableStateFlow(false)
    val customLoading: StateFlow<Boolean> = _customLoading.asStateFlow()

    private val _marketLoading = MutableStateFlow(false)
    val marketLoading: StateFlow<Boolean> = _marketLoading.asStateFlow()

    /**
     * Kept so that a new first-page request can cancel the one it replaces.
     */
    private var presentJob: Job? = null
    private var customJob: Job? = null
    private var marketJob: Job? = null

    // 列表未加载时以 20 个空项占位
    val officialWithCurrentUseList: LiveData<List<ModelChooseItem?>> = model.combineWith(useModel) { list, use ->
        list?.map { item -> ModelChooseItem(item, item.id == use?.id) } ?: List(20) { null }
    }

    /**
     * Selection is by id equality with useModel, so when useModel is null every row is unselected.
     * A null list gives 20 placeholders, and an empty list gives none.
     */
    val customWithCurrentUseList: LiveData<List<ModelChooseItem?>> = customModel.combineWith(useModel) { list, use ->
        list?.map { item -> ModelChooseItem(item, item.id == use?.id) } ?: List(20) { null }
    }

    val marketWithCurrentUseList: LiveData<List<ModelChooseItem?>> = marketModel.combineWith(useModel) { list, use ->
        list?.map { item -> ModelChooseItem(item, item.id == use?.id) } ?: List(20) { null }
    }

    /**
     * All three first pages start at once and fill their lists in whatever order the responses
     * arrive.
     */
    init {
        needUpdate = true
        getModel()
        getCustomModel()
        getMarketModel()
    }

    /**
     * Routes a page request to the loader for the view type. Other types are ignored.
     */
    fun getModel(loadNext: Boolean, viewType: ModelViewType) {
        when(viewType) {
            ModelViewType.MARKET -> {
                getMarketModel(loadNext)
            }
            ModelViewType.PRESENT -> {
                getModel(loadNext)
            }
            ModelViewType.BOOKMARK -> {
                getCustomModel(loadNext)
            }
            else -> {}
        }
    }

    /**
     * The reach-end check stops only next pages, so a first page is always requested even after an
     * error set the flag.
     */
    fun getModel(loadNext: Boolean = false) {
        if (loadNext && presentModelReachEnd) return
        // A next page asked for while a request is in flight returns at once and is not queued. A
        // first page, as a search asks for, cancels the request in flight and takes its place.
        if (loadNext && _presentLoading.value) return
        // Cancelling before launching means only the newest first-page request can write the list
        // and cursor.
        presentJob?.cancel()
        _presentLoading.value = true
        presentJob = viewModelScope.launch {
            try {
                // Asks for 30 models per page. The takeIf turns an empty keyword into null, so it
                // is then left out of the query instead of sent as an empty string.
                val response = GraphqlService.apolloClient.query(
                    ListGenerationModelsQuery(
                        after = Optional.presentIfNotNull(if (loadNext) presentModelNextKey else null),
                        first = Optional.present(30),
                        type = Optional.present(GenerationModelType.ANY_MODEL),
                        keyword = Optional.presentIfNotNull(presentSearchKey.takeIf { !it.isNullOrEmpty() }),
                        authorId = Optional.present(PRESENT_USER_ID)
                    )
                ).execute()
                val edges = response.data?.generationModels?.edges
                presentModelNextKey = response.data?.generationModels?.pageInfo?.endCursor
                // A missing hasNextPage counts as the end, because only an explicit true keeps
                // paging open.
                presentModelReachEnd = response.data?.generationModels?.pageInfo?.hasNextPage != true
                // Drops null nodes, then filters again on the device by title, case-insensitively.
                // A null key keeps everything. It then sorts by weightOffset in descending order,
                // and a null offset sorts last: offsets 5, null, 10 become 10, 5, null. The sort
                // covers one page only, so appended pages are never merged into one order.
                val list = edges?.mapNotNull { model ->
                    model?.node?.generationModelBase
                }?.filter { key -> presentSearchKey?.let { key.title.contains(it, true) } ?: true }?.sortedByDescending { value -> value.extra?.optInt("weightOffset").also { i -> LogUtils.i(value.title, i) } }?.mapNotNull { it.toModelConfigItemModel() } ?: emptyList()
                val appendList = mutableListOf<ModelConfigItemModel>()
                // A next page is appended to the current list, while a first page replaces it.
                if (loadNext) appendList.addAll(_model.value ?: emptyList())
                appendList.addAll(list)
                _model.value = appendList
                // Re-run after each page so a pending or default model found in the new items
                // becomes the one in use.
                updateUseById()
            } catch (e: Exception) {
                // A cancelled job returns without touching the list or flags, leaving them to the
                // request that replaced it.
                if (e is CancellationException) return@launch
                TrackerService.captureExceptionAndLog(
                    e,
                    "[ModelConfigViewModel] getPresentModel error \n",
                )
                // After a failure no more pages are requested. The list becomes empty rather than
                // null, so the placeholders give way to an empty list.
                presentModelReachEnd = true
                _model.value = emptyList()
            } finally {
                // A cancelled request leaves the flag to the one that replaced it.
                if (isActive) _presentLoading.value = false
            }
        }
    }

    fun getCustomModel(loadNext: Boolean = false) {
        if (loadNext && customModelReachEnd) return
        if (loadNext && _customLoading.value) return
        customJob?.cancel()
        _customLoading.value = true
        customJob = viewModelScope.launch {
            try {
                // When the user is not logged in, no request is made. The list becomes empty and
                // paging is marked finished.
                val list= if (!LoginKits.isLogin(true)) {
                    customModelReachEnd = true
                    emptyList()
                } else {
                    // This query takes no keyword, so a bookmark search only filters each received
                    // page by name. A page can therefore add few or no rows.
                    val response = GraphqlService.apolloClient.query(
                        ListMyBookmarkedGenerationModelsQuery(
                            after = Optional.presentIfNotNull(if (loadNext) customModelNextKey else null),
                            first = Optional.present(30),
                            modelType = Optional.present(GenerationModelType.ANY_MODEL)
                        )
                    ).execute()
                    val edges = response.data?.me?.bookmarkedGenerationModels?.edges
                    customModelNextKey = response.data?.me?.bookmarkedGenerationModels?.pageInfo?.endCursor
                    customModelReachEnd = response.data?.me?.bookmarkedGenerationModels?.pageInfo?.hasNextPage != true
                    edges?.mapNotNull { model ->
                        model?.node?.generationModelBase?.toModelConfigItemModel()
                    }?.filter { key -> customSearchKey?.let { key.name.contains(it, true) } ?: true } ?: emptyList()
                }
                val appendList = mutableListOf<ModelConfigItemModel>()
                // Same append-or-replace rule as the official list.
                if (loadNext) appendList.addAll(_customModel.value ?: emptyList())
                appendList.addAll(list)
                _customModel.value = appendList
                updateUseById()
            } catch (e: Exception) {
                if (e is CancellationException) return@launch
                TrackerService.captureExceptionAndLog(
                    e,
                    "[ModelConfigViewModel] getModelModel error \n",
                )
                // Failure handling matches getModel: paging stops and the list is emptied.
                customModelReachEnd = true
                _customModel.value = emptyList()
            } finally {
                if (isActive) _customLoading.value = false
            }
        }
    }

    /**
     * Private, and reached through search or the view-type getModel. Paging and cancellation
     * follow the same rules as getModel.
     */
    private fun getMarketModel(loadNext: Boolean = false) {
        if (loadNext && marketModelReachEnd) return
        if (loadNext && _marketLoading.value) return
        marketJob?.cancel()
        _marketLoading.value = true
        marketJob = viewModelScope.launch {
            try {
                // This query excludes NSFW models and orders them by trending. The keyword is sent
                // as it is, with no empty-string check, and no local filter is applied afterwards.
                val response = GraphqlService.apolloClient.query(
                    ListGenerationModelsQuery(
                        after = Optional.presentIfNotNull(if (loadNext) marketModelNextKey else null),
                        first = Optional.present(30),
                        isNsfw = Optional.present(false),
                        type = Optional.present(GenerationModelType.ANY_MODEL),
                        keyword = Optional.presentIfNotNull(marketSearchKey),
                        orderBy = Optional.present("trending"),
                    )
                ).execute()
                val edges = response.data?.generationModels?.edges
                marketModelNextKey = response.data?.generationModels?.pageInfo?.endCursor
                marketModelReachEnd = response.data?.generationModels?.pageInfo?.hasNextPage != true
                // Orders each page by weightOffset in descending order, with nulls last, just as
                // the official list does.
                val list = edges?.mapNotNull { model ->
                    model?.node?.generationModelBase
                }?.sortedByDescending { value ->
                    value.extra?.optInt("weightOffset").also { i -> LogUtils.i(value.title, i) }
                }?.mapNotNull { model ->
                    model.toModelConfigItemModel()
                } ?: emptyList()
                val appendList = mutableListOf<ModelConfigItemModel>()
                if (loadNext) appendList.addAll(_marketModel.value ?: emptyList())
                appendList.addAll(list)
                _marketModel.value = appendList
                updateUseById()
            }  catch (e: Exception) {
                if (e is CancellationException) return@launch
                TrackerService.captureExceptionAndLog(
                    e,
                    "[ModelConfigViewModel] getPresentModel error \n",
                )
                marketModelReachEnd = true
                _marketModel.value = emptyList()
            } finally {
                if (isActive) _marketLoading.value = false
            }
        }
    }

    /**
     * Stores the title or version id to select. If the official list is still empty, the lookup
     * waits until a list load calls updateUseById.
     */
    fun setPendingModel(titleOrId: String?, needUpdate: Boolean = true) {
        pendingModel = titleOrId
        this.needUpdate = needUpdate
        // 在已经获取下全量列表后更新下索引使用的模型，以定位使用模型的位置
        if (!_model.value.isNullOrEmpty()) updateUseById()
    }

    /**
     * With no argument the panel state flips, and a missing current value becomes false. With an
     * argument the state is set to it directly.
     */
    fun toggleModelVisible(forceOpen: Boolean? = null) {
        if (forceOpen == null) {
            _modelVisible.value = _modelVisible.value?.not() ?: false
        } else {
            _modelVisible.value = forceOpen
        }
    }

    /**
     * Same rule as toggleModelVisible, applied to the style container.
     */
    fun toggleStyleVisible(forceOpen: Boolean? = null) {
        if (forceOpen == null) {
            _styleContainerVisible.value = _styleContainerVisible.value?.not() ?: false
        } else {
            _styleContainerVisible.value = forceOpen
        }
    }

    /**
     * Runs in a coroutine because the last lookup step may go to the network. The search order is
     * bookmarks by latestVersionId, then the official list by name ignoring case, then a query by
     * version id. A match replaces the current model, and no match leaves it unchanged.
     * pendingModel is not cleared, so every later list load searches again, and each load starts
     * its own coroutine.
     */
    private fun updateUseById() {
        viewModelScope.launch {
            if (pendingModel != null) {
                val foundItem = (customModel.value?.firstOrNull { model -> model.latestVersionId == pendingModel } ?: model.value?.firstOrNull { model -> model.name.lowercase() == pendingModel!!.lowercase() }
                ?: findModelById(pendingModel))
                if (foundItem != null) {
                    _useModel.value = foundItem
                }
            }
            // The default applies only while nothing is in use. A pending model found earlier
            // therefore always wins over it.
            if (_useModel.value == null && defaultModel != null) {
                val foundItem = model.value?.firstOrNull { model ->
                    model.id == defaultModel
                }
                if (foundItem != null) {
                    _useModel.value = foundItem
                }
            }
        }
    }

    /**
     * Returns null for a null id. It also returns null when the request or its error check throws,
     * because runCatching turns the failure into null.
     */
    private suspend fun findModelById(id: String?) = runCatching {
        val apolloClient = GraphqlService.apolloClient
        id?.let {
            val response = apolloClient.query(
                GetGenerationModelByVersionIdQuery(id = it)
            ).execute().getDataAssertNoErrorOrRuntimeException()
            response.generationModelVersion?.model?.generationModelBase?.toModelConfigItemModel()
        }
    }.getOrNull()

}
