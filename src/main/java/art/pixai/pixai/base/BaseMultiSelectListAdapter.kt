/*
 * Tracks which rows of a ListAdapter are selected and whether selection mode is on. Each view
 * holder made in onCreateViewHolder gets callbacks that report mode switches and per-row toggles
 * back to the adapter. The adapter records them in selectedPositions and publishes the count
 * through selectCount. A full bind passes the current mode and the row's selected flag to the
 * holder. A partial bind with a MultiSelectPayload only refreshes the checkbox's visibility or its
 * checked state. Within the class, only updateMultiSelectMode writes isMultiSelectMode, and it
 * sends a mode payload to every row.
 */
package art.pixai.pixai.base

import android.util.SparseBooleanArray
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.viewbinding.ViewBinding

/**
 * A list whose rows can be selected several at once: a long press (when [longClickEnabled]) or
 * [updateMultiSelectMode] enters the mode, taps then toggle rows. Selection is kept by position.
 */
abstract class BaseMultiSelectListAdapter<T : Any, VB : ViewBinding, VH : BaseMultiSelectViewHolder<T, VB>>(
    diffCallback: DiffUtil.ItemCallback<T>,
    private val isMultiSelectEnabled: Boolean,
    private val longClickEnabled: Boolean = true,
    private val onMultiSelectModelChange: (Boolean) -> Unit = {},
    private val itemClick: (T) -> Unit = {},
) : ListAdapter<T, VH>(diffCallback) {

    // The setter is private, so the mode changes only through updateMultiSelectMode, which also
    // tells the listener and the rows.
    var isMultiSelectMode: Boolean = false
        private set

    // Keys are adapter positions and the stored values are always true. A deselect deletes the key
    // instead of storing false, so size() equals the number of selected rows.
    private val selectedPositions = SparseBooleanArray()

    // Starts at 0 and is set back to 0 when the mode is left. It is set with value, so updates
    // must come on the main thread.
    private val _selectCount = MutableLiveData(0)
    val selectCount: LiveData<Int> = _selectCount

    /** The selected items, in list order. */
    val selectedItems: List<T>
        get() = (0 until selectedPositions.size())
            .map { selectedPositions.keyAt(it) }
            .sorted()
            .mapNotNull { currentList.getOrNull(it) }

    // Subclasses only build the holder; onCreateViewHolder then wires the multi-select callbacks
    // onto it.
    abstract fun createVH(parent: ViewGroup): VH

    /** Binds what the row shows besides its selection. */
    open fun bindOther(holder: VH, item: T, position: Int) {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        return createVH(parent).apply {
            initMultiSelect(isMultiSelectEnabled, onMultiSelectModelChange)
            initUpdateMultiSelectMode(::updateMultiSelectMode)
            // The holder reports each toggle with its position. For example, selecting rows 2 and
            // 5 gives a count of 2, and unselecting row 2 then gives 1.
            initUpdateSelect { selected, position ->
                if (selected) selectedPositions.put(position, true) else selectedPositions.delete(position)
                _selectCount.value = selectedPositions.size()
            }
        }
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        val item = getItem(position)
        // selectedPositions[position] is false for a key that was never put, so a row that was
        // never touched binds as unselected.
        holder.bindMultiSelect(
            item,
            isMultiSelectEnabled,
            longClickEnabled,
            isMultiSelectMode,
            selectedPositions[position],
            itemClick
        )
        // The holder's own bindOther runs before the adapter's hook, so the hook sees the row
        // after the holder has set it.
        holder.bindOther(item)
        bindOther(holder, item, position)
    }

    override fun onBindViewHolder(holder: VH, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
            return
        }
        // Several payloads for one row are applied in order. A payload that is not one of these
        // four values matches no branch and changes nothing.
        payloads.forEach {
            when (it) {
                MultiSelectPayload.MULTI_SELECT_MODE_ENABLED,
                MultiSelectPayload.MULTI_SELECT_MODE_DISABLED -> holder.bindCheckBoxVisibility(isMultiSelectMode)

                MultiSelectPayload.ITEM_SELECTED,
                MultiSelectPayload.ITEM_UNSELECTED -> holder.bindCheckBoxSelection(selectedPositions[position])
            }
        }
    }

    fun updateMultiSelectMode(currentMode: Boolean) {
        isMultiSelectMode = currentMode
        onMultiSelectModelChange(currentMode)
        // Leaving the mode drops every selection.
        if (!currentMode) {
            selectedPositions.clear()
            _selectCount.value = 0
        }
        // The payload sends every row down the partial-bind path, which only refreshes checkbox
        // visibility.
        notifyItemRangeChanged(
            0,
            itemCount,
            if (currentMode) MultiSelectPayload.MULTI_SELECT_MODE_ENABLED else MultiSelectPayload.MULTI_SELECT_MODE_DISABLED
        )
    }
}
