/*
 * Shows a paged list of generation tasks for the user held in the shared user view model, with
 * pull-to-refresh, empty and error views, scroll-driven navigation hiding, publishing and
 * multi-select deletion. All four view models are activity-scoped, so other screens in the same
 * activity read the same state. initArgs points the task query at the user. initViews builds the
 * adapter, feeds it from vm.tasks and toggles views from its load states. Detail results,
 * publishing, retry, swipe and deletion all end in vm.refresh(), which reloads the list.
 */
package art.pixai.pixai.ui.tasks

import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import art.pixai.pixai.R
import art.pixai.pixai.databinding.FragmentGenerationTasksBinding
import art.pixai.pixai.kits.ReviewKits
import art.pixai.pixai.kits.UserPreferenceScene
import art.pixai.pixai.kits.clickWithDebounce
import art.pixai.pixai.kits.isReachEndPage
import art.pixai.pixai.kits.showSnackbar
import art.pixai.pixai.ui.base.BaseFragment
import art.pixai.pixai.ui.generation.GenerationTasksViewModel
import art.pixai.pixai.ui.helper.verticalScrollCallback
import art.pixai.pixai.ui.main.INavController
import art.pixai.pixai.ui.main.MultiSelectControlVM
import art.pixai.pixai.ui.profile.ProfileScrollControlVM
import art.pixai.pixai.ui.profile.UserInfoViewModel
import art.pixai.pixai.ui.tasks.detail.GenerationTaskDetailActivity
import art.pixai.pixai.ui.views.showDeleteConfirmDialog
import art.pixai.pixai.ui.views.showPublishSheet
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManagerFactory
import io.zalvovio.graphql.model.fragment.TaskBase
import io.zalvovio.lib_tracker.TrackerService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GenerationTasksFragment : BaseFragment<FragmentGenerationTasksBinding>() {

    private val vm: GenerationTasksViewModel by activityViewModels()
    private val userVM: UserInfoViewModel by activityViewModels()
    private val scrollControlVM: ProfileScrollControlVM by activityViewModels()
    private val multiSelectControlVM: MultiSelectControlVM by activityViewModels()
    /**
     * Registered as a property initializer so it exists before the fragment is created, as the
     * Activity Result API requires. Only a true result refreshes the list; false or null leave it
     * alone.
     */
    private val updateContract = registerForActivityResult(
        GenerationTaskDetailActivity.UpdateContract()
    ) {
        if (it == true) {
            vm.refresh()
        }
    }

    /**
     * Null until initViews runs, so the safe calls elsewhere do nothing before then.
     */
    private var adapter: GenerationTasksAdapter? = null

    /**
     * Filled asynchronously by initReview and left null if that request fails; it is passed to
     * ReviewKits as is.
     */
    private var reviewInfo: ReviewInfo? = null

    override fun initBinding(inflater: LayoutInflater): FragmentGenerationTasksBinding {
        return FragmentGenerationTasksBinding.inflate(layoutInflater)
    }

    override fun initArgs() {
        super.initArgs()
        // Scopes the task query to the user id and isMe flag from the shared user view model.
        vm.search(userVM.userId, userVM.isMe)
    }

    override fun initClicks() {
        super.initClicks()
        binding.funcScrollToTop.clickWithDebounce {
            binding.mainContent.smoothScrollToPosition(0)
        }
    }

    /**
     * Kept so that each new scroll event can cancel the previous pending re-show of the
     * scroll-to-top button.
     */
    private var delayShowNavigationJob: Job? = null

    override fun initViews() {
        super.initViews()
        // Requested early so review info is likely ready by the time a publish completes.
        initReview()
        adapter = GenerationTasksAdapter(
            itemClick = this::routeToTaskDetail,
            publishClick = {
                showPublishSheet(
                    fm = childFragmentManager,
                    task = it,
                    userPreferenceScene = UserPreferenceScene.PROFILE
                ) { data ->
                    context?.let { ctx ->
                        binding.root.showSnackbar(
                            getString(
                                if (data != null) {
                                    R.string.publish_success
                                } else {
                                    R.string.publish_failed
                                }
                            ),
                            true
                        )
                        // Runs after both success and failure, but only while the fragment still
                        // has a context.
                        ReviewKits.showReview(
                            ctx, activity, reviewInfo, this::class.java.simpleName
                        )
                    }
                    // Reloads after every publish result, even when the context is gone.
                    vm.refresh()
                }

            },
            isMultiSelectEnable = userVM.isMe,
            onMultiSelectModelChange = { enableMutiSelect ->
                scrollControlVM.setScroll(!enableMutiSelect)
                multiSelectControlVM.setPanelVisible(enableMutiSelect)
            }
        ).also {
            // Null counts are skipped, so the panel keeps its last count.
            it.selectCount?.observe(viewLifecycleOwner) { count ->
                multiSelectControlVM.updateSelectCount(count ?: return@observe)
            }
        }
        binding.mainContent.adapter = adapter
        binding.emptyView.setError(
            R.drawable.ic_baseline_inbox_24,
            getString(R.string.no_content)
        )
        // The first branch picks list or empty view. The second lets a refresh error override
        // both. For example, a finished load with zero items shows the empty view, and the else
        // branch then keeps the list hidden.
        adapter?.addLoadStateListener {
            if (it.isReachEndPage() && adapter?.itemCount == 0) {
                binding.mainContent.visibility = View.GONE
                binding.emptyView.visibility = View.VISIBLE
            } else {
                binding.mainContent.visibility = View.VISIBLE
                binding.emptyView.visibility = View.GONE
            }

            if (it.refresh is LoadState.Error) {
                (it.refresh as LoadState.Error).let { error ->
                    binding.loadFailedView.run {
                        visibility = View.VISIBLE
                        // The retry action on the failure view reloads from scratch.
                        setup(error.error) {
                            vm.refresh()
                        }
                    }
                    binding.mainContent.visibility = View.GONE
                }
            } else {
                binding.loadFailedView.visibility = View.GONE
                // Re-derived from the empty view so that clearing an error does not show the list
                // over an empty state.
                binding.mainContent.visibility =
                    if (binding.emptyView.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            }
        }
        binding.swipeRefresh.setOnRefreshListener {
            vm.refresh()
        }
        binding.mainContent.verticalScrollCallback { isScrolling ->
            if (isScrolling) {
                (activity as? INavController)?.hideNavigationView()
                binding.funcScrollToTop.hide()
                // Only the most recent timer may fire, so scroll events in quick succession keep
                // postponing the button.
                delayShowNavigationJob?.run {
                    if (this.isActive) {
                        this.cancel()
                        delayShowNavigationJob = null
                    }
                }
                // The button reappears 400 ms after the latest scroll event. The job runs on the
                // fragment's lifecycleScope and switches to Main because views may only be touched
                // there.
                delayShowNavigationJob = lifecycleScope.launch(Dispatchers.IO) {
                    delay(400)
                    withContext(Dispatchers.Main) { binding.funcScrollToTop.show() }
                }.apply { start() }
            } else {
                (activity as? INavController)?.showNavigationView()
                binding.funcScrollToTop.show()
            }
        }
        // The swipe spinner follows the adapter's refresh load state, so it also spins for
        // refreshes that did not start from a swipe.
        viewLifecycleOwner.lifecycleScope.launch {
            adapter?.loadStateFlow?.collectLatest { state ->
                binding.swipeRefresh.isRefreshing = state.refresh is LoadState.Loading
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // With collectLatest, new PagingData cancels the submission of the previous one.
            vm.tasks.collectLatest { data -> adapter?.submitData(data) }
        }
        multiSelectControlVM.onCancel.observe(viewLifecycleOwner) {
            // Null values are ignored, so a cleared event does not leave multi-select mode.
            if (it == null) return@observe
            onFinishMultiSelectMode()
        }
        multiSelectControlVM.onDelete.observe(viewLifecycleOwner) { onDelete ->
            if (onDelete == null || adapter?.isMultiSelectMode != true) return@observe
            // Runs only when the adapter is in multi-select mode, and deletes only after the user
            // confirms.
            showDeleteConfirmDialog(
                requireContext(), R.string.task_delete_title_multiple, R.string.task_delete_info
            ) {
                binding.root.showSnackbar(getString(R.string.deleting), true)
                adapter?.let { currentAdapter ->
                    val tasks = currentAdapter.getSelectedItems().map { it.id }
                    // A null result means the deletion succeeded, so selection mode ends and the
                    // list reloads. Otherwise the error message is shown if it has one, and the
                    // selection is kept.
                    userVM.deleteTasks(tasks) { result ->
                        if (result == null) {
                            adapter?.updateMultiSelectMode(false)
                            vm.refresh()
                        } else {
                            result.message?.let { binding.root.showSnackbar(it, true) }
                        }
                    }
                }
            }
        }
    }

    private fun initReview() {
        context?.let {
            // Asynchronous; only a successful request stores the review info.
            ReviewManagerFactory.create(it).requestReviewFlow().addOnCompleteListener { request ->
                if (request.isSuccessful) {
                    reviewInfo = request.result
                }
            }
        }
    }

    /**
     * Resets the adapter, panel and count together so that the shared control view model matches
     * the adapter.
     */
    private fun onFinishMultiSelectMode() {
        adapter?.updateMultiSelectMode(false)
        multiSelectControlVM.setPanelVisible(false)
        multiSelectControlVM.updateSelectCount(0)
    }

    private fun routeToTaskDetail(task: TaskBase) {
        runCatching {
            // Any exception from launching the detail screen is reported to TrackerService instead
            // of propagating.
            updateContract.launch(task.id)
        }.onFailure { TrackerService.captureExceptionAndLog(it, "[GenerationTasksFragment] routeToTaskDetail($task)") }
    }

    companion object {
        /**
         * A getter, so each access returns a new fragment.
         */
        val newInstance get() = GenerationTasksFragment()
    }
}
