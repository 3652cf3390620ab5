/*
 * Shows the generation task list as a bottom sheet dialog with a two-column paged RecyclerView. It
 * shares its task data with the host activity through an activity-scoped view model. During
 * initViews, taps on a task go to a callback the caller sets, and the sheet may dismiss
 * afterwards. Scrolling shows or hides the host's navigation and a scroll-to-top button, and each
 * incoming task page is submitted to the list. The list refreshes on every resume and when the
 * paging helper reports an error.
 */
package art.pixai.pixai.ui.tasks

import android.view.LayoutInflater
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import art.pixai.pixai.databinding.FragmentGenerateTasksSheetBinding
import art.pixai.pixai.kits.PagingListRecyclerViewHelper
import art.pixai.pixai.kits.clickWithDebounce
import art.pixai.pixai.ui.base.BaseFullExpandSheetDialog
import art.pixai.pixai.ui.generation.GenerationTasksViewModel
import art.pixai.pixai.ui.helper.verticalScrollCallback
import art.pixai.pixai.ui.main.INavController
import io.zalvovio.graphql.model.fragment.TaskBase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collectLatest

class GenerationTasksBottomSheets : BaseFullExpandSheetDialog<FragmentGenerateTasksSheetBinding>() {

    private lateinit var adapter: GenerationTasksAdapter
    /**
     * Scoped to the activity, so this sheet reads the same task data, and triggers the same
     * refreshes, as the activity's other screens.
     */
    private val vm: GenerationTasksViewModel by activityViewModels()
    private var onItemClick: ((TaskBase) -> Unit)? = null
    private var delayShowNavigationJob: Job? = null

    override fun initBinding(inflater: LayoutInflater): FragmentGenerateTasksSheetBinding {
        return FragmentGenerateTasksSheetBinding.inflate(inflater)
    }

    override fun initViews() {
        super.initViews()
        // Runs the caller's handler first and then dismisses, but only while handleDismiss is
        // true.
        adapter = GenerationTasksAdapter(false, {
            onItemClick?.invoke(it)
            if (handleDismiss) dismiss()
        }, {

        })
        val helper = PagingListRecyclerViewHelper.getInstance(context, adapter, spanCount = 2)
        helper.setupRecyclerView(binding.mainContent)
        helper.setupErrorHandler { vm.refresh() }
        // When the host does not implement INavController, only the scroll-to-top button reacts.
        binding.mainContent.verticalScrollCallback { scrollUp ->
            if (scrollUp) {
                (activity as? INavController)?.hideNavigationView()
                binding.funcScrollToTop.hide()
                // Cancelling the pending job restarts the 400 ms timer on each upward scroll
                // event, so the button returns only 400 ms after the last such event.
                if (delayShowNavigationJob?.isActive == true) {
                    delayShowNavigationJob?.cancel()
                    delayShowNavigationJob = null
                }
                // Bring the scroll-to-top button back shortly after scrolling
                delayShowNavigationJob = lifecycleScope.launch(Dispatchers.IO) {
                    delay(400)
                    withContext(Dispatchers.Main) {
                        binding.funcScrollToTop.show()
                    }
                }.also { it.start() }
            } else {
                (activity as? INavController)?.showNavigationView()
                binding.funcScrollToTop.show()
            }
        }
        binding.funcScrollToTop.clickWithDebounce {
            binding.mainContent.smoothScrollToPosition(0)
        }

        lifecycleScope.launch {
            // collectLatest cancels a pending delay and scroll when a newer page arrives within
            // 500 ms, so only the newest submission scrolls to the top.
            vm.tasks.collectLatest {
                helper.submitData(it)
                delay(500)
                binding.mainContent.scrollToPosition(0)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads the tasks each time the sheet becomes visible again.
        vm.refresh()
    }

    fun setOnItemClick(onItemClick: (TaskBase) -> Unit) {
        this.onItemClick = onItemClick
    }

    /**
     * This is read when an item is tapped, so changing it after the sheet is shown still affects
     * later taps.
     */
    var handleDismiss = true

    companion object {
        const val TAG = "GenerationTasksBottomSheets"
    }

}
