/*
 * A bottom sheet that shows generation results for a set of task ids in a grid and passes item
 * taps to a callback set by the caller. Callers set the ids, title and callback through track,
 * setCustomTitle and setClick before the views are built, because initViews reads the ids and
 * title once. The task view model then streams the task list into the adapter. Each emission also
 * sets the SDXL flag from the first task's publish model and picks one or two grid columns.
 */
package art.pixai.pixai.ui.publish

import android.view.LayoutInflater
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import art.pixai.pixai.databinding.DialogDownloadBatchChooseBinding
import art.pixai.pixai.ui.base.BaseBottomSheetDialog
import art.pixai.pixai.ui.helper.getPublishModel
import art.pixai.pixai.ui.helper.isSDXL
import art.pixai.pixai.ui.main.generate.ModelVM
import art.pixai.pixai.ui.main.generate.result.GenerateResultAdapter
import art.pixai.pixai.ui.main.generate.result.TaskCombineMediaId
import art.pixai.pixai.vm.task.TaskIdBatchMediaId
import art.pixai.pixai.vm.task.TaskViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class MultiUsageBatchChooseSheet : BaseBottomSheetDialog<DialogDownloadBatchChooseBinding>() {

    companion object {
        const val TAG = "BatchChooseSheet"
    }

    private var customTitle: String? = null
    val adapter = GenerateResultAdapter()
    /**
     * Empty until track is called; initViews passes whatever is here to the view model.
     */
    private var taskIds = listOf<TaskIdBatchMediaId?>()
    private val taskVM: TaskViewModel by viewModels()
    private val modelVM: ModelVM by viewModels()
    private var onItemClick: ((TaskCombineMediaId) -> Unit) = {}
    override fun initBinding(inflater: LayoutInflater): DialogDownloadBatchChooseBinding {
        return DialogDownloadBatchChooseBinding.inflate(inflater)
    }

    override fun initViews() {
        super.initViews()
        binding.title.text = customTitle
        // A null or blank title hides the title view.
        binding.title.isVisible = !customTitle.isNullOrBlank()
        taskVM.track(taskIds)
        binding.resultContainer.adapter = adapter
        lifecycleScope.launch {
            taskVM.taskList.collectLatest { taskList ->
                adapter.submitList(taskList)
                // Only the first task's publish model decides the SDXL flag for the whole list.
                val publishModel = taskList.firstOrNull()?.taskBase.getPublishModel()
                val notSdxl = publishModel?.modelId?.let { modelId ->
                    val model = modelVM.getModelByVersionId(modelId)
                    !model?.model?.generationModelBase.isSDXL()
                } ?: run {
                    // No model id to look up
                    true
                }
                // The span count below gives one task a single full-width column, while two or
                // more tasks share two columns.
                adapter.updateModelNotSDXL(notSdxl)
                (binding.resultContainer.layoutManager as? GridLayoutManager)?.spanCount = if (taskList.size == 1) 1 else 2
            }
        }
    }

    fun setClick(onItemClick: ((TaskCombineMediaId) -> Unit) = {}) {
        this.onItemClick = onItemClick
        // The callback is kept here as well as being handed to the adapter.
        adapter.setClick(onItemClick)
    }

    fun track(taskIds: List<String>) {
        this.taskIds = TaskIdBatchMediaId.fromStringList(taskIds)
    }

    fun setCustomTitle(title: String?) {
        this.customTitle = title
    }
}
