/*
 * Shows the user's trained LoRA models as a three-column paged grid inside a full-height bottom
 * sheet and passes the picked model back through a callback. The list comes from the `loras` flow
 * of a view model scoped to the host activity and is pushed into a paging helper that also offers
 * retry on error. Tapping an item runs the callback, then closes the sheet. Scrolling hides or
 * shows the host's navigation and the scroll-to-top button, with a short debounce before the
 * button returns.
 */
package art.pixai.pixai.ui.loramkt.train

import android.view.LayoutInflater
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import art.pixai.pixai.const_.GlobalValues
import art.pixai.pixai.databinding.FragmentHistoryLoraSheetBinding
import art.pixai.pixai.kits.PagingListRecyclerViewHelper
import art.pixai.pixai.kits.clickWithDebounce
import art.pixai.pixai.ui.base.BaseFullExpandSheetDialog
import art.pixai.pixai.ui.helper.verticalScrollCallback
import art.pixai.pixai.ui.loramkt.detail.GenerationModelItemAdapter
import art.pixai.pixai.ui.main.INavController
import io.zalvovio.graphql.model.fragment.GenerationModelBase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MyTrainLoraBottomSheets : BaseFullExpandSheetDialog<FragmentHistoryLoraSheetBinding>() {
    companion object {
        const val TAG = "GenerationTasksBottomSheets"
    }

    /**
     * Activity-scoped, so the host activity and this sheet share one instance and the list state
     * outlives the dialog.
     */
    private val vm: MyUploadLoraModelListVM by activityViewModels()

    private var delayShowNavigationJob: Job? = null

    /**
     * Defaults to a no-op, so a tap before setOnItemClick is called still closes the sheet but
     * reports nothing.
     */
    private var onItemClick: (GenerationModelBase) -> Unit = {}

    fun setOnItemClick(onItemClick: (GenerationModelBase) -> Unit) {
        this.onItemClick = onItemClick
    }

    private lateinit var adapter: GenerationModelItemAdapter

    override fun initBinding(inflater: LayoutInflater): FragmentHistoryLoraSheetBinding {
        return FragmentHistoryLoraSheetBinding.inflate(inflater)
    }

    override fun initViews() {
        super.initViews()
        adapter = GenerationModelItemAdapter(
            blurNsfw = GlobalValues.blurNsfw,
            itemClick = {
                onItemClick.invoke(it.model)
                dismiss()
            },
            likeClick = { false },
            showPublish = false,
        )
        val helper = PagingListRecyclerViewHelper.getInstance(
            context,
            adapter,
            spanCount = 3
        )
        helper.setupRecyclerView(binding.mainContent)
        // The retry action on an error state reloads from the view model.
        helper.setupErrorHandler {
            vm.refresh()
        }
        // While scrolling down, hide navigation and the scroll-to-top button; the button reappears shortly after.
        binding.mainContent.verticalScrollCallback { scrolledDown ->
            if (scrolledDown) {
                val act = activity as? INavController
                act?.hideNavigationView()
                binding.funcScrollToTop.hide()
                // Cancelling the pending job means only the latest downward scroll counts, so
                // events at 0 and 300 ms show the button at about 700 ms, not 400.
                if (delayShowNavigationJob?.isActive == true) {
                    delayShowNavigationJob?.cancel()
                    delayShowNavigationJob = null
                }
                // The wait runs off the main thread, then switches back because view calls must
                // run on Main.
                delayShowNavigationJob = lifecycleScope.launch(Dispatchers.IO) {
                    delay(400)
                    withContext(Dispatchers.Main) {
                        binding.funcScrollToTop.show()
                    }
                }
            } else {
                val act = activity as? INavController
                act?.showNavigationView()
                binding.funcScrollToTop.show()
            }
        }
        binding.funcScrollToTop.clickWithDebounce {
            binding.mainContent.smoothScrollToPosition(0)
        }
        lifecycleScope.launch {
            // collectLatest drops a submitData still running when a newer paging value arrives.
            vm.loras.collectLatest {
                helper.submitData(it)
            }
        }
    }
}
