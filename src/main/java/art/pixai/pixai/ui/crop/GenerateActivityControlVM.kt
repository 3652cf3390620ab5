/*
 * Holds UI control state for a generate screen in two state flows: whether the edit panel is
 * shown, starting false, and which CropType is chosen, starting at InPaint.
 */
package art.pixai.pixai.ui.crop

import androidx.lifecycle.ViewModel
import art.pixai.pixai.crop.settings.CropType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class GenerateActivityControlVM : ViewModel() {

    private val _editPanelVisible: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val editPanelVisible = _editPanelVisible.asStateFlow()

    private val _generateInpaintType: MutableStateFlow<CropType> =
        MutableStateFlow(CropType.InPaint)
    val generateInpaintType = _generateInpaintType.asStateFlow()


    /**
     * Setting the current value again emits nothing, since a StateFlow skips values equal to the
     * one it holds.
     */
    fun setEditPanelVisible(visible: Boolean) {
        _editPanelVisible.value = visible
    }

    fun setGenerateInpaintType(type: CropType) {
        _generateInpaintType.value = type
    }
}
