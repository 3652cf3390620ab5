/*
 * Shows the generation results held by a TaskViewModel that belongs to an outer parent fragment,
 * and routes per-result actions to the adapter. initViews subscribes to that view model's task
 * list. Each emission replaces the adapter's items, sets the adapter's SDXL flag from the first
 * task's publish model, and picks the grid's column count. setClick stores the callbacks and hands
 * them to the adapter. track passes task ids to the same shared view model.
 */
package art.pixai.pixai.ui.main.generate.result

import android.view.LayoutInflater
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import art.pixai.pixai.databinding.FragmentGenerateResultBinding
import art.pixai.pixai.ui.base.BaseFragment
import art.pixai.pixai.ui.helper.getPublishModel
import art.pixai.pixai.ui.helper.isSDXL
import art.pixai.pixai.ui.main.generate.ModelVM
import art.pixai.pixai.vm.task.TaskIdBatchMediaId
import art.pixai.pixai.vm.task.TaskViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class GenerateResultFragment : BaseFragment<FragmentGenerateResultBinding>() {
    /**
     * The lookup is lazy, so requireOutsideParentFragment runs on first use rather than at
     * construction. The view model is scoped to that fragment, so other code using the same owner
     * sees the same task list.
     */
    private val taskVM by lazy { ViewModelProvider(requireOutsideParentFragment())[TaskViewModel::class.java] }
    internal val modelVM by viewModels<ModelVM>()

    internal val adapter = GenerateResultAdapter()
    /**
     * These are no-op callbacks until setClick replaces them.
     */
    private var onItemClick = { _: TaskCombineMediaId -> }
    private var onVariationClick = { _: TaskCombineMediaId -> }
    private var onUpscaleClick = { _: TaskCombineMediaId -> }
    private var onDownloadClick = { _: TaskCombineMediaId -> }
    private var onEditClick = { _: TaskCombineMediaId -> }
    private var onPublishClick = { _: TaskCombineMediaId -> }
    private var onAnimateClick = { _: TaskCombineMediaId -> }
    private var onRerollClick = { _: TaskCombineMediaId -> }
    private var onSmoothClick = { _: TaskCombineMediaId -> }

    override fun initBinding(inflater: LayoutInflater): FragmentGenerateResultBinding {
        return FragmentGenerateResultBinding.inflate(inflater)
    }

    override fun initViews() {
        super.initViews()
        binding.resultContainer.adapter = adapter
        lifecycleScope.launch {
            // collectLatest cancels any unfinished handling of an older list when a newer one
            // arrives.
            taskVM.taskList.collectLatest {
                adapter.submitList(it)
                // Tell the adapter whether the first task's model is not SDXL
                val publishModelVersion = it.firstOrNull()?.taskBase.getPublishModel()?.modelId
                // An empty list, or a first task without a publish model, gives null here, so the
                // elvis falls back to true.
                val isNotSDXL = publishModelVersion
                    ?.let { !modelVM.getModelByVersionId(it)?.model?.generationModelBase.isSDXL() } ?: true
                adapter.updateModelNotSDXL(isNotSDXL)
                // Support full span single item
                (binding.resultContainer.layoutManager as? GridLayoutManager)
                    ?.setSpanCount(if (it.size == 1) 1 else 2)
            }
        }
    }

    fun setClick(
        onItemClick: (TaskCombineMediaId) -> Unit = {},
        onVariationClick: (TaskCombineMediaId) -> Unit = {},
        onUpscaleClick: (TaskCombineMediaId) -> Unit = {},
        onDownloadClick: (TaskCombineMediaId) -> Unit = {},
        onEditClick: (TaskCombineMediaId) -> Unit = {},
        onPublishClick: (TaskCombineMediaId) -> Unit = {},
        onAnimateClick: (TaskCombineMediaId) -> Unit = {},
        onRerollClick: (TaskCombineMediaId) -> Unit = {},
        onSmoothClick: (TaskCombineMediaId) -> Unit = {},
    ) {
        this.onItemClick = onItemClick
        this.onVariationClick = onVariationClick
        this.onUpscaleClick = onUpscaleClick
        this.onDownloadClick = onDownloadClick
        this.onEditClick = onEditClick
        this.onPublishClick = onPublishClick
        this.onAnimateClick = onAnimateClick
        this.onRerollClick = onRerollClick
        this.onSmoothClick = onSmoothClick
        // The callbacks are passed by position, so their order must match the adapter's parameter
        // order.
        adapter.setClick(
            onItemClick,
            onVariationClick,
            onUpscaleClick,
            onDownloadClick,
            onEditClick,
            onPublishClick,
            onAnimateClick,
            onRerollClick,
            onSmoothClick,
        )
    }

    fun track(taskIds: List<TaskIdBatchMediaId>) {
        taskVM.track(taskIds)
    }
}
