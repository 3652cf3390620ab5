/*
 * Paging adapter that shows TaskBase items in TaskViewHolder rows and adds a multi-select mode.
 * Selection is kept by adapter position in a sparse array, which each holder edits through the
 * updateSelect callback built in onCreateViewHolder, and the selected count is published as
 * LiveData. A holder's long press turns the mode on through updateMultiSelectMode, which rebinds
 * every row so checkboxes show or hide.
 */
package art.pixai.pixai.ui.tasks

import android.util.SparseBooleanArray
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.PagingDataAdapter
import art.pixai.pixai.const_.AdapterViewTypes
import art.pixai.pixai.databinding.ItemTasksBinding
import art.pixai.pixai.kits.SingleViewType
import io.zalvovio.graphql.model.fragment.TaskBase

class GenerationTasksAdapter(
    private val publishButtonVisible: Boolean = true,
    private val itemClick: (TaskBase) -> Unit,
    private val publishClick: (TaskBase) -> Unit,
    private var isMultiSelectEnable: Boolean = false,
    private val onMultiSelectModelChange: (Boolean) -> Unit = {},
) : PagingDataAdapter<TaskBase, TaskViewHolder>(TaskDiffCallback), SingleViewType {
    // Read at bind time to show checkboxes and to hide the publish button and failure note.
    var isMultiSelectMode: Boolean = false
        private set
    // Holds true only for selected positions, because unselecting deletes the key, so size() is
    // the selected count and absent keys read as false.
    private val selectedItems = SparseBooleanArray()

    private val _selectCount = MutableLiveData(0)
    val selectCount: LiveData<Int> = _selectCount

    override fun onBindViewHolder(holder: TaskViewHolder, position: Int) {
        holder.bind(
            getItem(position),
            publishButtonVisible,
            itemClick,
            publishClick,
            isMultiSelectEnable,
            isMultiSelectMode,
            selectedItems[position]
        )
    }

    override fun onBindViewHolder(
        holder: TaskViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // With no payloads, the whole row is bound. Otherwise only the checkbox is updated: its
        // visibility for mode payloads and its checked state for selection payloads. Unknown
        // payloads are ignored.
        when {
            payloads.isEmpty() -> {
                onBindViewHolder(holder, position)
            }

            else -> {
                payloads.forEach {
                    when (it) {
                        "multiSelectModeEnabled",
                        "multiSelectModeDisabled" -> {
                            holder.bindCheckBoxVisibility(
                                isMultiSelectMode
                            )
                        }

                        "itemSelected",
                        "itemUnselected" -> holder.bindCheckBoxSelection(selectedItems[position])
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TaskViewHolder {
        return TaskViewHolder(
            binding = ItemTasksBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            updateMultiSelectMode = ::updateMultiSelectMode,
            updateSelect = { selected: Boolean, position: Int ->
                if (selected) {
                    selectedItems.put(position, true)
                } else {
                    selectedItems.delete(position)
                }
                _selectCount.value = selectedItems.size()
            }
        )
    }

    override fun getItemViewType(position: Int): Int {
        return AdapterViewTypes.HISTORY_ADAPTER_TYPE
    }

    override val singleViewType: Int
        get() = AdapterViewTypes.HISTORY_ADAPTER_TYPE

    // Holders call this with true from a long press. onMultiSelectModelChange is notified on every
    // call, even if the mode is unchanged.
    fun updateMultiSelectMode(currentMode: Boolean) {
        isMultiSelectMode = currentMode
        onMultiSelectModelChange(currentMode)
        // Leaving the mode drops every selection, so entering it again starts from zero.
        if (currentMode.not()) {
            selectedItems.clear()
            _selectCount.value = 0
        }
        // No payload is passed, so every row gets a full bind with the new mode.
        notifyItemRangeChanged(0, itemCount)
    }

    fun getSelectedItemCount() = selectedItems.size()

    // Keys are walked in ascending order, so the list follows adapter order. For example, keys {2,
    // 5} give the items at positions 2 and 5, and any position whose getItem is null is skipped.
    fun getSelectedItems(): List<TaskBase> {
        return mutableListOf<TaskBase>().apply {
            (0 until selectedItems.size()).forEach { index: Int ->
                getItem(selectedItems.keyAt(index))?.let {
                    add(it)
                }
            }
        }
    }
}
