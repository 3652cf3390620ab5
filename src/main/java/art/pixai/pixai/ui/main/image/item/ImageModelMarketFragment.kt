/*
 * Shows a two-column grid of generation models for a market screen. The grid uses one
 * ConcatAdapter that stacks a training-route banner, a filter header, the paged model list and an
 * empty/error footer. Paged data comes from the activity-scoped LoraSearchListVM. The header's
 * sort, type and date dropdowns push filter choices into that VM, and refresh() reloads it. Paging
 * load states drive the swipe-refresh spinner and the footer. Scroll events go to a shared
 * ScrollControlVM, and search events from SearchControlVM trigger a reload.
 */
package art.pixai.pixai.ui.main.image.item

import android.view.LayoutInflater
import android.view.View
import android.widget.ListPopupWindow
import androidx.activity.result.launch
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import art.pixai.pixai.R
import art.pixai.pixai.const_.AdapterViewTypes
import art.pixai.pixai.const_.GlobalValues
import art.pixai.pixai.const_.LoginKits
import art.pixai.pixai.databinding.FragmentSimpleRefreshRecyclerViewBinding
import art.pixai.pixai.kits.Store
import art.pixai.pixai.kits.isReachEndPage
import art.pixai.pixai.paging.GenerationModelSearchType
import art.pixai.pixai.ui.base.BaseFragment
import art.pixai.pixai.ui.detail.CustomMenuAdapter
import art.pixai.pixai.ui.detail.CustomMenuItem
import art.pixai.pixai.ui.helper.verticalScrollCallback
import art.pixai.pixai.ui.login.LoginActivity
import art.pixai.pixai.ui.loramkt.GenerationModelLikeMktVM
import art.pixai.pixai.ui.loramkt.detail.GenerationModelItemAdapter
import art.pixai.pixai.ui.loramkt.detail.GenerationModelMktDetailActivity
import art.pixai.pixai.ui.loramkt.market.DateType
import art.pixai.pixai.ui.loramkt.market.GenerateModelWithLike
import art.pixai.pixai.ui.loramkt.market.LoraMktHeader
import art.pixai.pixai.ui.loramkt.market.LoraMktHeaderAdapter
import art.pixai.pixai.ui.loramkt.market.LoraSearchListVM
import art.pixai.pixai.ui.loramkt.market.LoraTagsVM
import art.pixai.pixai.ui.loramkt.train.LoraTrainActivity
import art.pixai.pixai.ui.loramkt.train.LoraTrainRoute
import art.pixai.pixai.ui.loramkt.train.LoraTrainRouteAdapter
import art.pixai.pixai.ui.main.image.EmptyAdapter
import art.pixai.pixai.ui.main.image.EmptyDisplay
import art.pixai.pixai.ui.main.image.PageType
import art.pixai.pixai.ui.main.image.ScrollControlVM
import art.pixai.pixai.ui.ref.SearchControlVM
import com.google.android.material.textview.MaterialTextView
import io.zalvovio.graphql.model.type.GenerationModelType
import io.zalvovio.lib_tracker.TrackerService
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class ImageModelMarketFragment : BaseFragment<FragmentSimpleRefreshRecyclerViewBinding>() {
    /**
     * The four sub-adapters and their ConcatAdapter stay null until initAdapter runs. That is why
     * every use goes through a safe call.
     */
    private var loraTrainRouteAdapter: LoraTrainRouteAdapter? = null
    internal var adapter: GenerationModelItemAdapter? = null
    private var emptyViewAdapter: EmptyAdapter? = null
    private var headerAdapter: LoraMktHeaderAdapter? = null
    private var concatAdapter: ConcatAdapter? = null
    /**
     * These two VMs are scoped to this fragment, so like state and tags are not shared with other
     * pages. The three activity-scoped VMs below are shared with the host activity.
     */
    private val loraLikeVM: GenerationModelLikeMktVM by viewModels()
    private val loraTagsVM: LoraTagsVM by viewModels()
    private val controlVM: ScrollControlVM by activityViewModels()
    private val searchControlVM: SearchControlVM by activityViewModels()

    internal val vm: LoraSearchListVM by activityViewModels()

    /**
     * This field is set only by initArgs.
     */
    internal var showNsfw = false

    /**
     * The login launcher is registered as a field so that registration happens while the fragment
     * is created, which the Activity Result API requires. The list reloads only after a successful
     * login, so a cancelled login leaves the list as it was.
     */
    private val loginContract =
        registerForActivityResult(LoginActivity.LoginContract()) { isLoginSuccess ->
            if (isLoginSuccess) {
                refresh()
            }
        }

    /**
     * This is the single reload entry point used by swipe, login, error retry and search events.
     * It delegates to the shared VM, so the new page data arrives through the generationModels
     * collection in initViews.
     */
    internal fun refresh() {
        vm.refresh()
    }

    /**
     * Builds all sub-adapters, wires the load-state handling and the grid layout, then seeds the
     * banner and the header with one placeholder item each.
     */
    private fun initAdapter() {
        headerAdapter = LoraMktHeaderAdapter(
            hideSearchAndTitle = false,
            onFilterSortClick = { anchor, textView ->
                setupSortDropDown(anchor, textView)
            }, onFilterTypeClick = { anchor, textView ->
                setupTypeDropDown(anchor, textView)
            }, onFilterDateClick = { anchor, textView ->
                setupDateDropDown(anchor, textView)
            })
        // The likeClick lambda returns a Boolean to the item adapter: true when the like request
        // was sent, and false when the user is sent to log in instead.
        adapter = GenerationModelItemAdapter(
            blurNsfw = GlobalValues.blurNsfw,
            itemClick = {
                routeToLoraDetail(it)
            },
            likeClick = {
                if (LoginKits.isLogin(needGuestCheck = true)) {
                    // The like request receives the item's current like flag together with the
                    // model id.
                    loraLikeVM.likeModel(it.like, it.model.id)
                    // An event is tracked only when the item's like flag is false, and its name
                    // depends on whether the model type is LORA.
                    if (!it.like) {
                        val name = if (it.model.type == GenerationModelType.LORA) {
                            "lora_like"
                        } else {
                            "model_like"
                        }
                        TrackerService.track(
                            name,
                            extras = mapOf("scene" to "market")
                        )
                    }
                    true
                } else {
                    loginContract.launch()
                    false
                }
            },
            otherViewVisible = true
        )
        loraTrainRouteAdapter = LoraTrainRouteAdapter {
            routeToTrainRoute()
        }
        emptyViewAdapter = EmptyAdapter()
        // Isolation of view types is turned off, so the ConcatAdapter reports each child's own
        // view type ids. The span lookup below compares against one of those ids, and the order
        // given here sets the on-screen order of the sections.
        concatAdapter = ConcatAdapter(
            ConcatAdapter.Config.Builder().setIsolateViewTypes(false).build(),
            loraTrainRouteAdapter,
            headerAdapter,
            adapter,
            emptyViewAdapter,
        )
        // Refresh errors put a retry view in the footer. Otherwise the footer shows the empty view
        // only when paging reports the end and the list holds no items, and is cleared in every
        // other case.
        adapter?.addLoadStateListener { loadState ->
            when (loadState.refresh) {
                is LoadState.Error -> {
                    val error = loadState.refresh as LoadState.Error
                    // The spinner is switched off from a coroutine on the fragment's lifecycle
                    // scope. The loadStateFlow collector below also updates the spinner from the
                    // same refresh state.
                    lifecycleScope.launch {
                        binding.swipeRefresh.isRefreshing = false
                    }
                    // The retry callback calls refresh(), so tapping the error view re-runs the
                    // whole search.
                    emptyViewAdapter?.submitList(
                        listOf(
                            EmptyDisplay.getErrorView(error.error, functionCall = {
                                refresh()
                            })
                        )
                    )
                }
                else -> {
                    if (loadState.isReachEndPage() && this.adapter?.itemCount == 0) {
                        emptyViewAdapter?.submitList(
                            listOf(
                                if (adapter?.itemCount == 0)
                                    EmptyDisplay.getEmptyView(requireContext())
                                else
                                    EmptyDisplay.getListReachEndView(requireContext())
                            )
                        )
                    } else {
                        // Submitting null clears the footer, so no placeholder shows while items
                        // are present or still loading.
                        emptyViewAdapter?.submitList(null)
                    }
                }
            }
        }
        binding.listContainer.run {
            adapter = concatAdapter
            // The grid has two spans. Cells of the model type take one span, so two sit side by
            // side, while the banner, header and footer take both spans.
            layoutManager = GridLayoutManager(requireContext(), 2).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    // Only items of view type 1005 share a row; everything else spans the full width
                    override fun getSpanSize(position: Int): Int {
                        // Before the ConcatAdapter exists, every position is given the full width
                        // of two spans.
                        val cAdapter = concatAdapter ?: return 2
                        return if (cAdapter.getItemViewType(position) == AdapterViewTypes.IMAGE_FRAGMENT_MODEL_ADAPTER_TYPE) 1 else 2
                    }
                }
            }
        }
        binding.swipeRefresh.setOnRefreshListener {
            refresh()
        }
        // Each scroll direction change is reported with PageType.Model, so the shared VM can tell
        // this page apart from others.
        binding.listContainer.verticalScrollCallback { scrollUp ->
            controlVM.onScroll(PageType.Model, scrollUp)
        }
        // The collector runs on the view lifecycle scope, so it stops when the view is destroyed.
        // collectLatest drops stale states. The spinner shows only while the refresh state is
        // Loading.
        viewLifecycleOwner.lifecycleScope.launch {
            adapter?.loadStateFlow?.collectLatest { loadStates ->
                binding.swipeRefresh.isRefreshing = loadStates.refresh is LoadState.Loading
            }
        }
        // The header starts with an empty tag list and is replaced once loraTagsVM publishes tags
        // in initViews.
        headerAdapter?.submitList(
            listOf(
                LoraMktHeader(tags = emptyList())
            )
        )
        loraTrainRouteAdapter?.submitList(
            listOf(
                LoraTrainRoute()
            )
        )
    }

    /**
     * Opens a four-entry sort menu under the anchor. A choice writes the chosen label into the
     * header's text view, updates the VM's search type and logs the choice.
     */
    private fun setupSortDropDown(anchor: View, textView: MaterialTextView) {
        val listItems = listOf(
            CustomMenuItem.create(requireContext(), R.string.order_option_random),
            CustomMenuItem.create(requireContext(), R.string.order_option_most_liked),
            CustomMenuItem.create(requireContext(), R.string.order_option_most_used),
            CustomMenuItem.create(
                requireContext(),
                R.string.order_option_newest
            )
        )
        val listPopupWindow = ListPopupWindow(
            requireContext(),
            null,
            R.attr.listPopupWindowStyle
        )
        listPopupWindow.anchorView = anchor
        listPopupWindow.setAdapter(
            CustomMenuAdapter(requireContext(), listItems)
        )
        listPopupWindow.setOnItemClickListener { _, _, position, _ ->
            textView.text = listItems[position].text
            // Position 0, the random entry, falls to the else branch and searches by trending.
            // Positions 1 to 3 map to most liked, most used and latest.
            val type = when (position) {
                1 -> {
                    GenerationModelSearchType.GenerationModelSearchMostLiked
                }
                2 -> {
                    GenerationModelSearchType.GenerationModelSearchMostUsed
                }
                3 -> {
                    GenerationModelSearchType.GenerationModelSearchLatest
                }
                else -> {
                    GenerationModelSearchType.GenerationModelSearchTrending
                }
            }
            vm.searchSearchType(type)
            // Tracked values follow the menu positions, so position 0 is logged as random even
            // though it searches by trending.
            val data = when (position) {
                3 -> "newest"
                2 -> "most-used"
                1 -> "most-liked"
                else -> "random"
            }
            TrackerService.track(
                "order_click",
                extras = mapOf("value" to data, "scene" to "market")
            )
            listPopupWindow.dismiss()
        }
        listPopupWindow.show()
    }

    /**
     * Opens a three-entry category menu. Position 0 passes null to the VM, while positions 1 and 2
     * pass the ANY_LORA and ANY_MODEL types.
     */
    private fun setupTypeDropDown(anchor: View, textView: MaterialTextView) {
        val listItems = listOf(
            CustomMenuItem.create(requireContext(), R.string.search_all_categories),
            CustomMenuItem.create(requireContext(), R.string.generation_lora_lora),
            CustomMenuItem.create(requireContext(), R.string.generation_model)
        )
        val listPopupWindow = ListPopupWindow(
            requireContext(),
            null,
            R.attr.listPopupWindowStyle
        )
        listPopupWindow.anchorView = anchor
        listPopupWindow.setAdapter(
            CustomMenuAdapter(requireContext(), listItems)
        )
        listPopupWindow.setOnItemClickListener { _, _, position, _ ->
            textView.text = listItems[position].text
            vm.searchType(
                when (position) {
                    1 -> GenerationModelType.ANY_LORA
                    2 -> GenerationModelType.ANY_MODEL
                    else -> null
                }
            )
            // The tracked category uses each type's rawValue, or "all" for position 0.
            TrackerService.track(
                "cate_click",
                extras = mapOf(
                    "cate" to when (position) {
                        0 -> "all"
                        1 -> GenerationModelType.ANY_LORA.rawValue
                        2 -> GenerationModelType.ANY_MODEL.rawValue
                        else -> null
                    }
                )
            )
            listPopupWindow.dismiss()
        }
        listPopupWindow.show()
    }

    /**
     * Opens a four-entry date menu whose entries run all time, today, this week, this month.
     */
    private fun setupDateDropDown(anchor: View, textView: MaterialTextView) {
        val listItems = listOf(
            CustomMenuItem.create(requireContext(), R.string.search_all_time),
            CustomMenuItem.create(requireContext(), R.string.search_today),
            CustomMenuItem.create(requireContext(), R.string.search_this_week),
            CustomMenuItem.create(
                requireContext(),
                R.string.search_this_month
            )
        )
        val listPopupWindow = ListPopupWindow(
            requireContext(),
            null,
            R.attr.listPopupWindowStyle
        )
        listPopupWindow.anchorView = anchor
        listPopupWindow.setAdapter(
            CustomMenuAdapter(requireContext(), listItems)
        )
        listPopupWindow.setOnItemClickListener { _, _, position, _ ->
            textView.text = listItems[position].text
            // The branches are listed out of order, and position 1, today, is handled by the else
            // branch. For example, position 2 yields THIS_WEEK and is logged as "1-week".
            val dateType = when (position) {
                0 -> DateType.ALL_TIME
                3 -> DateType.THIS_MONTH
                2 -> DateType.THIS_WEEK
                else -> DateType.TODAY
            }
            vm.searchDate(dateType)
            TrackerService.track(
                "time_select",
                extras = mapOf(
                    "scene" to "market",
                    "time" to when (position) {
                        1 -> "today"
                        2 -> "1-week"
                        3 -> "1-month"
                        else -> "all-time"
                    }
                )
            )
            listPopupWindow.dismiss()
        }
        listPopupWindow.show()
    }

    /**
     * Reads the current global blur setting rather than a passed value. That lets any trigger
     * simply call this method.
     */
    internal fun updateBlurNsfw() {
        adapter?.setBlurNsfw(GlobalValues.blurNsfw)
    }

    /**
     * Opens the detail screen for the model's id and logs the click with the model's type
     * rawValue.
     */
    internal fun routeToLoraDetail(model: GenerateModelWithLike) {
        startActivity(
            GenerationModelMktDetailActivity.getIntent(
                requireContext(),
                model.model.id
            )
        )
        TrackerService.track(
            "model_click",
            extras = mapOf(
                "scene" to "market",
                "path" to "market",
                "type" to model.model.type.rawValue
            )
        )
    }

    /**
     * Opens the LoRA training screen from the banner item and logs where it came from.
     */
    private fun routeToTrainRoute() {
        startActivity(LoraTrainActivity.getIntent(requireContext()))
        TrackerService.track(
            "lora_train_click",
            extras = mapOf(
                "location" to "market"
            )
        )
    }

    override fun initBinding(inflater: LayoutInflater) =
        FragmentSimpleRefreshRecyclerViewBinding.inflate(layoutInflater)

    override fun initArgs() {
        super.initArgs()
        // When no arguments bundle exists the flag falls back to true. newInstance always supplies
        // one, defaulting to false.
        showNsfw = arguments?.getBoolean(ARGS_SHOW_NSFW) ?: true
    }

    /**
     * initAdapter must run first, because every collector below reaches the adapters through safe
     * calls and would silently drop data if they were still null.
     */
    override fun initViews() {
        super.initViews()
        initAdapter()
        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest hands each new PagingData to the adapter. A newer emission, such as
            // after a filter change, cancels the collection of the previous one.
            vm.generationModels.collectLatest {
                adapter?.submitData(it)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Each scroll-to-top event from the shared VM jumps the grid to position 0, which is
            // the training banner.
            controlVM.scrollToTopEvent.collectLatest {
                binding.listContainer.scrollToPosition(0)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // The emitted value is ignored. Each emission just reapplies GlobalValues.blurNsfw
            // through updateBlurNsfw.
            Store.instance.blurNsfw.collectLatest {
                updateBlurNsfw()
            }
        }
        // Each tag update replaces the header's single item, so the list always holds exactly one
        // header.
        loraTagsVM.tags.observe(viewLifecycleOwner) { tags ->
            headerAdapter?.submitList(listOf(LoraMktHeader(tags = tags)))
        }
        // Tags are requested after the observer is attached, so the result reaches the header.
        loraTagsVM.getTags()
        viewLifecycleOwner.lifecycleScope.launch {
            searchControlVM.searchEvent.collectLatest {
                // Each search event is applied first and followed by a reload, so the new query
                // takes effect at once.
                searchIfModel(it)
                refresh()
            }
        }
    }

    companion object {
        private const val ARGS_SHOW_NSFW = "args_show_nsfw"
        /**
         * The flag is stored in the arguments bundle, so it can be read back in initArgs even
         * after the fragment is recreated.
         */
        fun newInstance(showNsfw: Boolean = false) = ImageModelMarketFragment().apply {
            arguments = bundleOf(
                ARGS_SHOW_NSFW to showNsfw
            )
        }
    }
}
