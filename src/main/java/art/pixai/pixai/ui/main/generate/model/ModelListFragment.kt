/*
 * Shows a grid of generation models for one view type (present, bookmark or market), fed by the
 * matching list and loading flow in ModelUseViewModel. The settings come from the fragment
 * arguments in initArgs, and initViews builds everything from those fields, so the arguments must
 * be parsed first. Tapping an item records it as the pending model, hands it to the host through
 * itemClick and then calls parentFragmentDismiss. Scrolling near the end, pulling to refresh and
 * search events from the model search page each ask the view model for data of this fragment's
 * type. A manage event puts the adapter into multi-select mode, where the selected models can be
 * unbookmarked in one batch through likeVM, after which the bookmark list is reloaded.
 */
package art.pixai.pixai.ui.main.generate.model

import android.view.LayoutInflater
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import art.pixai.pixai.R
import art.pixai.pixai.const_.GlobalValues
import art.pixai.pixai.databinding.FragmentMultiSelectViewBinding
import art.pixai.pixai.kits.ListRecyclerViewHelper
import art.pixai.pixai.kits.Store
import art.pixai.pixai.kits.clickWithDebounce
import art.pixai.pixai.kits.showSnackbar
import art.pixai.pixai.kits.showSnackbarTop
import art.pixai.pixai.ui.base.BaseFragment
import art.pixai.pixai.ui.base.outsideParentViewModels
import art.pixai.pixai.ui.helper.verticalScrollCallback
import art.pixai.pixai.ui.loramkt.GenerationModelLikeMktVM
import art.pixai.pixai.ui.loramkt.train.LoraTrainActivity
import art.pixai.pixai.ui.loramkt.train.LoraTrainRoute
import art.pixai.pixai.ui.loramkt.train.LoraTrainRouteAdapter
import art.pixai.pixai.ui.main.generate.MultiClickCallbackVM
import art.pixai.pixai.ui.main.image.PageType
import art.pixai.pixai.ui.ref.SearchControlVM
import art.pixai.pixai.ui.views.showDeleteConfirmDialog
import io.zalvovio.graphql.model.type.GenerationModelType
import io.zalvovio.lib_tracker.TrackerService
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class ModelListFragment : BaseFragment<FragmentMultiSelectViewBinding>() {

    /**
     * Comes from ARGS_IS_MANAGER_ENABLED. It decides whether the adapter supports multi-select and
     * whether a manage click may enter it.
     */
    private var isMultiSelectEnabled = false

    /**
     * These defaults apply only when arguments is null, because getNewInstance writes all seven
     * keys into the bundle.
     */
    private var spanSize = 3
    private var isRefreshEnabled = false
    private var dismissOnExitManage = false
    private var showTrainEntry = true
    private var forceBlurNsfw = true

    /**
     * Set by the host. It runs after every item click, and also on leaving multi-select mode when
     * dismissOnExitManage is set.
     */
    var parentFragmentDismiss: () -> Unit = {}

    /**
     * Invoked with true when a manage event enters multi-select, and with whatever mode the
     * adapter reports when it changes.
     */
    var onMultiSelectModeChange: (Boolean) -> Unit = {}

    var itemClick: (ModelChooseItem) -> Unit = {}

    /**
     * Supplies the per-type lists, the loading flags, paging, search and the reload of bookmarked
     * models.
     */
    internal val modelVM: ModelUseViewModel by outsideParentViewModels()
    internal val controlVM: MultiClickCallbackVM by activityViewModels()
    /**
     * Scoped to this fragment and used only for the batch bookmark removal.
     */
    internal val likeVM: GenerationModelLikeMktVM by viewModels()
    private val searchControlVM: SearchControlVM by activityViewModels()

    internal var adapter: ModelChooseListAdapter? = null
    private var loraTrainRouteAdapter: LoraTrainRouteAdapter? = null

    /**
     * Stays UNKNOWN until initArgs runs. With UNKNOWN, the when block in initViews binds no list
     * or loading flow.
     */
    internal var viewType: ModelViewType = ModelViewType.UNKNOWN

    companion object {
        private const val ARGS_TYPE = "ARGS_TYPE"
        private const val ARGS_IS_MANAGER_ENABLED = "ARGS_IS_MANAGER_ENABLED"
        private const val ARGS_SPAN_SIZE = "ARGS_SPAN_SIZE"
        private const val ARGS_IS_REFRESH_ENABLED = "ARGS_IS_REFRESH_ENABLED"
        private const val ARGS_DISMISS_ON_EXIT_MANAGE = "ARGS_DISMISS_ON_EXIT_MANAGE"
        private const val ARGS_SHOW_TRAIN_ENTRY = "ARGS_SHOW_TRAIN_ENTRY"
        private const val ARGS_FORCE_BLUR_NSFW = "ARGS_FORCE_BLUR_NSFW"

        /**
         * The type is stored as its enum name and read back with safeValueOf in initArgs.
         */
        fun getNewInstance(
            type: ModelViewType,
            isManagerEnabled: Boolean,
            spanSize: Int = 3,
            isRefreshEnabled: Boolean = false,
            dismissOnExitManage: Boolean = false,
            showTrainEntry: Boolean = true,
            forceBlurNsfw: Boolean = true,
        ) =
            ModelListFragment().apply {
                arguments = bundleOf(
                    ARGS_TYPE to type.name,
                    ARGS_IS_MANAGER_ENABLED to isManagerEnabled,
                    ARGS_SPAN_SIZE to spanSize,
                    ARGS_IS_REFRESH_ENABLED to isRefreshEnabled,
                    ARGS_DISMISS_ON_EXIT_MANAGE to dismissOnExitManage,
                    ARGS_SHOW_TRAIN_ENTRY to showTrainEntry,
                    ARGS_FORCE_BLUR_NSFW to forceBlurNsfw
                )
            }
    }

    override fun initArgs() {
        super.initArgs()

        arguments?.let {
            viewType = ModelViewType.safeValueOf(it.getString(ARGS_TYPE))
            isMultiSelectEnabled = it.getBoolean(ARGS_IS_MANAGER_ENABLED)
            spanSize = it.getInt(ARGS_SPAN_SIZE)
            isRefreshEnabled = it.getBoolean(ARGS_IS_REFRESH_ENABLED)
            dismissOnExitManage = it.getBoolean(ARGS_DISMISS_ON_EXIT_MANAGE)
            showTrainEntry = it.getBoolean(ARGS_SHOW_TRAIN_ENTRY)
            forceBlurNsfw = it.getBoolean(ARGS_FORCE_BLUR_NSFW)
        }
    }

    override fun initBinding(inflater: LayoutInflater): FragmentMultiSelectViewBinding {
        return FragmentMultiSelectViewBinding.inflate(inflater)
    }

    override fun initViews() {
        super.initViews()

        // The item click records idOrLastVersionId as the pending model before calling the host.
        // The tracking event sends the name for official models and the id for all others.
        adapter = ModelChooseListAdapter(
            isMultiSelectEnabled = isMultiSelectEnabled, onMultiSelectModelChange = { multiSelectMode ->
                onMultiSelectModeChange.invoke(multiSelectMode)

                binding.groupMultiMode.isVisible = multiSelectMode

                if (!multiSelectMode && dismissOnExitManage) {
                    // Leaving multi-select from inside the adapter closes the parent when this
                    // fragment was opened only to manage.
                    parentFragmentDismiss()
                }
            }, itemClick = { item ->
                val lora = item.item

                val loraId = lora.idOrLastVersionId
                modelVM.setPendingModel(loraId)
                itemClick(item)

                val loraName = lora.name
                val loraModelId = lora.id

                TrackerService.track(
                    eventName = "more_model_click",
                    extras = mapOf(
                        "modelName" to if (lora.isOfficial) loraName else null,
                        "modelId" to if (lora.isOfficial) null else loraModelId
                    )
                )

                parentFragmentDismiss()
            }, blurNsfw = forceBlurNsfw || GlobalValues.blurNsfw
        )

        // A header adapter that holds at most the single train entry. Tapping it opens
        // LoraTrainActivity.
        loraTrainRouteAdapter = LoraTrainRouteAdapter {
            routeToTrainRoute()
        }

        // The train header is passed first, so it sits above the model grid, which has spanSize
        // columns.
        val helper = ListRecyclerViewHelper.getInstance(
            context, adapter!!, spanCount = spanSize, headerAdapters = *arrayOf(loraTrainRouteAdapter)
        )
        helper.setupRecyclerView(binding.listContainer)
        // The train entry is submitted only when showTrainEntry is set; otherwise the header list
        // stays empty.
        if (showTrainEntry) {
            loraTrainRouteAdapter?.submitList(listOf(LoraTrainRoute()))
        }

        // Load the next page once the last visible item is within 3 of the end.
        binding.listContainer.verticalScrollCallback {
            val mLayoutManager = binding.listContainer.layoutManager as GridLayoutManager
            val totalItemCount = mLayoutManager.itemCount
            val lastVisibleItem = mLayoutManager.findLastVisibleItemPosition()
            // Example: with 30 items and last visible position 27, the range is 1..30 and contains
            // 30, so the next page loads. At position 26, 30 lies outside 1..29. With 0 items
            // nothing loads.
            val isLoadMore = totalItemCount in 1..(lastVisibleItem + 3)
            if (isLoadMore && !modelVM.reachEnd(viewType)) {
                // true asks for the next page. The refresh listener passes false.
                modelVM.getModel(true, viewType)
            }
        }

        // With refresh disabled, the loading flows still drive the spinner through isRefreshing.
        binding.swipeRefresh.isEnabled = isRefreshEnabled
        binding.swipeRefresh.setOnRefreshListener {
            modelVM.getModel(false, viewType)
        }

        binding.funcMultiModeAction.clickWithDebounce {
            val selectedCount = adapter?.selectCount?.value ?: 0
            // With no items selected, the delete button does nothing and no dialog appears.
            if (selectedCount <= 0) return@clickWithDebounce

            showDeleteConfirmDialog(
                requireContext(),
                titleRes = R.string.model_sub_tab_manage_bookmarks_confirm_title,
                messageRes = R.string.model_sub_tab_manage_bookmarks_confirm_content
            ) {
                // This top snackbar appears as soon as the user confirms, before the request
                // finishes.
                binding.root.showSnackbarTop(getString(R.string.deleting), true)

                // Selected items with a null id are left out of the request by mapNotNull.
                adapter?.let { adpt ->
                    likeVM.batchBookmarkModel(adpt.selectedItems.mapNotNull { it.item.id },
                        bookmark = false,
                        callback = { e ->
                            if (e == null) {
                                // On success, multi-select mode ends and the bookmark list is
                                // fetched again so the removed models disappear.
                                onFinishMultiSelectMode()
                                modelVM.getCustomModel()
                            } else {
                                // A failure whose message is null shows no snackbar.
                                e.message?.let {
                                    binding.root.showSnackbar(it)
                                }
                            }
                        })
                }

                // This event is sent right after the request starts, without waiting for the
                // callback. The count is read from the selection at that moment.
                TrackerService.track(
                    eventName = "delete_bookmark_click",
                    extras = mapOf(
                        "number" to (adapter?.selectCount?.value ?: 0),
                        "type" to "model",
                        "scene" to controlVM.scene
                    )
                )
            }
        }
        binding.funcMultiModeCancel.clickWithDebounce {
            onFinishMultiSelectMode()
        }

        // Updates the "selected" label on each change of the adapter's count. Null values are
        // skipped.
        adapter?.selectCount?.observe(this) {
            if (it == null) return@observe

            binding.textSelectCount.text = getString(R.string.selected_with_count, it)
        }

        // Each type watches its own list and loading flow. Null entries are dropped before they
        // reach the grid.
        when (viewType) {
            ModelViewType.PRESENT -> {
                modelVM.officialWithCurrentUseList.observe(this) { items ->
                    helper.submitList(items?.filterNotNull())
                }
                lifecycleScope.launch {
                    modelVM.presentLoading.collectLatest {
                        binding.swipeRefresh.isRefreshing = it
                    }
                }
            }
            ModelViewType.BOOKMARK -> {
                modelVM.customWithCurrentUseList.observe(this) { items ->
                    helper.submitList(items?.filterNotNull())
                }
                lifecycleScope.launch {
                    modelVM.customLoading.collectLatest {
                        binding.swipeRefresh.isRefreshing = it
                    }
                }
            }
            ModelViewType.MARKET -> {
                modelVM.marketWithCurrentUseList.observe(this) { items ->
                    helper.submitList(items?.filterNotNull())
                }
                lifecycleScope.launch {
                    modelVM.marketLoading.collectLatest {
                        binding.swipeRefresh.isRefreshing = it
                    }
                }
            }
            else -> {}
        }

        // Only a manage event whose param is SD_V1_MODEL switches on multi-select, and only when
        // this fragment allows it.
        controlVM.onManageClick.observe(this) { e ->
            if (e != null && e.param == GenerationModelType.SD_V1_MODEL && isMultiSelectEnabled) {
                adapter?.updateMultiSelectMode(true)
                onMultiSelectModeChange.invoke(true)
            }
        }

        lifecycleScope.launch {
            // Search events from other pages are ignored. The query runs against this fragment's
            // view type.
            searchControlVM.searchEvent.collectLatest {
                if (it.from == PageType.GenerateModelSearch) {
                    modelVM.search(it.q, viewType)
                }
            }
        }

        // With forced blur, the adapter keeps blurring. Otherwise it follows the stored setting,
        // and a null setting counts as blur on.
        if (!forceBlurNsfw) {
            lifecycleScope.launch {
                Store.instance.blurNsfw.collectLatest {
                    adapter?.updateNsfw(it ?: true)
                }
            }
        }
    }

    /**
     * Called by the cancel button and after a successful batch delete. It turns off the adapter's
     * multi-select and closes the parent when dismissOnExitManage is set.
     */
    internal fun onFinishMultiSelectMode() {
        adapter?.updateMultiSelectMode(false)

        if (dismissOnExitManage) {
            parentFragmentDismiss()
        }
    }

    /**
     * Opens training and records that the entry was tapped from the manage-bookmark location.
     */
    private fun routeToTrainRoute() {
        startActivity(LoraTrainActivity.getIntent(requireContext()))

        TrackerService.track(
            eventName = "lora_train_click",
            extras = mapOf(
                "location" to "manage-bookmark"
            )
        )
    }
}
