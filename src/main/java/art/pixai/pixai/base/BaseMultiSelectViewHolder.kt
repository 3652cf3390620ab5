/*
 * Base view holder that adds a checkbox-driven multi-select mode to a list row whose views come
 * from a view binding. Callers register callbacks through the init methods, then call
 * bindMultiSelect on every bind. A tap toggles the checkbox when it is visible and otherwise
 * passes the item to itemClick. A long press can switch the list into multi-select mode, and
 * checkbox changes go to updateSelect with the holder's current adapter position.
 */
package art.pixai.pixai.base

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import art.pixai.pixai.kits.clickWithDebounce
import com.google.android.material.checkbox.MaterialCheckBox

abstract class BaseMultiSelectViewHolder<T, VB : ViewBinding>(
    protected val binding: VB,
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Subclasses supply this from their binding, and every rule below treats its visibility as the
     * sign that multi-select mode is on.
     */
    protected abstract var checkBox: MaterialCheckBox

    private var onMultiSelectModelChange: (enable: Boolean) -> Unit = {}

    private var isMultiSelectEnabled: Boolean = false

    private var updateMultiSelectMode: (enable: Boolean) -> Unit = {}

    private var updateSelect: (isChecked: Boolean, position: Int) -> Unit = { _, _ -> }

    fun initMultiSelect(
        isMultiSelectEnabled: Boolean = false,
        onMultiSelectModelChange: (enable: Boolean) -> Unit = {},
    ) {
        this.isMultiSelectEnabled = isMultiSelectEnabled
        this.onMultiSelectModelChange = onMultiSelectModelChange
        // This reads the isMultiSelectEnabled parameter, so a tap forwards true only when true was
        // passed here.
        itemView.clickWithDebounce {
            if (isMultiSelectEnabled) {
                onMultiSelectModelChange(true)
            }
        }
    }

    fun initUpdateMultiSelectMode(updateMultiSelectMode: (enable: Boolean) -> Unit) {
        this.updateMultiSelectMode = updateMultiSelectMode
    }

    fun initUpdateSelect(updateSelect: (isChecked: Boolean, position: Int) -> Unit) {
        this.updateSelect = updateSelect
    }

    fun bindMultiSelect(
        item: T?,
        isMultiSelectEnable: Boolean,
        longClickEnabled: Boolean,
        isMultiSelectMode: Boolean,
        isSelected: Boolean,
        itemClick: (item: T) -> Unit,
    ) {
        // A null item binds nothing and returns before any listener or checkbox state is set.
        item ?: return
        itemView.clickWithDebounce {
            if (checkBox.isVisible) {
                checkBox.performClick()
            } else {
                itemClick(item)
            }
        }
        if (longClickEnabled) {
            // The listener returns true, consuming the press, only when the press turned
            // multi-select mode on and checked this row. Otherwise the press is not consumed, so
            // Android still delivers the normal click on release.
            itemView.setOnLongClickListener {
                if (!isMultiSelectEnable) {
                    return@setOnLongClickListener false
                }
                val wasMultiSelectDisabled = !checkBox.isVisible
                if (wasMultiSelectDisabled) {
                    updateMultiSelectMode(true)
                    checkBox.performClick()
                }
                wasMultiSelectDisabled
            }
        }
        bindCheckBoxVisibility(isMultiSelectMode)
        bindCheckBoxSelection(isSelected)
    }

    open fun bindOther(item: T?) {
        // do nothing
    }

    fun bindCheckBoxVisibility(isMultiSelectMode: Boolean) {
        checkBox.isVisible = isMultiSelectMode

        if (!isMultiSelectMode) {
            checkBox.isChecked = false
        }
    }

    fun bindCheckBoxSelection(isSelected: Boolean) {
        checkBox.isChecked = isSelected

        checkBox.setOnCheckedChangeListener { _, isChecked ->
            updateSelect(isChecked, bindingAdapterPosition)
        }
    }
}
