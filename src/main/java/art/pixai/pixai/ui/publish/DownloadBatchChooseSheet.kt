/*
 * Shows the results of a batch of generation tasks in a grid inside a bottom sheet and passes item
 * taps to a caller-supplied handler. Callers set the task ids through track and the handler
 * through setClick. The view model is then told to watch those ids, and each list it emits refills
 * the shared adapter.
 */
package art.pixai.pixai.ui.publish

import android.view.LayoutInflater
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import art.pixai.pixai.databinding.DialogDownloadBatchChooseBinding
import art.pixai.pixai.ui.base.BaseBottomSheetDialog
import art.pixai.pixai.ui.main.generate.result.GenerateResultAdapter
import art.pixai.pixai.ui.main.generate.result.TaskCombineMediaId
import art.pixai.pixai.vm.task.TaskIdBatchMediaId
import art.pixai.pixai.vm.task.TaskViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class DownloadBatchChooseSheet: BaseBottomSheetDialog<DialogDownloadBatchChooseBinding>() {
    companion object {
        const val TAG = "BatchChooseSheet"
    }

    private var taskIds = listOf<TaskIdBatchMediaId?>()
    private var onItemClick: (TaskCombineMediaId) -> Unit = {}

    private val taskVM by viewModels<TaskViewModel>()


    override fun initBinding(inflater: LayoutInflater): DialogDownloadBatchChooseBinding {
        return DialogDownloadBatchChooseBinding.inflate(inflater)
    }

    override fun initViews() {
        super.initViews()
        // track must run before the views are built, or the empty default list is what gets
        // watched.
        taskVM.track(taskIds)
        binding.resultContainer.adapter = adapter
        lifecycleScope.launch {
            // collectLatest drops work on an older list once a newer one arrives.
            taskVM.taskList.collectLatest {
                adapter.submitList(it)
                // A single result takes the whole row, otherwise two per row
                (binding.resultContainer.layoutManager as? GridLayoutManager)?.spanCount =
                    if (it.size == 1) 1 else 2
            }
        }
    }

    /**
     * The adapter exists as soon as the sheet does, so setClick works even before the views are
     * built.
     */
    private val adapter: GenerateResultAdapter = GenerateResultAdapter()

    fun setClick(onItemClick: (TaskCombineMediaId) -> Unit = {}) {
        this.onItemClick = onItemClick
        adapter.setClick(onItemClick)
    }

    fun track(taskIds: List<String>) {
        // The ids are only stored here; initViews reads them once when the views are built.
        this.taskIds = TaskIdBatchMediaId.fromStringList(taskIds)
    }
}
