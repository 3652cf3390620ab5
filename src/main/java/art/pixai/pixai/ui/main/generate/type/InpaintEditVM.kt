/*
 * Keeps two independent pieces of edit state as StateFlows: the chosen TaskCombineMediaId, null
 * until set, and a CropType that starts as InPaint. Both setters write value directly, so updates
 * take effect at once without launching a coroutine.
 */
package art.pixai.pixai.ui.main.generate.type

import androidx.lifecycle.ViewModel
import art.pixai.pixai.crop.settings.CropType
import art.pixai.pixai.ui.main.generate.result.TaskCombineMediaId
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class InpaintEditVM : ViewModel() {

    private val _targetEditTaskCombine = MutableStateFlow<TaskCombineMediaId?>(null)
    val targetEditTaskCombine: StateFlow<TaskCombineMediaId?> =
        _targetEditTaskCombine.asStateFlow()

    fun setTargetEditTaskCombine(taskCombineMediaId: TaskCombineMediaId?) {
        // Passing null clears the selection; writing a value equal to the current one does not
        // notify collectors.
        _targetEditTaskCombine.value = taskCombineMediaId
    }

    private val _targetInpaintType = MutableStateFlow<CropType>(CropType.InPaint)
    val targetInpaintType: StateFlow<CropType> =
        _targetInpaintType.asStateFlow()

    fun setTargetInpaintType(type: CropType) {
        // Only the latest type is kept, so rapid calls leave collectors seeing the final value.
        _targetInpaintType.value = type
    }
}
