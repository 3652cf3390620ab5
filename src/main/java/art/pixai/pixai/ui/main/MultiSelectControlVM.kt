/*
 * Holds multi-select panel state as LiveData: visibility starting false, a selected count starting
 * 0, and cancel and delete click events. Each is exposed read-only, with a setter that assigns
 * value and so must run on the main thread.
 */
package art.pixai.pixai.ui.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import art.pixai.pixai.kits.EmitTrigger

class MultiSelectControlVM : ViewModel() {
    private val _panelVisible = MutableLiveData(false)
    val panelVisible: LiveData<Boolean> = _panelVisible
    fun setPanelVisible(visible: Boolean) {
        _panelVisible.value = visible
    }

    private val _selectCount = MutableLiveData(0)
    val selectCount: LiveData<Int> = _selectCount
    fun updateSelectCount(count: Int) {
        _selectCount.value = count
    }

    /**
     * Starts null; each click stores a new EmitTrigger, so observers receive a fresh value even on
     * repeated clicks.
     */
    private val _onCancel = MutableLiveData<EmitTrigger>(null)
    val onCancel: LiveData<EmitTrigger> = _onCancel
    fun clickCancel() {
        _onCancel.value = EmitTrigger()
    }

    private val _onDelete = MutableLiveData<EmitTrigger>(null)
    val onDelete: LiveData<EmitTrigger> = _onDelete
    fun clickDelete() {
        _onDelete.value = EmitTrigger()
    }

}
