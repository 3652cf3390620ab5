/*
 * Row holder with the same checkbox multi-select rules as the binding-based base class. It takes
 * its mode and selection callbacks in the constructor and finds the checkbox itself. A tap toggles
 * the checkbox only while it is visible and otherwise does nothing.
 */
package art.pixai.pixai.base

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import art.pixai.pixai.R
import art.pixai.pixai.kits.clickWithDebounce
import com.google.android.material.checkbox.MaterialCheckBox

abstract class MultiSelectVH(
    itemView: View,
    private val updateMultiSelectMode: (enable: Boolean) -> Unit,
    private val updateSelect: (isChecked: Boolean, position: Int) -> Unit,
) : RecyclerView.ViewHolder(itemView) {
    /**
     * requireViewById throws if the row has no view with id checkMark, so every layout used with
     * this holder must include one.
     */
    private val checkBox: MaterialCheckBox = ViewCompat.requireViewById(itemView, R.id.checkMark)

    open fun bind(isMultiSelectEnable: Boolean, isMultiSelectMode: Boolean, isSelected: Boolean) {
        itemView.clickWithDebounce {
            if (checkBox.isVisible) {
                checkBox.performClick()
            }
        }
        itemView.setOnLongClickListener {
            if (!isMultiSelectEnable) {
                return@setOnLongClickListener false
            }
            val wasMultiSelectDisabled = !checkBox.isVisible
            if (wasMultiSelectDisabled) {
                updateMultiSelectMode(true)
                checkBox.performClick()
            }
            // The result is true only when this press switched multi-select mode on; otherwise the
            // press is left unconsumed.
            wasMultiSelectDisabled
        }
        bindCheckBoxVisibility(isMultiSelectMode)
        bindCheckBoxSelection(isSelected)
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
