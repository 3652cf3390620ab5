/*
 * Shows artworks from an activity-scoped ImageScreenViewModel in a two-column paged grid for the
 * image search page, hiding works whose author is blocked by the viewer. initViews builds the
 * adapters first. It then starts coroutines that push paging data, refresh state, scroll-to-top
 * requests, search queries and blur setting changes into the list. A ConcatAdapter places an
 * EmptyAdapter after the images, and a load state listener fills it with an error row or an empty
 * row. Taps on artworks and avatars open detail or profile screens and are tracked; likes need
 * login, and a successful login refreshes the list.
 */
package art.pixai.pixai.ui.ref

import android.view.LayoutInflater
import androidx.activity.result.launch
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.paging.filter
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import art.pixai.pixai.const_.AdapterViewTypes
import art.pixai.pixai.const_.GlobalValues
import art.pixai.pixai.const_.LoginKits
import art.pixai.pixai.databinding.FragmentSimpleRefreshRecyclerViewBinding
import art.pixai.pixai.kits.Store
import art.pixai.pixai.kits.isReachEndPage
import art.pixai.pixai.ui.base.BaseFragment
import art.pixai.pixai.ui.detail.ImageDetailActivity
import art.pixai.pixai.ui.helper.verticalScrollCallback
import art.pixai.pixai.ui.login.LoginActivity
import art.pixai.pixai.ui.main.image.EmptyAdapter
import art.pixai.pixai.ui.main.image.EmptyDisplay
import art.pixai.pixai.ui.main.image.ImageAdapter
import art.pixai.pixai.ui.main.image.ImageScreenViewModel
import art.pixai.pixai.ui.main.image.PageType
import art.pixai.pixai.ui.main.image.ScrollControlVM
import art.pixai.pixai.ui.profile.LikeClickVM
import art.pixai.pixai.ui.profile.ProfileActivity
import io.zalvovio.graphql.model.fragment.ArtworkBase
import io.zalvovio.lib_tracker.TrackerService
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class ImageRefFragment : BaseFragment<FragmentSimpleRefreshRecyclerViewBinding>() {

    companion object {
        fun newInstance(
        ): ImageRefFragment {
            return ImageRefFragment()
        }
    }

    /**
     * Null until initAdapter runs, so every use goes through a safe call and does nothing before
     * initViews.
     */
    internal var adapter: ImageAdapter? = null
    private var emptyViewAdapter: EmptyAdapter? = null
    private var concatAdapter: ConcatAdapter? = null

    /**
     * Activity-scoped, so the query and paged results live in the activity and are shared with any
     * other fragment there that requests this view model.
     */
    internal val vm: ImageScreenViewModel by activityViewModels()
    private val likeClickVM: LikeClickVM by viewModels()
    private val scrollControlVM: ScrollControlVM by activityViewModels()
    private val searchControlVM: SearchControlVM by activityViewModels()
    /**
     * Registered as a field initializer because the activity result API requires registration
     * before the fragment is created.
     */
    private val loginContract = registerForActivityResult(LoginActivity.LoginContract()) {
        // reload once the user has logged in
        if (it) {
            vm.refresh()
        }
    }


    private fun initAdapter() {
        // The like callback returns true only when the user is logged in and the like request is
        // sent; otherwise it launches login and returns false.
        adapter = ImageAdapter(
            { artwork ->
                routeToImageDetail(artwork)
                TrackerService.track(
                    "image_click", extras = mapOf(
                        "artworkId" to artwork.id,
                        "scene" to "image",
                    )
                )
            },
            { userId ->
                routeToProfile(userId)
                TrackerService.track("user_avatar_click")
            },
            {
                if (LoginKits.isLogin(true)) {
                    likeClickVM.likeClick(it.like, it.artwork.id) { _ ->
                        TrackerService.track(
                            "like_click", extras = mapOf(
                                "artworkId" to it.artwork.id,
                                "authorId" to it.artwork.authorId,
                                "tags" to it.artwork.tags,
                                "isNsfw" to it.artwork.isNsfw,
                            )
                        )
                    }
                    true
                } else {
                    loginContract.launch()
                    false
                }
            },
            GlobalValues.blurNsfw
        )

        emptyViewAdapter = EmptyAdapter()
        // With view types not isolated, each child adapter's own type ids pass through, so the
        // span lookup below can compare against IMAGE_ADAPTER_TYPE directly.
        concatAdapter = ConcatAdapter(
            ConcatAdapter.Config.Builder().setIsolateViewTypes(false).build(),
            adapter, emptyViewAdapter
        )

        binding.listContainer.adapter = concatAdapter


        val mLayoutManager = GridLayoutManager(binding.listContainer.context, 2)
        // For example, two image items take one span each and share a row, while the empty or
        // error row takes both spans and fills its own row.
        mLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // view type 1001 takes a single column, everything else spans the full row
                return when (concatAdapter?.getItemViewType(position)) {
                    AdapterViewTypes.IMAGE_ADAPTER_TYPE -> 1
                    else -> 2
                }
            }
        }
        binding.listContainer.layoutManager = mLayoutManager

        binding.swipeRefresh.setOnRefreshListener {
            refresh()
        }

        binding.listContainer.verticalScrollCallback {
            scrollControlVM.onScroll(PageType.ImageSearch, it)
        }


        // On a refresh error, stale items are cleared and an error row offering refresh is shown;
        // otherwise the empty row appears only when paging reached the end with no items, and the
        // empty adapter is cleared in every other case.
        adapter?.addLoadStateListener { states ->
            if (states.refresh is LoadState.Error) {
                val error = states.refresh as LoadState.Error
                // submitData suspends, so it must run inside a coroutine.
                lifecycleScope.launch {
                    adapter?.submitData(PagingData.empty())
                }
                emptyViewAdapter?.submitList(
                    listOf(
                        EmptyDisplay.getErrorView(
                            error.error,
                            functionCall = ::refresh,
                        )
                    )
                )
            } else {
                if (states.isReachEndPage() && adapter?.itemCount == 0) {
                    emptyViewAdapter?.submitList(listOf(EmptyDisplay.getEmptyView(requireContext())))
                } else {
                    emptyViewAdapter?.submitList(null)
                }
            }
        }
    }

    /**
     * Shared entry point for pull-to-refresh and the error row's retry action.
     */
    internal fun refresh() {
        vm.refresh()
    }

    /**
     * Reads the current GlobalValues setting rather than any value passed in, so callers only
     * signal that it may have changed.
     */
    internal fun updateBlurNsfw() {
        adapter?.setBlurNsfw(GlobalValues.blurNsfw)
    }

    private fun routeToProfile(userId: String) {
        context?.run {
            startActivity(
                ProfileActivity.getIntent(this, userId)
            )
        }
    }

    private fun routeToImageDetail(artworkBase: ArtworkBase) {
        context?.run {
            startActivity(
                ImageDetailActivity.getIntent(this, artworkBase.id)
            )
        }
    }

    override fun initBinding(inflater: LayoutInflater): FragmentSimpleRefreshRecyclerViewBinding =
        FragmentSimpleRefreshRecyclerViewBinding.inflate(inflater)


    override fun initViews() {
        super.initViews()

        initAdapter()


        // collectLatest drops an in-progress submission when a newer PagingData arrives; an
        // artwork with no author or user data is kept, as it counts as not blocked.
        lifecycleScope.launch {
            vm.artworksFlow.collectLatest {
                adapter?.submitData(it.filter { !(it.artwork.author?.userBase?.blockedByMe ?: false) })
            }
        }

        lifecycleScope.launch {
            // The spinner follows the refresh load state, so it also shows for refreshes started
            // by search or login, not only by a pull.
            adapter?.loadStateFlow?.collectLatest {
                binding.swipeRefresh.isRefreshing = it.refresh is LoadState.Loading
            }
        }

        lifecycleScope.launch {
            // Scroll requests meant for other page types are ignored.
            scrollControlVM.scrollToTopEvent.collectLatest {
                if (it.from == PageType.ImageSearch) {
                    binding.listContainer.scrollToPosition(0)
                }
            }
        }

        lifecycleScope.launch {
            // Only queries aimed at the image search page reach the view model.
            searchControlVM.searchEvent.collectLatest {
                if (it.from == PageType.ImageSearch) {
                    vm.searchQ(it.q)
                }
            }
        }

        lifecycleScope.launch {
            // The emitted value is ignored; each emission reapplies GlobalValues.blurNsfw to the
            // adapter.
            Store.instance.blurNsfw.collectLatest { updateBlurNsfw() }
        }
    }
}
