/*
 * Shows a paged, filterable two-column grid of generation models for a market screen. A header
 * adapter (search box, tag chips, and sort, type and date dropdowns), the paged item adapter and a
 * footer adapter for the empty or end-of-list view are joined in one ConcatAdapter. Header actions
 * push filters into the activity-scoped LoraSearchListVM, and its generationModels flow is
 * collected into the item adapter. Paging load states drive the footer, the failure view and the
 * swipe-refresh spinner. Liking needs a login; without one, the login screen is launched, and a
 * successful login refreshes the list.
 */
package art.pixai.pixai.ui.loramkt.market

import android.view.LayoutInflater
import android.view.View
import android.widget.ListPopupWindow
import androidx.activity.result.launch
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import art.pixai.pixai.R.attr
import art.pixai.pixai.R.string
import art.pixai.pixai.const_.GlobalValues
import art.pixai.pixai.const_.LoginKits
import art.pixai.pixai.databinding.FragmentLoraMktBinding
import art.pixai.pixai.kits.clickWithDebounce
import art.pixai.pixai.kits.hideSoftKeyboard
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
import art.pixai.pixai.ui.main.INavController
import art.pixai.pixai.ui.main.image.EmptyAdapter
import art.pixai.pixai.ui.main.image.EmptyDisplay
import com.google.android.material.textview.MaterialTextView
import io.zalvovio.graphql.model.type.GenerationModelType
import io.zalvovio.lib_tracker.TrackerService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GenerationModelMktFragment : BaseFragment<FragmentLoraMktBinding>() {
    private var emptyViewAdapter: EmptyAdapter? = null
    private var headerAdapter: LoraMktHeaderAdapter? = null
    var itemAdapter: GenerationModelItemAdapter? = null
    private var concatAdapter: ConcatAdapter? = null
    /**
     * Scoped to the activity, so the search filters and paging stream outlive this fragment's view
     * and are shared with anything else using the same activity view model; the like and tag view
     * models belong to this fragment only.
     */
    private val vm: LoraSearchListVM by activityViewModels()
    private val loraLikeVM: GenerationModelLikeMktVM by viewModels()
    private val loraTagsVM: LoraTagsVM by viewModels()

    override fun initBinding(inflater: LayoutInflater): FragmentLoraMktBinding {
        return FragmentLoraMktBinding.inflate(inflater)
    }

    override fun initViews() {
        super.initViews()
        initAdapter()
        // Tied to the view lifecycle, so collection stops when the view is destroyed;
        // collectLatest lets each new PagingData replace the one still being submitted.
        viewLifecycleOwner.lifecycleScope.launch {
            vm.generationModels.collectLatest {
                itemAdapter?.submitData(it)
            }
        }

        // Each tag emission rebuilds the single header item, so the header list always holds
        // exactly one LoraMktHeader; onSearchTag depends on that when it reads get(0).
        loraTagsVM.tags.observe(viewLifecycleOwner) {
            headerAdapter?.submitList(listOf(LoraMktHeader(tags = it)))
        }
        // Requested after the observer is attached, so the result reaches the header.
        loraTagsVM.getTags()
    }

    private fun initAdapter() {
        headerAdapter = LoraMktHeaderAdapter(
            onFilterSortClick = { v, textView ->
                setupSortDropDown(v, textView)
            },
            onFilterTypeClick = { v, textView ->
                setupTypeDropDown(v, textView)
            },
            onFilterDateClick = { v, textView ->
                setupDateDropDown(v, textView)
            },
            onSearchQ = {
                vm.searchQ(it)
                hideSoftKeyboard()
                TrackerService.track(
                    "search",
                    page = "market",
                    extras = mapOf("value" to it, "scene" to "market")
                )
            },
            onSearchTag = { tag ->
                // Selecting a tag clears the others; tapping the selected tag deselects it
                val tags = headerAdapter?.currentList?.get(0)?.tags
                val isNeedClear = !tag.check
                if (tags != null) {
                    // A tag missing from the current list (index -1) changes no flags, but the
                    // search below still runs with the tag's own check state.
                    val index = tags.indexOf(tag)
                    if (index >= 0) {
                        // isNeedClear is read before any flag changes, which keeps selection
                        // single-choice. Example: A is checked and B is tapped, so everything is
                        // cleared and then B is set, leaving only B. If B is tapped again,
                        // isNeedClear is false and B is simply switched off.
                        if (isNeedClear) {
                            tags.forEach {
                                it.check = false
                            }
                        }
                        tags[index].check = !tag.check
                    }
                }
                headerAdapter?.submitList(listOf(LoraMktHeader(tags = tags?.let {
                    // The check flags were changed in place, so the header gets a fresh list
                    // holding the same tag objects.
                    ArrayList(
                        it
                    )
                })))
                vm.searchTag(tag.tagBase.name.takeIf { tag.check })
            }
        )

        // The value likeClick returns tells the adapter whether to flip the like locally. It is
        // true only when a login exists and the like request was sent.
        itemAdapter = GenerationModelItemAdapter(
            blurNsfw = GlobalValues.blurNsfw,
            itemClick = this::routeToLoraDetail,
            likeClick = {
                var notifyToggleLike = false
                if (LoginKits.isLogin(true)) {
                    loraLikeVM.likeModel(currentLike = it.like, modelId = it.model.id)
                    notifyToggleLike = true
                    // Only a new like is tracked, not an unlike; LORA models and other model types
                    // use different event names.
                    if (!it.like) {
                        TrackerService.track(
                            if (it.model.type == GenerationModelType.LORA) "lora_like" else "model_like",
                            page = "market"
                        )
                    }
                } else {
                    // Without a login nothing is toggled and false is returned; loginContract
                    // refreshes the list if the login succeeds.
                    loginContract.launch()
                }
                return@GenerationModelItemAdapter notifyToggleLike
            },
        )

        emptyViewAdapter = EmptyAdapter()
        // The order sets the layout: header on top, then the model cards, then the footer. The !!
        // casts depend on all three adapters being created above.
        concatAdapter = ConcatAdapter(headerAdapter!!, itemAdapter!!, emptyViewAdapter!!)

        binding.mainContent.apply {
            adapter = concatAdapter
            // Items of view type 1 take one column, everything else spans the full row
            (layoutManager as GridLayoutManager).spanSizeLookup =
                object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        // A position whose concatenated view type is 1 takes span width 1. Every
                        // other row, such as the header and the footer, takes width 2.
                        return if (concatAdapter?.getItemViewType(position) == 1) {
                            1
                        } else {
                            2
                        }
                    }
                }
        }

        // Once paging reports the end, the footer shows the empty view when no items loaded, or
        // the end-of-list marker otherwise. Before that, submitting null keeps the footer empty.
        itemAdapter?.addLoadStateListener {
            if (it.isReachEndPage()) {
                emptyViewAdapter?.apply {
                    submitList(
                        listOf(
                            if (itemAdapter?.itemCount == 0) {
                                EmptyDisplay.getEmptyView(requireContext())
                            } else {
                                EmptyDisplay.getListReachEndView(requireContext())
                            }
                        )
                    )
                }
            } else {
                emptyViewAdapter?.submitList(null)
            }

            // Only a failed refresh replaces the grid with the failure view, whose retry calls
            // refresh(); a successful or loading refresh brings the grid back.
            val state = it.refresh
            if (state is LoadState.Error) {
                binding.loadFailedView.apply {
                    visibility = View.VISIBLE
                    setup(state.error) {
                        refresh()
                    }
                }
                binding.mainContent.visibility = View.GONE
            } else {
                binding.loadFailedView.visibility = View.GONE
                binding.mainContent.visibility = View.VISIBLE
            }
        }

        binding.swipeRefresh.setOnRefreshListener {
            refresh()
        }

        binding.mainContent.verticalScrollCallback {
            if (it) {
                (activity as? INavController)?.hideNavigationView()
                binding.funcScrollToTop.hide()

                // A pending delayed show is cancelled, so repeated callbacks restart the timer and
                // the button returns 400 ms after the last one.
                delayShowNavigationJob?.let {
                    if (it.isActive) {
                        delayShowNavigationJob?.cancel()
                        delayShowNavigationJob = null
                    }
                }

                // The wait runs off the main thread, and the switch back to Main is needed before
                // touching the view; start() has no effect on a job already started by launch.
                delayShowNavigationJob = lifecycleScope.launch(Dispatchers.IO) {
                    delay(400)
                    withContext(Dispatchers.Main) {
                        binding.funcScrollToTop.show()
                    }
                }.apply {
                    start()
                }
            } else {
                (activity as? INavController)?.showNavigationView()
                binding.funcScrollToTop.show()
            }
        }

        // The spinner follows only the refresh state, so appending later pages does not show it.
        lifecycleScope.launch {
            itemAdapter?.loadStateFlow?.collectLatest {
                binding.swipeRefresh.isRefreshing = it.refresh is LoadState.Loading
            }
        }

        // Seeds the header with an empty tag list, so the header row shows before tags arrive and
        // onSearchTag always finds an item at index 0.
        headerAdapter?.submitList(listOf(LoraMktHeader(tags = emptyList())))
    }

    /**
     * Holds the delayed re-show of the scroll-to-top button so a newer scroll event can cancel it.
     */
    private var delayShowNavigationJob: Job? = null

    override fun initClicks() {
        super.initClicks()
        binding.funcScrollToTop.clickWithDebounce {
            binding.mainContent.smoothScrollToPosition(0)
        }
    }

    /**
     * The view model reloads the search; the result comes back through the generationModels
     * collection in initViews.
     */
    private fun refresh() {
        vm.refresh()
    }

    private fun setupSortDropDown(view: View, textView: MaterialTextView) {
        val list = listOf(
            CustomMenuItem.create(requireContext(), string.order_option_random),
            CustomMenuItem.create(requireContext(), string.order_option_most_liked),
            CustomMenuItem.create(requireContext(), string.order_option_most_used),
            CustomMenuItem.create(requireContext(), string.order_option_newest)
        )
        // A new popup is built on every click and anchored to the tapped filter view; picking an
        // item copies its text into the filter label.
        val dropDownPopup = ListPopupWindow(requireContext(), null, attr.listPopupWindowStyle)
        dropDownPopup.anchorView = view
        dropDownPopup.setAdapter(CustomMenuAdapter(requireContext(), list))
        dropDownPopup.setOnItemClickListener { _, _, position, _ ->
            textView.text = list[position].text
            // Positions follow the menu order: 0 random, 1 most liked, 2 most used, 3 newest.
            // "Random" is sent to the view model as the trending search type, and any other
            // position also falls back to trending.
            var sortValue = "random"
            val sortType = when (position) {
                1 -> {
                    sortValue = "most-liked"
                    GenerationModelSearchType.GenerationModelSearchMostLiked
                }

                2 -> {
                    sortValue = "most-used"
                    GenerationModelSearchType.GenerationModelSearchMostUsed
                }

                3 -> {
                    sortValue = "newest"
                    GenerationModelSearchType.GenerationModelSearchLatest
                }

                0 -> {
                    sortValue = "random"
                    GenerationModelSearchType.GenerationModelSearchTrending
                }

                else -> {
                    GenerationModelSearchType.GenerationModelSearchTrending
                }
            }
            vm.searchSearchType(sortType)

            TrackerService.track(
                "order_click",
                extras = mapOf("value" to sortValue, "scene" to "market")
            )

            dropDownPopup.dismiss()
        }
        dropDownPopup.show()
    }

    private fun setupTypeDropDown(view: View, textView: MaterialTextView) {
        val list = listOf(
            CustomMenuItem.create(requireContext(), string.search_all_categories),
            CustomMenuItem.create(requireContext(), string.generation_lora_lora),
            CustomMenuItem.create(requireContext(), string.generation_model)
        )
        val dropDownPopup = ListPopupWindow(requireContext(), null, attr.listPopupWindowStyle)
        dropDownPopup.anchorView = view
        dropDownPopup.setAdapter(CustomMenuAdapter(requireContext(), list))
        dropDownPopup.setOnItemClickListener { _, _, position, _ ->
            textView.text = list[position].text
            // Position 0 ("all categories") passes null, which sets no type filter.
            val type = when (position) {
                1 -> GenerationModelType.ANY_LORA
                2 -> GenerationModelType.ANY_MODEL
                else -> null
            }
            vm.searchType(type)

            // The tracked category is "all" or the raw GraphQL value of the selected type.
            val append = when (position) {
                0 -> {
                    "all"
                }

                1 -> {
                    GenerationModelType.ANY_LORA.rawValue
                }

                2 -> {
                    GenerationModelType.ANY_MODEL.rawValue
                }

                else -> null
            }

            TrackerService.track(
                "cate_click",
                extras = mapOf("cate" to append)
            )

            dropDownPopup.dismiss()
        }
        dropDownPopup.show()
    }

    private fun setupDateDropDown(view: View, textView: MaterialTextView) {
        val list = listOf(
            CustomMenuItem.create(requireContext(), string.search_all_time),
            CustomMenuItem.create(requireContext(), string.search_today),
            CustomMenuItem.create(requireContext(), string.search_this_week),
            CustomMenuItem.create(requireContext(), string.search_this_month)
        )
        val dropDownPopup = ListPopupWindow(requireContext(), null, attr.listPopupWindowStyle)
        dropDownPopup.anchorView = view
        dropDownPopup.setAdapter(CustomMenuAdapter(requireContext(), list))
        dropDownPopup.setOnItemClickListener { _, _, position, _ ->
            textView.text = list[position].text
            var time = "all-time"
            // Menu positions map to date ranges in list order: 0 all time, 1 today, 2 this week, 3
            // this month. The time string is recorded only for tracking.
            val date = when (position) {
                0 -> {
                    time = "all-time"
                    DateType.ALL_TIME
                }

                2 -> {
                    time = "1-week"
                    DateType.THIS_WEEK
                }

                3 -> {
                    time = "1-month"
                    DateType.THIS_MONTH
                }

                1 -> {
                    time = "today"
                    DateType.TODAY
                }

                else -> DateType.TODAY
            }

            vm.searchDate(date)

            TrackerService.track(
                "time_select",
                page = "market",
                extras = mapOf("time" to time)
            )

            dropDownPopup.dismiss()
        }
        dropDownPopup.show()
    }

    /**
     * Opens the detail screen with only the model id, then records the click with the model's raw
     * type value.
     */
    private fun routeToLoraDetail(model: GenerateModelWithLike) {
        startActivity(
            GenerationModelMktDetailActivity.getIntent(
                requireContext(),
                model.model.id
            )
        )

        TrackerService.track(
            "model_click",
            page = "market",
            extras = mapOf(
                "path" to "market",
                "type" to model.model.type.rawValue
            )
        )
    }

    /**
     * Registered in a property initializer so the contract exists before the fragment starts, as
     * the Activity Result API requires. A true result refreshes the list.
     */
    private val loginContract =
        registerForActivityResult(LoginActivity.LoginContract()) {
            if (it) {
                refresh()
            }
        }

}
