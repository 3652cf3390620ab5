/*
 * Shows the current user's uploaded models as a paged grid, stacked under a training-entry row and
 * an empty-state row through one ConcatAdapter. initViews builds the adapters and wires the
 * load-state listener. It then starts collectors for the paging load state, the view model's
 * paging stream and the blur setting, and only then calls search with the user id from the
 * activity-scoped UserInfoViewModel. The detail, edit and login screens are opened through
 * activity-result contracts, and a true result refreshes the list. Scrolling hides or shows the
 * host's navigation view and the scroll-to-top button.
 */
package art.pixai.pixai.ui.loramkt.list

import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.launch
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import art.pixai.pixai.const_.AdapterViewTypes
import art.pixai.pixai.const_.GlobalValues
import art.pixai.pixai.const_.LoginKits
import art.pixai.pixai.databinding.FragmentUploadLoraListBinding
import art.pixai.pixai.kits.Store
import art.pixai.pixai.kits.clickWithDebounce
import art.pixai.pixai.kits.isReachEndPage
import art.pixai.pixai.ui.base.BaseFragment
import art.pixai.pixai.ui.helper.verticalScrollCallback
import art.pixai.pixai.ui.login.LoginActivity
import art.pixai.pixai.ui.loramkt.GenerationModelLikeMktVM
import art.pixai.pixai.ui.loramkt.detail.GenerationModelItemAdapter
import art.pixai.pixai.ui.loramkt.detail.GenerationModelMktDetailActivity
import art.pixai.pixai.ui.loramkt.detail.ModelEditActivity
import art.pixai.pixai.ui.loramkt.market.GenerateModelWithLike
import art.pixai.pixai.ui.loramkt.market.LoraMktActivity
import art.pixai.pixai.ui.loramkt.train.LoraTrainActivity
import art.pixai.pixai.ui.loramkt.train.LoraTrainRoute
import art.pixai.pixai.ui.loramkt.train.LoraTrainRouteAdapter
import art.pixai.pixai.ui.main.INavController
import art.pixai.pixai.ui.profile.UserInfoViewModel
import io.zalvovio.lib_tracker.TrackerService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collectLatest

class UploadLoraModelListFragment :
    BaseFragment<FragmentUploadLoraListBinding>() {

    companion object {
        fun getNewInstance() = UploadLoraModelListFragment()
    }

    private val userVM: UserInfoViewModel by activityViewModels()
    /**
     * Activity-scoped, so this list state is shared with other fragments of the same activity;
     * loraLikeVM is scoped to this fragment alone.
     */
    private val vm: UserUploadLoraModelListVM by activityViewModels()
    private val loraLikeVM: GenerationModelLikeMktVM by viewModels()

    /**
     * Null until initViews runs; every use goes through a safe call, so earlier calls do nothing.
     */
    internal var adapter: GenerationModelItemAdapter? = null

    private var loraTrainRouteAdapter: LoraTrainRouteAdapter? = null
    private var emptyAdapter: LoraUploadEmptyAdapter? = null

    /**
     * Pending job that brings the scroll-to-top button back after a hide; a newer hide cancels it
     * so only one delayed show is waiting.
     */
    private var delayShowNavigationJob: Job? = null

    override fun initBinding(inflater: LayoutInflater): FragmentUploadLoraListBinding =
        FragmentUploadLoraListBinding.inflate(layoutInflater)

    /**
     * Contracts are registered as property initializers, during construction, which
     * registerForActivityResult requires before the fragment is created.
     */
    private val loginContract =
        registerForActivityResult(LoginActivity.LoginContract()) {
            if (it) vm.refresh()
        }
    private val loraRefreshContract =
        registerForActivityResult(GenerationModelMktDetailActivity.NeedRefreshContract()) {
            if (it) vm.refresh()
        }
    private val updateContract =
        registerForActivityResult(ModelEditActivity.ModelEditContract()) {
            if (it) refresh()
        }

    override fun initViews() {
        super.initViews()
        loraTrainRouteAdapter = LoraTrainRouteAdapter {
            routeToTrainRoute()
        }
        emptyAdapter = LoraUploadEmptyAdapter {
            routeToLoraMkt()
        }
        adapter = GenerationModelItemAdapter(
            GlobalValues.blurNsfw,
            true,
            ::routeToLoraDetail,
            ::routeToEdit,
            {
                // The boolean returned to the adapter reports whether the like was sent; when
                // logged out, the login screen opens instead, and a successful login refreshes the
                // list.
                val isLogin = LoginKits.isLogin(true)
                if (isLogin) {
                    loraLikeVM.likeModel(it.like, it.model.id)
                } else {
                    loginContract.launch()
                }
                isLogin
            },
            true
        )
        // With isolated view types off, getItemViewType returns each child adapter's own type, so
        // the span lookup can compare against the shared AdapterViewTypes constant; child adapters
        // must therefore use distinct types.
        val concatAdapter = ConcatAdapter(
            ConcatAdapter.Config.Builder()
                .setIsolateViewTypes(false)
                .build(),
            loraTrainRouteAdapter,
            emptyAdapter,
            adapter
        )
        binding.mainContent.adapter = concatAdapter
        (binding.mainContent.layoutManager as GridLayoutManager).spanSizeLookup =
            object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // View type 1005 takes a single span, everything else spans the full row
                    return when (concatAdapter.getItemViewType(position)) {
                        AdapterViewTypes.IMAGE_FRAGMENT_MODEL_ADAPTER_TYPE -> 1
                        else -> 2
                    }
                }
            }
        adapter?.addLoadStateListener {
            // The labeled run lets return@emptyCheck skip the reset below. For example, if paging
            // has reached its end with 0 items, the grid and button are hidden and one empty row
            // is shown; in any other state the empty row is cleared.
            run emptyCheck@{
                if (it.isReachEndPage()) {
                    if (adapter?.itemCount == 0) {
                        binding.mainContent.visibility = View.GONE
                        binding.funcScrollToTop.visibility = View.GONE
                        emptyAdapter?.submitList(
                            listOf(LoraUploadEmpty())
                        )
                        return@emptyCheck
                    }
                }
                binding.mainContent.visibility = View.VISIBLE
                binding.funcScrollToTop.visibility = View.VISIBLE
                emptyAdapter?.submitList(listOf())
            }
            // This check runs after the empty check on every load-state change, so the mainContent
            // visibility it sets is the one applied last. A refresh error shows the failure view
            // with a retry that calls refresh.
            if (it.refresh is LoadState.Error) {
                val error = (it.refresh as LoadState.Error)
                binding.loadFailedView.visibility = View.VISIBLE
                binding.loadFailedView.setup(error.error) { refresh() }
                binding.mainContent.visibility = View.GONE
            } else {
                binding.loadFailedView.visibility = View.GONE
                binding.mainContent.visibility = View.VISIBLE
            }
        }
        binding.swipeRefresh.setOnRefreshListener {
            refresh()
        }
        loraTrainRouteAdapter?.submitList(listOf(LoraTrainRoute()))
        binding.mainContent.verticalScrollCallback { hide ->
            if (hide) {
                (activity as? INavController)?.hideNavigationView()
                binding.funcScrollToTop.hide()
                // Cancelling the previous pending show keeps rapid hide events from stacking
                // several delayed shows.
                delayShowNavigationJob?.let {
                    if (it.isActive) {
                        it.cancel()
                        delayShowNavigationJob = null
                    }
                }
                // The button reappears 400 ms after the latest hide event, on the main thread,
                // while the navigation view stays hidden until a show event. The job is stored so
                // the next hide can cancel it.
                lifecycleScope.launch(Dispatchers.IO) {
                    delay(400)
                    withContext(Dispatchers.Main) {
                        binding.funcScrollToTop.show()
                    }
                }.let {
                    it.start()
                    delayShowNavigationJob = it
                }
            } else {
                (activity as? INavController)?.showNavigationView()
                binding.funcScrollToTop.show()
            }
        }
        binding.stubMultiMode.setOnClickListener { }
        lifecycleScope.launch {
            adapter?.loadStateFlow?.collectLatest {
                // The swipe spinner mirrors only the refresh load state, not append loads.
                binding.swipeRefresh.isRefreshing = (it.refresh is LoadState.Loading)
            }
        }
        lifecycleScope.launch {
            // With collectLatest, a newer paging stream replaces the old one. The list jumps to
            // the top on each new submission; submitData suspends while it is in use, so the
            // scroll goes first.
            vm.loras.collectLatest {
                binding.mainContent.scrollToPosition(0)
                adapter?.submitData(it)
            }
        }
        lifecycleScope.launch {
            Store.instance.blurNsfw.collectLatest {
                // A null blur setting is treated as blur on.
                adapter?.setBlurNsfw(it ?: true)
            }
        }
        // Called last so the adapters and collectors exist before the view model emits a paging
        // stream.
        search()
    }

    override fun initClicks() {
        super.initClicks()
        // Debounced so repeated taps don't queue several smooth scrolls.
        binding.funcScrollToTop.clickWithDebounce {
            binding.mainContent.smoothScrollToPosition(0)
        }
    }

    internal fun refresh() {
        vm.refresh()
    }

    private fun search() {
        vm.search(userVM.userId)
    }

    /**
     * Opens the detail screen by model id; a true result from it reloads the list.
     */
    internal fun routeToLoraDetail(model: GenerateModelWithLike) {
        loraRefreshContract.launch(model.model.id)
    }

    /**
     * Opens the training screen from the training row and records a tracker event tagged with this
     * location.
     */
    private fun routeToTrainRoute() {
        startActivity(
            LoraTrainActivity.getIntent(requireContext())
        )
        TrackerService.track(
            "lora_train_click",
            extras = mapOf("location" to "profile-upload")
        )
    }

    internal fun routeToEdit(model: GenerateModelWithLike) {
        updateContract.launch(model.model.id)
    }

    /**
     * Reached from the empty-state row and records its own tracker event.
     */
    private fun routeToLoraMkt() {
        startActivity(
            LoraMktActivity.getIntent(requireContext())
        )
        TrackerService.track(
            "explore_lora_mkt_click",
            extras = mapOf("group" to "market", "scene" to "profile")
        )
    }
}
