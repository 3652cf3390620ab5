/*
 * Shows a grid of LoRA models for one ModelViewType, with data, paging, search and loading state
 * all coming from a LoraUseViewModel scoped outside this fragment. getNewInstance packs the
 * options into arguments, and initArgs reads them back before initViews builds the adapter and
 * registers listeners. Tapping an item passes it to onUpdate, logs it and calls
 * parentFragmentDismiss. Multi-select mode, started by a LORA manage click on the activity-scoped
 * MultiClickCallbackVM, lets the user remove the selected bookmarks through likeVM and then reload
 * the custom list.
 */
package art.pixai.pixai.ui.main.generate.lora

import android.view.LayoutInflater
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import art.pixai.pixai.R
import art.pixai.pixai.const_.GlobalValues
import art.pixai.pixai.databinding.FragmentMultiSelectViewBinding
import art.pixai.pixai.kits.ListRecyclerViewHelper
import art.pixai.pixai.kits.Store
import art.pixai.pixai.kits.clickWithDebounce
import art.pixai.pixai.kits.showSnackbar
import art.pixai.pixai.kits.showSnackbarTop
import art.pixai.pixai.ui.base.BaseFragment
import art.pixai.pixai.ui.loramkt.GenerationModelLikeMktVM
import art.pixai.pixai.ui.loramkt.train.LoraTrainActivity
import art.pixai.pixai.ui.loramkt.train.LoraTrainRoute
import art.pixai.pixai.ui.loramkt.train.LoraTrainRouteAdapter
import art.pixai.pixai.ui.main.generate.MultiClickCallbackVM
import art.pixai.pixai.ui.main.generate.model.ModelViewType
import art.pixai.pixai.ui.main.image.PageType
import art.pixai.pixai.ui.ref.SearchControlVM
import art.pixai.pixai.ui.views.showDeleteConfirmDialog
import io.zalvovio.graphql.model.type.GenerationModelType
import io.zalvovio.lib_tracker.TrackerService
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class LoraListFragment : BaseFragment<FragmentMultiSelectViewBinding>() {
  var adapter: LoraChooseListAdapter? = null

  /**
   * Host hook, called after every item tap and on leaving multi-select when dismissOnExitManage is
   * set; by default it does nothing.
   */
  var parentFragmentDismiss: ()->Unit = {}

  var currentPosition: Int?=null

  var onUpdate: (LoraChooseItem) -> Unit = {}

  var onMultiSelectModeChange: (Boolean) -> Unit = {}

  /**
   * With UNKNOWN, no list observer is registered in initViews, so nothing is ever submitted to the
   * grid.
   */
  var viewType = ModelViewType.UNKNOWN

  private var dismissOnExitManage = false

  private var isMultiSelectEnabled = false
  private var isRefreshEnabled = false
  private var loraTrainRouteAdapter: LoraTrainRouteAdapter? = null
  /**
   * Keeps 3 only when arguments is null; if arguments lack the key, getInt returns 0.
   */
  private var spanSize = 3

  private var showTrainRoute = true
  /**
   * While true, items are always blurred and the Store setting is never observed.
   */
  private var forceBlurNsfw = true
  /**
   * Scoped to the owner from requireOutsideParentFragment, not to this fragment, so it outlives
   * this fragment and is shared with anything that uses that owner; lazy, so first use must come
   * after attach.
   */
  internal val useViewModel by lazy { ViewModelProvider(requireOutsideParentFragment()).get(LoraUseViewModel::class.java) }
  internal val controlVM by activityViewModels<MultiClickCallbackVM>()
  internal val likeVM by viewModels<GenerationModelLikeMktVM>()
  private val searchControlVM by activityViewModels<SearchControlVM>()

  override fun initBinding(inflater: LayoutInflater): FragmentMultiSelectViewBinding {
    return FragmentMultiSelectViewBinding.inflate(inflater)
  }

  override fun initArgs() {
    super.initArgs()
    arguments?.let {
      viewType = ModelViewType.safeValueOf(it.getString(ARGS_TYPE))
      isMultiSelectEnabled = it.getBoolean(ARGS_IS_MANAGER_ENABLED)
      spanSize = it.getInt(ARGS_SPAN_SIZE)
      isRefreshEnabled = it.getBoolean(ARGS_IS_REFRESH_ENABLED)
      dismissOnExitManage = it.getBoolean(ARGS_DISMISS_ON_EXIT_MANAGE)
      showTrainRoute = it.getBoolean(ARGS_SHOW_TRAIN_ROUTE)
      forceBlurNsfw = it.getBoolean(ARGS_FORCE_BLUR_NSFW)
    }
  }

  override fun initViews() {
    super.initViews()

    // 初始化 adapter
    adapter =
      LoraChooseListAdapter(
        isMultiSelectEnabled = isMultiSelectEnabled,
        onMultiSelectModelChange = {
          onMultiSelectModeChange(it)
          binding.groupMultiMode.isVisible = it
          if (!it && dismissOnExitManage)
            parentFragmentDismiss()
        },
        itemClick = {
          onUpdate(it)
          TrackerService.track(
              "gen_lora_click",
              extras = mapOf(
                  "loraName" to if (viewType==ModelViewType.PRESENT) it.model.name else null,
                  "loraId" to if (viewType!=ModelViewType.PRESENT) it.model.id else null
              )
          )
          parentFragmentDismiss()
        },
          blurNsfw = forceBlurNsfw || GlobalValues.blurNsfw
      )
    // The train-route adapter is a header placed before the LoRA items; also keeps a reference so
    // it can be filled below.
    val helper = ListRecyclerViewHelper.getInstance(context,
        adapter = adapter!!,
        spanCount = spanSize,
        headerAdapters = *arrayOf(LoraTrainRouteAdapter { routeToTrainRoute() }.also {
              this@LoraListFragment.loraTrainRouteAdapter=it
            }),
        )
    helper.setupRecyclerView(binding.listContainer)
    // The header's list stays empty otherwise, so the train entry never shows.
    if (showTrainRoute)
      loraTrainRouteAdapter?.submitList(listOf(LoraTrainRoute()))
         binding.listContainer.addOnScrollListener(object : RecyclerView.OnScrollListener() {
      override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // Assumes the helper installs a GridLayoutManager; any other manager throws
        // ClassCastException here.
        val manager = recyclerView.layoutManager as GridLayoutManager
        val totalItemCount = manager.itemCount
        val lastVisibleItem = manager.findLastVisibleItemPosition()
        val visibleThreshold = 3
        // itemCount includes header rows. With 30 items, the last visible position 27 meets 30 -
        // 3, so the next page is requested; this check runs on every scroll event while it holds,
        // and reachEnd is the only guard.
        if (totalItemCount > 0 &&
          lastVisibleItem >= totalItemCount - visibleThreshold
          && !useViewModel.reachEnd(viewType)
        ) {
          useViewModel.getLoras(
            loadNext = true,
            viewType = viewType,
          )
        }
      }
    })

    binding.swipeRefresh.isEnabled = isRefreshEnabled
    binding.swipeRefresh.setOnRefreshListener {
      // loadNext = false reloads from the first page instead of appending.
      useViewModel.getLoras(
          loadNext = false,
          viewType = viewType,
      )

    }

    // Multi-select actions.
    binding.funcMultiModeAction.clickWithDebounce {
      // A missing count counts as 0, so an empty selection never opens the dialog.
      val selectCount = adapter?.selectCount?.value ?: 0
      if (selectCount <= 0) return@clickWithDebounce
      showDeleteConfirmDialog(
        requireContext(),
        R.string.model_sub_tab_manage_bookmarks_confirm_title,
        R.string.model_sub_tab_manage_bookmarks_confirm_content,
        {
          // Shown as soon as the user confirms, before the batch request has finished.
          binding.root.showSnackbarTop(
              getString(R.string.deleting),
              true
          )
          adapter?.let { ad ->
            likeVM.batchBookmarkModel(
                ad.selectedItems.map { it.model.modelId },
                false
            ) {
              // A null result means success: leave multi-select, which may also dismiss the
              // parent, and reload the custom list. Otherwise show the error message, if it has
              // one.
              if (it == null) {
                onFinishMultiSelectMode()
                useViewModel.getCustomLoras()
              } else {
                it.message?.let { msg -> binding.root.showSnackbar(msg) }
              }
            }
          }
          // Logged right after the request is issued, so the number is the selection count at
          // confirm time, not the number actually removed.
          TrackerService.track(
              "delete_bookmark_click",
              extras = mapOf(
                  "number" to (adapter?.selectCount?.value ?: 0),
                  "type" to "lora",
                  "scene" to controlVM.scene
              )
          )
        }
      )
    }
    binding.funcMultiModeCancel.clickWithDebounce { onFinishMultiSelectMode() }

    // Null counts are skipped, so the label keeps its last value.
    adapter?.selectCount?.observe(this) { count ->
      count ?: return@observe
      binding.textSelectCount.text = getString(R.string.selected_with_count, count)
    }

    // Each view type binds its own list LiveData and loading flow; null entries are dropped before
    // the helper gets the list.
    when (viewType) {
      ModelViewType.PRESENT -> {
        useViewModel.officialWithCurrentUseList.observe(this) {
          helper.submitList(it?.filterNotNull())
        }
        lifecycleScope.launch {
          useViewModel.presentLoading.collectLatest {loading->
            binding.swipeRefresh.isRefreshing=loading
          }
        }
      }

      ModelViewType.BOOKMARK -> {
        useViewModel.customWithCurrentUseList.observe(this) {
          helper.submitList(it?.filterNotNull())
        }
        lifecycleScope.launch {
          useViewModel.customLoading.collectLatest {loading->
            binding.swipeRefresh.isRefreshing=loading
          }
        }
      }

      ModelViewType.MARKET -> {
        // For MARKET, loading-state collection starts only once the first list value arrives.
        useViewModel.marketWithCurrentUseList.observe(this) {
          helper.submitList(it?.filterNotNull())
          lifecycleScope.launch {
            useViewModel.marketLoading.collectLatest { loading->
              binding.swipeRefresh.isRefreshing=loading
            }
          }
        }
      }

      else -> {}
    }
    // Only manage clicks for LORA act here, and only if this instance was created with
    // multi-select enabled.
    controlVM.onManageClick.observe(this) {
      if (it!=null && it.param == GenerationModelType.LORA && isMultiSelectEnabled) {
        adapter?.updateMultiSelectMode(true)
        onMultiSelectModeChange(true)
      }
    }
    // Search events are shared at activity scope, so only those from the LoRA generate search page
    // are applied, and only to this fragment's view type.
    lifecycleScope.launch {
      searchControlVM.searchEvent.collectLatest { searchEvent ->
        if (searchEvent.from == PageType.GenerateLoraSearch) {
          useViewModel.search(searchEvent.q, viewType)
        }
      }
    }
    // A null setting from the Store is treated as "blur".
    if (!forceBlurNsfw){
      lifecycleScope.launch {
        Store.instance.blurNsfw.collectLatest {
          adapter?.updateNsfw(it?:true)
        }
      }
    }
  }

  /**
   * Switches the adapter out of multi-select and, for instances opened from bookmark management,
   * also closes the parent.
   */
  internal fun onFinishMultiSelectMode() {
    adapter?.updateMultiSelectMode(false)
    if (dismissOnExitManage)
        parentFragmentDismiss()
  }

  /**
   * Opens LoRA training and logs the click with a fixed location value.
   */
  private fun routeToTrainRoute() {
      startActivity(LoraTrainActivity.getIntent(requireContext()))
      TrackerService.track(
          "lora_train_click",
          extras = mapOf("location" to "manage-bookmark")
      )
  }

  companion object {
    private const val ARGS_TYPE = "ARGS_TYPE"
    private const val ARGS_IS_MANAGER_ENABLED = "ARGS_IS_MANAGER_ENABLED"
    private const val ARGS_SPAN_SIZE = "ARGS_SPAN_SIZE"
    private const val ARGS_IS_REFRESH_ENABLED = "ARGS_IS_REFRESH_ENABLED"
    private const val ARGS_DISMISS_ON_EXIT_MANAGE = "ARGS_DISMISS_ON_EXIT_MANAGE"
    private const val ARGS_SHOW_TRAIN_ROUTE = "ARGS_SHOW_TRAIN_ROUTE"
    private const val ARGS_FORCE_BLUR_NSFW = "ARGS_FORCE_BLUR_NSFW"
    /**
     * Every option is written into the bundle, so initArgs never falls back to getInt's or
     * getBoolean's zero defaults for instances built here.
     */
    fun getNewInstance(
        type: ModelViewType,
        isManagerEnabled: Boolean,
        spanSize: Int = 3,
        isRefreshEnabled: Boolean = false,
        dismissOnExitManage: Boolean = false,  // 从 Manage bookmark 页面进入 Lora List, 退出多选时返回上层页面
        showTrainRoute: Boolean = true,
        forceBlurNsfw: Boolean = true,
    ): LoraListFragment {

      // Options go into arguments so they outlive fragment recreation. initArgs reads them back.
      return LoraListFragment().apply {
        // The type is stored by its enum name and mapped back with safeValueOf in initArgs.
        arguments = bundleOf(
            ARGS_TYPE to type.name,
            ARGS_IS_MANAGER_ENABLED to isManagerEnabled,
            ARGS_SPAN_SIZE to spanSize,
            ARGS_IS_REFRESH_ENABLED to isRefreshEnabled,
            ARGS_DISMISS_ON_EXIT_MANAGE to dismissOnExitManage,
            ARGS_SHOW_TRAIN_ROUTE to showTrainRoute,
            ARGS_FORCE_BLUR_NSFW to forceBlurNsfw
        )
      }
    }
  }
}
