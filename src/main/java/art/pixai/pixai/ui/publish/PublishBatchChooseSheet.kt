/*
 * A bottom sheet that shows generated results for a batch of task ids in a grid and forwards each
 * tap to a handler supplied by the caller. The ids must be passed through track before the sheet
 * builds its views, because initViews hands the stored list to TaskViewModel just once. Each list
 * the view model emits replaces the adapter's items. It also recomputes the SDXL flag from the
 * first task's publish model and sets the grid to one or two columns.
 */
package art.pixai.pixai.ui.publish

import android.view.LayoutInflater
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import art.pixai.pixai.databinding.DialogBatchChooseBinding
import art.pixai.pixai.ui.base.BaseBottomSheetDialog
import art.pixai.pixai.ui.helper.getPublishModel
import art.pixai.pixai.ui.helper.isSDXL
import art.pixai.pixai.ui.main.generate.ModelVM
import art.pixai.pixai.ui.main.generate.result.GenerateResultAdapter
import art.pixai.pixai.ui.main.generate.result.TaskCombineMediaId
import art.pixai.pixai.vm.task.TaskIdBatchMediaId
import art.pixai.pixai.vm.task.TaskViewModel
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest

class PublishBatchChooseSheet : BaseBottomSheetDialog<DialogBatchChooseBinding>() {
    companion object {
        const val TAG = "BatchChooseSheet"
    }

    private val adapter = GenerateResultAdapter()

    private var taskIds: List<TaskIdBatchMediaId?> = emptyList()

    private var onItemClick: (TaskCombineMediaId) -> Unit = {}

    override fun initBinding(inflater: LayoutInflater): DialogBatchChooseBinding {
        return DialogBatchChooseBinding.inflate(inflater)
    }

    private val taskVM by viewModels<TaskViewModel>()

    private val modelVM by viewModels<ModelVM>()

    override fun initViews() {
        super.initViews()

        // taskIds is read only here, so a track call made after the views exist never reaches the
        // view model.
        taskVM.track(taskIds)

        binding.resultContainer.adapter = adapter

        lifecycleScope.launch {
            // collectLatest drops unfinished work for an older list as soon as a newer one
            // arrives.
            taskVM.taskList.collectLatest {
                adapter.submitList(it)

                // The model of the first task decides whether results are treated as non-SDXL
                var isModelNotSDXL: Boolean
                val firstTask = it.getOrNull(0)?.taskBase
                val publishModel = firstTask.getPublishModel()
                val versionId = publishModel?.modelId
                // An empty list, or a first task without a model id, falls back to non-SDXL.
                if (versionId == null) {
                    isModelNotSDXL = true
                } else {
                    val versionWrapper =
                        modelVM.getModelByVersionId(versionId)
                    val baseString = versionWrapper?.model?.generationModelBase
                    val isSDXL = baseString.isSDXL()
                    isModelNotSDXL = !isSDXL
                }
                adapter.updateModelNotSDXL(isModelNotSDXL)

                // A single result spans the full width
                val count = it.size
                (binding.resultContainer.layoutManager as? GridLayoutManager)?.spanCount =
                    if (count == 1) 1 else 2
            }
        }
    }

    /**
     * The handler goes straight to the adapter, so it works whether it is set before or after the
     * views are built.
     */
    fun setClick(onItemClick: (TaskCombineMediaId) -> Unit = {}) {
        this.onItemClick = onItemClick
        adapter.setClick(onItemClick)
    }

    fun track(taskIds: List<String>) {
        this.taskIds = TaskIdBatchMediaId.fromStringList(taskIds)
    }
}
