/*
 * Shows generation results in a RecyclerView list, one row per TaskCombineMediaId, with list
 * diffing handled by ListAdapter. The adapter keeps a model flag and nine click handlers as
 * mutable state. Each bind hands the row's item, the list size, the flag and all the handlers to
 * GenerateResultViewHolder. Callers can swap the handlers with setClick or change the flag with
 * updateModelNotSDXL. Both mark every row as changed, so the new values reach rows already on
 * screen.
 */
package art.pixai.pixai.ui.main.generate.result

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import art.pixai.pixai.databinding.ItemGenerateResultBinding

class GenerateResultAdapter(
    private var modelNotSDXL: Boolean = false,
    private var onItemClick: (data: TaskCombineMediaId) -> Unit = {},
    private var onVariationClick: (data: TaskCombineMediaId) -> Unit = {},
    private var onUpscaleClick: (data: TaskCombineMediaId) -> Unit = {},
    private var onEditClick: (data: TaskCombineMediaId) -> Unit = {},
    private var onDownloadClick: (data: TaskCombineMediaId) -> Unit = {},
    private var onPublishClick: (data: TaskCombineMediaId) -> Unit = {},
    private var onAnimateClick: (data: TaskCombineMediaId) -> Unit = {},
    private var onRerollClick: (data: TaskCombineMediaId) -> Unit = {},
    private var onSmoothClick: (data: TaskCombineMediaId) -> Unit = {},
) : ListAdapter<TaskCombineMediaId, GenerateResultViewHolder>(TaskCombineMediaId.Diff) {

    // Inflates without attaching to the parent, because RecyclerView adds the row view itself.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GenerateResultViewHolder {
        return ItemGenerateResultBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            .let {
                return@let GenerateResultViewHolder(it)
            }
    }

    // Each row also gets itemCount, the current size of the whole list, not just its own item.
    override fun onBindViewHolder(holder: GenerateResultViewHolder, position: Int) {
        // The download handler is passed before the edit handler here, matching setClick's order
        // rather than the constructor's.
        holder.bind(
            getItem(position),
            itemCount,
            modelNotSDXL,
            onItemClick,
            onVariationClick,
            onUpscaleClick,
            onDownloadClick,
            onEditClick,
            onPublishClick,
            onAnimateClick,
            onRerollClick,
            onSmoothClick
        )
    }

    // Any handler the caller leaves out is reset to a no-op, not kept from the earlier value.
    fun setClick(
        onItemClick: (data: TaskCombineMediaId) -> Unit = {},
        onVariationClick: (data: TaskCombineMediaId) -> Unit = {},
        onUpscaleClick: (data: TaskCombineMediaId) -> Unit = {},
        onDownloadClick: (data: TaskCombineMediaId) -> Unit = {},
        onEditClick: (data: TaskCombineMediaId) -> Unit = {},
        onPublishClick: (data: TaskCombineMediaId) -> Unit = {},
        onAnimateClick: (data: TaskCombineMediaId) -> Unit = {},
        onRerollClick: (data: TaskCombineMediaId) -> Unit = {},
        onSmoothClick: (data: TaskCombineMediaId) -> Unit = {},
    ) {
        this.onItemClick = onItemClick
        this.onVariationClick = onVariationClick
        this.onUpscaleClick = onUpscaleClick
        this.onEditClick = onEditClick
        this.onDownloadClick = onDownloadClick
        this.onPublishClick = onPublishClick
        this.onAnimateClick = onAnimateClick
        this.onRerollClick = onRerollClick
        this.onSmoothClick = onSmoothClick
        // Marks every row changed, so each is bound again with the new handlers.
        notifyItemRangeChanged(0, itemCount)
    }

    fun updateModelNotSDXL(modelNotSDXL: Boolean) {
        // Skips the full-list rebind when the flag has not changed.
        if (this.modelNotSDXL != modelNotSDXL) {
            this.modelNotSDXL = modelNotSDXL
            notifyItemRangeChanged(0, itemCount)
        }
    }
}
