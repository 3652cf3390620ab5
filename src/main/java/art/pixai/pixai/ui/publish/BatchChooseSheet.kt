/*
 * A bottom sheet that shows a grid of generated results for a batch of task ids. Callers pass ids
 * through track and a click handler through setClick. initViews then gives the stored ids to
 * TaskViewModel and streams its taskList into the adapter.
 */
package art.pixai.pixai.ui.publish

import android.view.LayoutInflater
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import art.pixai.pixai.databinding.DialogBatchChooseBinding
import art.pixai.pixai.ui.base.BaseBottomSheetDialog
import art.pixai.pixai.ui.main.generate.result.GenerateResultAdapter
import art.pixai.pixai.ui.main.generate.result.TaskCombineMediaId
import art.pixai.pixai.vm.task.TaskIdBatchMediaId
import art.pixai.pixai.vm.task.TaskViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class BatchChooseSheet : BaseBottomSheetDialog<DialogBatchChooseBinding>() {
    companion object {
        const val TAG = "BatchChooseSheet"

    }

    private val adapter = GenerateResultAdapter()
    private var taskIds: List<TaskIdBatchMediaId?> = emptyList()
    private var onItemClick : (TaskCombineMediaId) -> Unit = {}
    private val taskVM by viewModels<TaskViewModel>()

    override fun initBinding(inflater: LayoutInflater): DialogBatchChooseBinding {
        return DialogBatchChooseBinding.inflate(inflater)
    }

    override fun initViews() {
        super.initViews()

        // The ids are read only here, so track must be called before the views are built. A later
        // track call only changes the field.
        taskVM.track(taskIds)

        binding.resultContainer.adapter = adapter

        lifecycleScope.launch {
            taskVM.taskList.collectLatest { list ->
                adapter.submitList(list)
                (binding.resultContainer.layoutManager as? GridLayoutManager)?.spanCount = if (list.size == 1) 1 else 2
            }
        }
    }

    fun setClick(onItemClick: (TaskCombineMediaId) -> Unit = {}) {
        this.onItemClick = onItemClick;
        // The adapter exists from construction, so the handler can be set before or after the
        // views are built.
        adapter.setClick(onItemClick)
    }

    fun track(taskIds: List<String>) {
        this.taskIds = TaskIdBatchMediaId.fromStringList(taskIds)
    }

}
