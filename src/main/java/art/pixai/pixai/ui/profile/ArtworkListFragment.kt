/*
 * Shows a paged list of one user's artworks, with likes, multi-select deletion and, on the user's
 * own list in artwork list mode, a visibility filter. Every query goes through search() into
 * ArtworkListViewModel; the fragment collects its artworksFlow into ImageAdapter, and the
 * adapter's load states switch between the list, the empty view and the load-failed view.
 * Activity-scoped view models share state with the host: ProfileScrollControlVM locks profile
 * scrolling during multi-select, and MultiSelectControlVM carries the selection panel, its count
 * and the cancel and delete events. Scrolling hides the host navigation and the scroll-to-top
 * button, and shows them again after a pause.
 */
package art.pixai.pixai.ui.profile

import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.launch
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import art.pixai.pixai.R
import art.pixai.pixai.const_.GlobalValues
import art.pixai.pixai.const_.LoginKits
import art.pixai.pixai.databinding.FragmentGenerationTasksBinding
import art.pixai.pixai.kits.Store
import art.pixai.pixai.kits.clickWithDebounce
import art.pixai.pixai.kits.isReachEndPage
import art.pixai.pixai.ui.base.BaseFragment
import art.pixai.pixai.ui.detail.ImageDetailActivity
import art.pixai.pixai.ui.helper.verticalScrollCallback
import art.pixai.pixai.ui.login.LoginActivity
import art.pixai.pixai.ui.main.INavController
import art.pixai.pixai.ui.main.MultiSelectControlVM
import art.pixai.pixai.ui.main.image.ImageAdapter
import art.pixai.pixai.ui.views.showDeleteConfirmDialog
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ArtworkListFragment : BaseFragment<FragmentGenerationTasksBinding>() {
    companion object {
        private const val ARGS_ARTWORK_LIST_MODE = "ARGS_ARTWORK_LIST_MODE"
        /**
         * The mode flag is stored in the arguments bundle, so it is read back in initArgs; when no
         * value is passed, the fragment opens in artwork list mode.
         */
        fun getNewInstance(artworkListMode: Boolean = true): ArtworkListFragment {
            return ArtworkListFragment().apply {
                arguments = bundleOf().apply {
                    putBoolean(ARGS_ARTWORK_LIST_MODE, artworkListMode)
                }
            }
        }
    }

    internal val vm: ArtworkListViewModel by viewModels()
    private val likeClickVM: LikeClickVM by viewModels()
    internal val userVM: UserInfoViewModel by activityViewModels()
    private val scrollControlVM: ProfileScrollControlVM by activityViewModels()
    private val multiSelectControlVM: MultiSelectControlVM by activityViewModels()
    /**
     * Labels for the visibility dropdown; setListVisible relies on this order (all, private,
     * public) when it maps a position to a filter.
     */
    private var artworkVisibleList = arrayOf<String>()
    private var artworkListMode = true
    internal var adapter: ImageAdapter? = null
    private var delayShowNavigationJob: Job? = null

    /**
     * A login started from a like click comes back here, and a true result reloads the list.
     */
    private val loginContract = registerForActivityResult(LoginActivity.LoginContract()) {
        if (it) refresh()
    }

    override fun initBinding(inflater: LayoutInflater): FragmentGenerationTasksBinding {
        return FragmentGenerationTasksBinding.inflate(layoutInflater)
    }

    override fun initArgs() {
        super.initArgs()
        arguments?.let {
            artworkListMode = it.getBoolean(ARGS_ARTWORK_LIST_MODE)
        }
        artworkVisibleList = arrayOf(
            getString(R.string.visibility_all),
            getString(R.string.visibility_private),
            getString(R.string.visibility_public)
        )
        // Each emission of the user rebuilds the visibility chooser, so it follows the current
        // user's isMe state.
        viewLifecycleOwner.lifecycleScope.launch {
            userVM.user.collectLatest {
                updateViews()
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // A change of the blur setting reloads the list rather than redrawing the loaded
            // items.
            Store.instance.blurNsfw.collectLatest {
                refresh()
            }
        }
    }

    internal fun updateViews() {
        // setListVisible(0) only shows the "all" label and does not search, so each rebuild resets
        // the displayed filter without starting a new query.
        if (userVM.isMe && artworkListMode) {
            binding.choiceVisible.visibility = View.VISIBLE
            (binding.choiceVisible.editText as? MaterialAutoCompleteTextView)?.apply {
                setSimpleItems(artworkVisibleList)
                setOnItemClickListener { _, _, position, _ ->
                    // visibility changed
                    setListVisible(position, true)
                }
                // set all as default setting
                setListVisible(0)
            }
        } else {
            // others artWorks
            binding.choiceVisible.visibility = View.GONE
        }
    }

    override fun initClicks() {
        super.initClicks()
        binding.funcScrollToTop.clickWithDebounce {
            binding.mainContent.smoothScrollToPosition(0)
        }
    }

    override fun initViews() {
        super.initViews()
        adapter = ImageAdapter(
            {
                startActivity(ImageDetailActivity.getIntent(requireContext(), it.id))
            },
            {
                startActivity(ProfileActivity.getIntent(requireContext(), it))
            },
            { artworkState ->
                if (LoginKits.isLogin(true)) {
                    // The callback reports an error or null; on success the like holds the state sent.
                    val liked = !artworkState.like
                    // liked is taken before the request, so a successful callback sets the flipped
                    // value from the moment of the click. The lambda returns true when a like was
                    // sent and false when login was opened instead.
                    likeClickVM.likeClick(artworkState.like, artworkState.artwork.id) { error ->
                        if (error == null) artworkState.like = liked
                    }
                    true
                } else {
                    loginContract.launch()
                    false
                }
            },
            GlobalValues.blurNsfw,
            userVM.isMe && artworkListMode,
            {
                // Runs with the new multi-select state: while it is true, profile scrolling is
                // locked, the shared panel is shown and the visibility chooser is hidden. When it
                // is false, all three go back, and the chooser returns only on the user's own list
                // in artwork list mode.
                scrollControlVM.setScroll(!it)
                multiSelectControlVM.setPanelVisible(it)
                binding.choiceVisible.visibility = if (!it && userVM.isMe && artworkListMode)
                    View.VISIBLE else View.GONE
            }
        )
        // Null counts are skipped; other counts are passed on to the panel in the host.
        adapter?.selectCount?.observe(viewLifecycleOwner) {
            if (it == null) return@observe
            multiSelectControlVM.updateSelectCount(it)
        }
        binding.mainContent.adapter = adapter
        binding.emptyView.setError(R.drawable.ic_baseline_inbox_24, getString(R.string.no_content))
        adapter?.addLoadStateListener {
            // The empty view shows only when paging has reached its end and the adapter holds zero
            // items. An empty list that is still loading keeps the list view visible.
            if (it.isReachEndPage() && adapter?.itemCount == 0) {
                binding.mainContent.visibility = View.GONE
                binding.emptyView.visibility = View.VISIBLE
            } else {
                binding.mainContent.visibility = View.VISIBLE
                binding.emptyView.visibility = View.GONE
            }
            // A refresh error overrides both views above. Otherwise the list's visibility is
            // worked out again from the empty view. For example, end reached with zero items
            // leaves emptyView visible, so the list stays gone.
            if (it.refresh is LoadState.Error) {
                val state = it.refresh as LoadState.Error
                binding.loadFailedView.apply {
                    visibility = View.VISIBLE
                    setup(state.error) { this@ArtworkListFragment.refresh() }
                }
                binding.mainContent.visibility = View.GONE
            } else {
                binding.loadFailedView.visibility = View.GONE
                binding.mainContent.visibility =
                    if (binding.emptyView.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            }
        }
        binding.swipeRefresh.setOnRefreshListener {
            refresh()
        }

        binding.mainContent.verticalScrollCallback {
            if (it) {
                (activity as? INavController)?.hideNavigationView()
                binding.funcScrollToTop.hide()
                // A newer scroll cancels the pending timer, so only the latest one can show the
                // navigation, one second after it started.
                if (delayShowNavigationJob != null && delayShowNavigationJob?.isActive == true) {
                    delayShowNavigationJob?.cancel()
                    delayShowNavigationJob = null
                }
                delayShowNavigationJob = lifecycleScope.launch(Dispatchers.IO) {
                    // show the navigation again once scrolling has paused
                    delay(1000L)
                    // The delay runs on IO, but the views are changed on the main thread.
                    withContext(Dispatchers.Main) {
                        (activity as? INavController)?.showNavigationView()
                        binding.funcScrollToTop.show()
                    }
                }.also { job ->
                    job.start()
                }
            } else {
                (activity as? INavController)?.showNavigationView()
                binding.funcScrollToTop.show()
            }
        }

        multiSelectControlVM.onCancel.observe(viewLifecycleOwner) {
            if (it == null) return@observe
            onFinishMultiSelectMode()
        }

        multiSelectControlVM.onDelete.observe(viewLifecycleOwner) {
            if (it == null) return@observe
            // A delete event is ignored unless the adapter is in multi-select mode.
            if (adapter?.isMultiSelectMode != true) return@observe
            showDeleteConfirmDialog(
                requireContext(),
                R.string.artwork_delete_title,
                R.string.artwork_delete_info_multiple
            ) {
                // Once the user confirms, the delete action runs with this fragment, and then
                // multi-select mode ends.
                DeleteSelectedAction(this@ArtworkListFragment)()
                onFinishMultiSelectMode()
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            adapter?.loadStateFlow?.collectLatest {
                // The swipe-refresh spinner is shown only while a refresh load is running.
                binding.swipeRefresh.isRefreshing = it.refresh is LoadState.Loading
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            vm.artworksFlow.collectLatest {
                adapter?.submitData(it)
            }
        }
        // On the user's own profile, a new search runs for each emission of the stored user. Other
        // users' lists are searched once.
        if (userVM.isMe) {
            search()
            viewLifecycleOwner.lifecycleScope.launch {
                Store.instance.user.collectLatest {
                    search()
                }
            }
        } else {
            // others artWorks
            search()
        }
    }

    internal fun refresh() {
        vm.refresh()
    }

    /**
     * Show the chosen visibility filter in the ui.
     * And search with it if [triggerSearch] set true.
     */
    private fun setListVisible(visiblePosition: Int, triggerSearch: Boolean = false) {
        (binding.choiceVisible.editText as? MaterialAutoCompleteTextView)?.apply {
            // A negative position leaves the displayed text as it is.
            if (visiblePosition >= 0)
                setText(artworkVisibleList[visiblePosition], false)
        }
        if (triggerSearch) {
            // trigger visibility changed
            val isPrivate = when (visiblePosition) {
                0 -> null
                1 -> true
                2 -> false
                else -> null
            }
            search(isPrivate)
        }
    }

    /**
     * Search the user's artworks with the given visibility filter.
     */
    internal fun search(isPrivate: Boolean? = null) {
        // The filter is passed only when it is given; a call with no argument searches all
        // visibilities.
        vm.search(
            userVM.userId,
            userVM.isMe, artworkListMode = artworkListMode, isPrivate = isPrivate
        )
    }

    /**
     * Leave multi select mode and reset the selection panel.
     */
    internal fun onFinishMultiSelectMode() {
        // Resets the adapter, then hides the panel and sets its count back to zero, so the host no
        // longer shows any selection.
        adapter?.updateMultiSelectMode(false)
        multiSelectControlVM.setPanelVisible(false)
        multiSelectControlVM.updateSelectCount(0)
    }
}
